/*
 * Receives a BookBean list as the serializable extra "models" and shows it in a three-column grid
 * with a delete icon on each item. Tapping a delete icon remembers its position and shows a
 * confirm bar; confirm removes that item from the adapter. Every exit, from the back arrow or
 * system back, writes the adapter's getValidData() as JSON under "classify" and returns RESULT_OK.
 */
package flc.ast.activity;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.EditAdapter;
import flc.ast.databinding.ActivityEditBinding;

import java.util.List;

import bean.BookBean;

import wech.xiaox.zhuishu.R;

public class EditActivity extends BaseAc<ActivityEditBinding> {
    public List<BookBean> mBookBeans;
    public int mPos;
    public EditAdapter mAdapter;

    private void exitAc() {
        // Runs on every exit, so the key is rewritten even when nothing was deleted.
        SPUtils.getInstance().put("classify", GsonUtils.toJson(mAdapter.getValidData()));
        setResult(RESULT_OK);
        finish();
    }

    void handleExitClick(View view) {
        exitAc();
    }

    @Override
    public void initData() {
        mBookBeans = (List<BookBean>) getIntent().getSerializableExtra("models");
        Log.e("TAG","initData: " + mBookBeans.size());
        // Uses the adapter created in initView.
        mAdapter.setList(mBookBeans);
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> handleExitClick(v));
        mDataBinding.llDelete.setOnClickListener(this);
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mAdapter = new EditAdapter();
        mDataBinding.rvClassify.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvClassify.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.ivDelete);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * System back saves and finishes through exitAc instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        exitAc();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            mDataBinding.llDelete.setVisibility(View.GONE);
        } else if (id == R.id.tvConfirm) {
            // Removes the item whose delete icon was tapped last, then hides the confirm bar.
            mAdapter.removeAt(mPos);
            mDataBinding.llDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_edit;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Child clicks for ivDelete land here; the bar stays visible until cancel or confirm.
        if (view.getId() == R.id.ivDelete) {
            mDataBinding.llDelete.setVisibility(View.VISIBLE);
            mPos = position;
        }
    }
}
