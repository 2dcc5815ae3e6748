/*
 * Shows one idiom's pinyin, word, explanation and derivation across the top and bottom layouts the
 * base sub-page inflates, and lets the user toggle its favourite state with the next view. The
 * Idiom travels in the arguments bundle: newInstance stores it and initData reads it back.
 * Toggling only flips a local flag and swaps the button background. CollectManager is written
 * once, in onDestroyView, and only when the final flag differs from the state read at start.
 */
package flc.ast.fragment.idiom;

import android.os.Bundle;
import android.view.View;

import com.stark.idiom.lib.model.CollectManager;
import com.stark.idiom.lib.model.bean.Idiom;

import flc.ast.databinding.LayoutIdiomDetailBottomBinding;
import flc.ast.databinding.LayoutIdiomDetailTopBinding;

import stark.common.basic.utils.StatusBarUtils;

import wech.xiaox.zhuishu.R;

/**
 * 成语详情
 */
public class IdiomDetailFragment extends BaseIdiomSubPageFragment<LayoutIdiomDetailTopBinding, LayoutIdiomDetailBottomBinding> {

    //当前的成语
    private Idiom mIdiom;
    //当前是否收藏
    private boolean isCollect = false;
    //最初状态是否收藏
    private boolean isOriCollect = false;

    public static IdiomDetailFragment newInstance(Idiom idiom) {
        IdiomDetailFragment fragment = new IdiomDetailFragment();
        Bundle args = new Bundle();
        // The key "data" must match the one initData reads, or the fragment shows nothing.
        args.putSerializable("data", idiom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.layout_idiom_detail_bottom;
    }

    @Override
    public String getTitleText() {
        return "成语典故";
    }

    @Override
    public int getTopLayoutId() {
        return R.layout.layout_idiom_detail_top;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        Idiom data = (Idiom) bundle.getSerializable("data");
        mIdiom = data;
        // A missing idiom leaves mIdiom null, the views at their layout text and both flags false,
        // so onDestroyView writes nothing.
        if (data == null) return;
        mTopBinding.tvPinyin.setText("[ " + data.getPinyin() + " ]");
        mTopBinding.tvWord.setText(data.getWord());
        mBottomBinding.tvExplanation.setText(data.getExplanation());
        mBottomBinding.tvDerivation.setText(data.getDerivation());
        mBottomBinding.tvMeaning.setText(data.getExplanation());

        // Both flags start from the stored state; isOriCollect then stays fixed as the baseline
        // that onDestroyView compares against.
        isOriCollect = isCollect = CollectManager.getInstance().isIdiomCollect(mIdiom);
        updateViewNext();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTranslate(getActivity(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public void onClickNext() {
        isCollect = !isCollect;
        updateViewNext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Toggling twice brings isCollect back to isOriCollect, so neither collect nor unCollect
        // is called.
        if (isOriCollect != isCollect) {
            CollectManager idiomManager = CollectManager.getInstance();
            if (isCollect) {
                idiomManager.collect(mIdiom);
            } else {
                idiomManager.unCollect(mIdiom);
            }
        }
    }

    private void updateViewNext() {
        // mViewNext comes from the base class; when it is not set the background update is
        // skipped.
        if (mViewNext == null) return;
        mViewNext.setBackgroundResource(isCollect ? R.drawable.yishoucang : R.drawable.shoucang);
    }
}
