/*
 * Edits the title and content of one item in a static NovelBean list, which the caller fills along
 * with the index before starting. On confirm it checks both fields, updates the item in place,
 * stamps the current time, and saves the whole list as JSON under "novel". Because the list object
 * is shared, the caller sees the edit without reloading.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityModifyNovelBinding;

import java.util.List;

import bean.NovelBean;

import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

public class ModifyNovelActivity extends BaseAc<ActivityModifyNovelBinding> {
    /**
     * Index into detailNovelList; it must be in range or loading the fields fails.
     */
    public static int mCurrentPosition;
    public static List<NovelBean> detailNovelList;

    @Override
    public int onCreate() {
        return R.layout.activity_modify_novel;
    }

    @Override
    public void initData() {
        getModifyNovelData();
    }

    private void getModifyNovelData() {
        mDataBinding.etContent.setText(detailNovelList.get(mCurrentPosition).content);
        mDataBinding.etTitle.setText(detailNovelList.get(mCurrentPosition).title);
        Glide.with(mDataBinding.ivCover.getContext()).load(detailNovelList.get(mCurrentPosition).cover).into(mDataBinding.ivCover);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.includeTitle.ivBack.setImageResource(R.drawable.fanhui);
        mDataBinding.includeTitle.tvTitle.setText("编辑");
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                // Title is checked before content; a blank one shows its toast and nothing is
                // saved.
                if (mDataBinding.etTitle.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("您还未填写标题哦");
                } else if (mDataBinding.etContent.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("您还未填写内容哦");
                } else {
                    // The item is changed in place, and the stored "novel" value becomes this
                    // whole list.
                    detailNovelList.get(mCurrentPosition).title = mDataBinding.etTitle.getText().toString().trim();
                    detailNovelList.get(mCurrentPosition).content = mDataBinding.etContent.getText().toString().trim();
                    detailNovelList.get(mCurrentPosition).createTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    // 保存
                    SPUtils.getInstance().put("novel", GsonUtils.toJson(detailNovelList));
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;
        }
    }
}
