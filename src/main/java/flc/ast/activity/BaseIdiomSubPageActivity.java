/*
 * Template screen with a back button and one fragment. The subclass supplies the fragment through
 * getFragment, and it is added into flContainer when the view is built.
 */
package flc.ast.activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;

import flc.ast.databinding.ActivityBaseIdiomSubPageBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

public abstract class BaseIdiomSubPageActivity extends BaseNoModelActivity<ActivityBaseIdiomSubPageBinding> {
    @Override
    public int onCreate() {
        return R.layout.activity_base_idiom_sub_page;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        addFragment();
    }

    /**
     * Runs from initView, so getFragment is called once per view setup and its fragment is added
     * into flContainer.
     */
    private void addFragment() {
        FragmentUtils.add(getSupportFragmentManager(), getFragment(), R.id.flContainer);
    }

    public abstract Fragment getFragment();
}
