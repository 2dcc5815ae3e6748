/*
 * Base for idiom sub-screens that share one frame: a title bar with a back button and three slots
 * (top, bottom and buttons). Subclasses fill the slots by returning layout ids and an optional
 * button view. initView inflates each slot with data binding, keeps the typed bindings in
 * mTopBinding and mBottomBinding, and wires a btnNext view, if one is present, to onClickNext.
 * showGameRetDialog reuses one result dialog, whose listener calls back through
 * handleGameRetResult: success runs onClickNext and failure runs onTryAgain. The sound manager
 * obtained in initView is released in onDestroyView.
 */
package flc.ast.fragment.idiom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stark.idiom.lib.SoundManager;
import com.stark.idiom.lib.ui.IdiomGameRetDialog;

import flc.ast.databinding.FragmentIdiomBaseSubPageBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

import listeners.GameRetListener;

/**
 * 成语通用二级页面基类
 */
public abstract class BaseIdiomSubPageFragment<T extends ViewDataBinding, B extends ViewDataBinding>
    extends BaseNoModelFragment<FragmentIdiomBaseSubPageBinding> {

    public T mTopBinding;

    public B mBottomBinding;

    public IdiomGameRetDialog mGameRetDialog;
    public View mViewNext;
    public SoundManager mSoundManager;

    private void addContentView(ViewGroup parent, View contentView) {
        // A null view is skipped, which leaves that slot empty.
        if (contentView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // A view inflated with a null parent has no layout params, so it gets match-parent
        // FrameLayout params and fills the slot. Params that are already set, such as those from
        // getButtons inflating against flBtn, are kept.
        if (layoutParams == null) {
            contentView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        parent.addView(contentView);
    }

    @Override
    public void initView() {
        // Subclasses can override handleEvent1 to return false and skip attaching the stat
        // container.
        if (handleEvent1()) {
            EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlEv1Container);
        }

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mSoundManager = SoundManager.getInstance();

        mDataBinding.tvTitle.setText(getTitleText());

        //---顶部布局
        int topLayoutId = getTopLayoutId();
        // The view is inflated without a parent and not attached; addContentView attaches it
        // afterwards.
        ViewDataBinding topBinding = DataBindingUtil.inflate(
            getLayoutInflater(), topLayoutId, null, false);
        // This cast is unchecked, so getTopLayoutId must name a layout whose generated binding is
        // T, or a ClassCastException appears where mTopBinding is used as T.
        mTopBinding = (T) topBinding;
        addContentView(mDataBinding.flTop, topBinding.getRoot());

        //---底部布局
        int bottomLayoutId = getBottomLayoutId();
        ViewDataBinding bottomBinding = DataBindingUtil.inflate(
            getLayoutInflater(), bottomLayoutId, null, false);
        mBottomBinding = (B) bottomBinding;
        addContentView(mDataBinding.flBottom, bottomBinding.getRoot());

        //---按钮布局
        View btnView = getButtons(mDataBinding.flBtn);
        if (btnView != null) {
            addContentView(mDataBinding.flBtn, btnView);

            // Only a view with the id btnNext gets next handling, so a custom button view without
            // that id is shown but not wired.
            View viewNext = btnView.findViewById(R.id.btnNext);
            if (viewNext != null) {
                mViewNext = viewNext;
                viewNext.setOnClickListener(this);
            }
        }
    }

    public boolean handleEvent1() {
        return true;
    }

    @LayoutRes
    public abstract int getTopLayoutId();

    @LayoutRes
    public abstract int getBottomLayoutId();

    public View getButtons(ViewGroup rootView) {
        // The layout is inflated against rootView without being attached, so it picks up layout
        // params suited to that parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_idiom_sub_page_button, rootView, false);
    }

    public abstract String getTitleText();

    @Override
    public int onCreate() {
        return R.layout.fragment_idiom_base_sub_page;
    }

    @Override
    public void onClickCallback(View view) {
        super.onClickCallback(view);
        if (view.getId() == R.id.btnNext) {
            onClickNext();
        }
    }

    /**
     * Does nothing by default; subclasses override it to reset the screen after a wrong answer.
     */
    public void onTryAgain() {
    }

    public abstract void onClickNext();

    private void onGameRetResult(boolean result) {
        if (result) {
            onClickNext();
        } else {//---再试一次
            onTryAgain();
        }
    }

    //回答 对 or 错 给一个弹窗
    public void showGameRetDialog(boolean success) {
        // The dialog is created on the first call and reused afterwards; later calls only change
        // its success state and show it again.
        if (mGameRetDialog == null) {
            mGameRetDialog = new IdiomGameRetDialog(getContext());
            mGameRetDialog.setListener(new GameRetListener(this));
        }
        mGameRetDialog.setSuccess(success);
        mGameRetDialog.show();
    }

    /**
     * A static bridge that lets GameRetListener, which is given this fragment when the dialog is
     * created, reach the private onGameRetResult.
     */
    public static void handleGameRetResult(BaseIdiomSubPageFragment fragment, boolean result) {
        fragment.onGameRetResult(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSoundManager != null) {
            mSoundManager.release();
        }
    }
}
