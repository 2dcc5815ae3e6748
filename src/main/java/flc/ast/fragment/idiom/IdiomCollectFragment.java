/*
 * Shows the user's collected idioms and keeps the list in step with CollectManager while the view
 * exists. initView gives the adapter the collected ids and requests the first page. It also shows
 * a no-data label when nothing is collected, and registers this fragment as a collect listener;
 * onDestroyView unregisters it. Each change then adds or removes that single idiom and toggles the
 * label by the adapter's real data count.
 */
package flc.ast.fragment.idiom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.idiom.lib.model.CollectManager;
import com.stark.idiom.lib.model.bean.Idiom;

import flc.ast.activity.IdiomDetailActivity;
import flc.ast.adapter.IdiomCollectAdapter;
import flc.ast.databinding.FragmentIdiomCollectBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.StatusBarUtils;

import wech.xiaox.zhuishu.R;

public class IdiomCollectFragment extends BaseNoModelFragment<FragmentIdiomCollectBinding> implements CollectManager.CollectListener {

    private IdiomCollectAdapter mCollectAdapter;
    private CollectManager mCollectManager;

    @Override
    public int onCreate() {
        return R.layout.fragment_idiom_collect;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTranslate(getActivity(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        mCollectManager = CollectManager.getInstance();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rvIdioms.setLayoutManager(layoutManager);
        mCollectAdapter = new IdiomCollectAdapter();
        mCollectAdapter.setOnItemClickListener(this);
        mDataBinding.rvIdioms.setAdapter(mCollectAdapter);

        // The collected ids are assigned before the first page is requested.
        mCollectAdapter.collectIds = mCollectManager.getCollectIdiomIds();
        mCollectAdapter.reqFirstPageData(null);

        // initView only ever shows the label; it is hidden later in onCollectChanged once items
        // exist.
        if (!mCollectManager.hasCollectIdioms()) {
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The listener is registered only after the adapter exists, because callbacks use
        // mCollectAdapter directly.
        mCollectManager.addCollectListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        super.onItemClickCallback(adapter, view, position);
        Idiom idiom = (Idiom) adapter.getItem(position);
        IdiomDetailActivity.start(getContext(), idiom);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the manager from calling back into a destroyed view's binding.
        mCollectManager.delCollectListener(this);
    }

    @Override
    public void onCollectChanged(boolean isAddCollect, Idiom data) {
        if (isAddCollect) {
            mCollectAdapter.addData(data);
        } else {
            mCollectAdapter.remove(data);
        }

        // The label follows the count after the change. For example, removing the last collected
        // idiom leaves 0 and shows it, and adding one hides it.
        if (mCollectAdapter.getRealDataCount() == 0) {
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.tvNoData.setVisibility(View.GONE);
        }
    }
}
