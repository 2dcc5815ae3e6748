/*
 * Shows the title and content of one entry of the static detailNovelList at the static
 * mCurrentPosition, both set by the caller before launch. Delete opens a centred dialog;
 * confirming removes the entry, saves the whole list as JSON under "novel" in SPUtils, sets
 * RESULT_OK and closes. Edit hands the same list and index to ModifyNovelActivity. A RESULT_OK
 * from there is passed up, and this screen finishes.
 */
package flc.ast.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityDetailNovelBinding;

import java.util.List;

import bean.NovelBean;

import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

public class DetailNovelActivity extends BaseAc<ActivityDetailNovelBinding> {
    private Dialog mDialogDelete;
    private int ENTER_MODIFY_NOVEL_CODE = 450;

    /**
     * Handed to ModifyNovelActivity by reference, so both screens work on the same list object.
     */
    public static List<NovelBean> detailNovelList;
    public static int mCurrentPosition;

    private void getDetailNovelData() {
        // mCurrentPosition must be a valid index into detailNovelList when this runs.
        mDataBinding.tvTitle.setText(detailNovelList.get(mCurrentPosition).title);
        mDataBinding.tvContent.setText(detailNovelList.get(mCurrentPosition).content);
    }

    @Override
    public void onClick(View view) {
        // Catches the dialog's two buttons, whose listeners are this activity; every other id
        // falls through to the base handler.
        switch (view.getId()) {
            case R.id.tvDeleteCancel:
                mDialogDelete.dismiss();
                break;
            case R.id.tvDeleteConfirm:
                // Removes by index and then persists the shortened list, so the stored JSON
                // matches the list in memory.
                detailNovelList.remove(mCurrentPosition);
                SPUtils.getInstance().put("novel", GsonUtils.toJson(detailNovelList));
                setResult(Activity.RESULT_OK);
                mDialogDelete.dismiss();
                onBackPressed();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void showDeleteFile() {
        // A new dialog is built on every delete tap, and the field keeps only the latest one for
        // the buttons and onDestroy.
        mDialogDelete = new Dialog(mContext, R.style.DialogStyle);
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvCancel = mDialogView.findViewById(R.id.tvDeleteCancel);
        TextView tvConfirm = mDialogView.findViewById(R.id.tvDeleteConfirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        mDialogDelete.setContentView(mDialogView);
        Window dialogWindow = mDialogDelete.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Example: a 1080-pixel-wide screen gives an 864-pixel-wide dialog.
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        mDialogDelete.show();
    }

    @Override
    public void initData() {
        getDetailNovelData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivDelete.setOnClickListener(this);
        mDataBinding.ivEdit.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ENTER_MODIFY_NOVEL_CODE) {
                // Forwards success so the caller learns the list changed.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivEdit:
                ModifyNovelActivity.detailNovelList = detailNovelList;
                ModifyNovelActivity.mCurrentPosition = mCurrentPosition;
                startActivityForResult(new Intent(mContext, ModifyNovelActivity.class), ENTER_MODIFY_NOVEL_CODE);
                break;
            case R.id.ivDelete:
                showDeleteFile();
                break;
            default:
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_detail_novel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any delete dialog still showing when the activity goes away.
        if (mDialogDelete != null) {
            mDialogDelete.dismiss();
        }
    }
}
