/*
 * Lets the user write a novel with a cover image, a title and a body, and saves it into a JSON
 * list kept in SharedPreferences under the key "novel". The cover comes from ChoosePhotoActivity,
 * started for a result; its "path" extra becomes the cover and is previewed with Glide. On
 * confirm, the title, the content and the cover are checked in that order. The first one missing
 * is reported with a toast. Otherwise the stored list is read, the new entry is appended, the list
 * is written back and the screen finishes with RESULT_OK.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityWriterNovelBinding;

import java.util.ArrayList;
import java.util.List;

import bean.NovelBean;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import wech.xiaox.zhuishu.R;

import com.google.gson.reflect.TypeToken;

public class WriterNovelActivity extends BaseAc<ActivityWriterNovelBinding> {
    /**
     * Request code for the cover picker, matched again in onActivityResult; 230 is only compared,
     * never interpreted.
     */
    private int ENTER_CHOOSE_PHOTO_CODE = 230;
    /**
     * Path of the chosen cover; it stays null until a picker result arrives, and while it is null
     * saving is refused.
     */
    private String photoCover;
    /**
     * Filled only at save time with the stored novels plus the new one, then serialized whole back
     * to storage.
     */
    private List<NovelBean> novelBeans;

    @Override
    public int onCreate() {
        return R.layout.activity_writer_novel;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        novelBeans = new ArrayList<>();
        mDataBinding.topPart.ivBack.setImageResource(R.drawable.fanhui);
        mDataBinding.topPart.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.topPart.tvTitle.setText("写小说");
        // Both the cover image and the confirm icon are dispatched by view id in onClickCallback.
        mDataBinding.ivCover.setOnClickListener(this);
        mDataBinding.topPart.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves photoCover and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ENTER_CHOOSE_PHOTO_CODE) {
                photoCover = data.getStringExtra("path");
                Glide.with(mDataBinding.ivCover.getContext()).load(photoCover).into(mDataBinding.ivCover);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivCover:
                // The picker opens whether permission is granted or denied; the static
                // hasPermission flag tells ChoosePhotoActivity which case applies, so it is set
                // before each startActivityForResult.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc("需要存储权限，用于访问相册文件").callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        ChoosePhotoActivity.hasPermission = true;
                        startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PHOTO_CODE);
                    }

                    @Override
                    public void onDenied(boolean doNotAskAgain) {
                        ChoosePhotoActivity.hasPermission = false;
                        startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PHOTO_CODE);
                    }

                })
                        .request();
                break;
            case R.id.ivConfirm:
                String message = "";
                // Only the first missing field is reported. The title is compared here without
                // trimming, so a title of only spaces passes this check, yet it is stored trimmed.
                if (mDataBinding.etTitle.getText().toString().equals("")) {
                    message = "您还未输入标题哦";
                } else if (mDataBinding.etContent.getText().toString().equals("")) {
                    message = "您还未输入内容哦";
                } else {
                    if (photoCover != null) {
                        // Merge the novels already saved before appending the new one
                        List<NovelBean> novels = GsonUtils.fromJson(SPUtils.getInstance().getString("novel", ""), new TypeToken<List<NovelBean>>() {
                        }.getType());
                        // A null result, when nothing is stored yet, leaves the buffer holding
                        // just the new entry.
                        if (novels != null) {
                            novelBeans.addAll(novels);
                        }
                        // The timestamp pattern gives 19 characters; NovelAdapter later shows only
                        // the first 16, down to the minute.
                        novelBeans.add(new NovelBean(photoCover, mDataBinding.etTitle.getText().toString().trim(), mDataBinding.etContent.getText().toString(), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                        SPUtils.getInstance().put("novel", GsonUtils.toJson(novelBeans));
                        setResult(RESULT_OK);
                        finish();
                        // This break leaves the switch before the toast, so a successful save
                        // shows no message.
                        break;
                    } else {
                        message = "您还未添加封面哦";
                    }
                }
                // Reached only after a failed check, with message set to the first missing item.
                ToastUtils.showShort(message);
                break;
        }
    }
}
