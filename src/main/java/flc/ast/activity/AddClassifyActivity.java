/*
 * Creates a new category from a chosen cover image and a name, and stores it as JSON in SPUtils
 * under the key "classify". initData first loads the built-in categories from the "InitClassify"
 * key into initBookList. On save, the name is checked against both the stored and the built-in
 * categories, and a duplicate is refused with a centered toast. Otherwise the stored list is
 * extended with a new BookBean, written back, and RESULT_OK is returned. The cover picker opens
 * whether or not the image permission is granted, and ChoosePhotoActivity.hasPermission tells it
 * which case applies.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAddClassifyBinding;

import java.util.ArrayList;
import java.util.List;

import bean.BookBean;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import wech.xiaox.zhuishu.R;

import com.google.gson.reflect.TypeToken;

public class AddClassifyActivity extends BaseAc<ActivityAddClassifyBinding> {

    private int ENTER_CHOOSE_PHOTO_CODE = 300;

    private String photoPath;

    /**
     * Reset to false on every save attempt, before the two duplicate scans.
     */
    private boolean isCreateExit;

    private List<BookBean> bookBeanList;

    /**
     * Built-in categories, loaded once in initData. Names here count as taken even if they are
     * absent from the stored list.
     */
    private List<BookBean> initBookList;

    @Override
    public int onCreate() {
        return R.layout.activity_add_classify;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bookBeanList = new ArrayList<>();
        initBookList = new ArrayList<>();
        mDataBinding.ivComplete.setOnClickListener(this);
        mDataBinding.ivCover.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getInitData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ENTER_CHOOSE_PHOTO_CODE) {
                photoPath = data.getStringExtra("path");
                Glide.with(this).load(photoPath).into(mDataBinding.ivCover);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivComplete) {
            // Validation runs image first, then name. A name of only spaces counts as missing.
            if (photoPath == null) {
                ToastUtils.showShort("您还未选择图片哦");
            } else if (mDataBinding.etClassifyName.getText().toString().trim().equals("")) {
                ToastUtils.showShort("您还未填写分类名称哦");
            }else {
                // Cleared so the list is rebuilt from storage on every save attempt.
                bookBeanList.clear();
                List<BookBean> classifyByKeyList = GsonUtils.fromJson(SPUtils.getInstance().getString("classify", ""), new TypeToken<List<BookBean>>(){}.getType());

                isCreateExit = false;
                // Names are compared exactly on the trimmed text, so the check is case-sensitive:
                // "Novels" and "novels" can both exist.
                if (classifyByKeyList != null) {
                    for (int i = 0; i < classifyByKeyList.size(); i++) {
                        //判断当前 分类 的名字 是否已经在列表里面存在
                        if (classifyByKeyList.get(i).classifyName.equals(mDataBinding.etClassifyName.getText().toString().trim())) {
                            isCreateExit = true;
                            break;
                        }
                    }
                }
                // 需要对初始化的分类名字做检测
                for (int i = 0; i < initBookList.size(); i++) {
                    //判断当前 分类 的名字 是否已经在列表里面存在
                    if (initBookList.get(i).classifyName.equals(mDataBinding.etClassifyName.getText().toString().trim())) {
                        isCreateExit = true;
                        break;
                    }
                }

                // A duplicate leaves storage untouched and keeps the screen open so the user can
                // change the name.
                if (isCreateExit) {
                    ToastUtils toastUtils = ToastUtils.make();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("该分类名称已存在，请重新更换一个");
                    return;
                }

                //将当前分类添加到 bookbeanlist 中去
                if (classifyByKeyList != null) {
                    // The stored entries are copied first and the new category appended, so the
                    // existing order is kept. For example, with [A, B] stored, the saved JSON
                    // becomes [A, B, New].
                    bookBeanList.addAll(classifyByKeyList);
                }
                bookBeanList.add(new BookBean(photoPath, mDataBinding.etClassifyName.getText().toString().trim(), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                SPUtils.getInstance().put("classify", GsonUtils.toJson(bookBeanList));

                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.ivCover) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc("需要存储权限，用于访问相册文件").callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    ChoosePhotoActivity.hasPermission = true;
                    startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PHOTO_CODE);
                }

                // Unlike AddBookActivity, a denial here does not block choosing a cover; the
                // picker opens either way.
                @Override
                public void onDenied(boolean never) {
                    ChoosePhotoActivity.hasPermission = false;   //choosephotoac 没有权限申请 赋值 没有权限
                    startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PHOTO_CODE);
                }

            }).request();
        }
    }

    /**
     * Only appends to initBookList. It is called once from initData, so initBookList holds the
     * built-in categories for the duplicate check.
     */
    private void getInitData() {
        //获取所有初始化过的分类
        List<BookBean> initClassifyList = GsonUtils.fromJson(SPUtils.getInstance().getString("InitClassify", ""), new TypeToken<List<BookBean>>() {
        }.getType());
        //添加到集合中
        if (initClassifyList != null) {
            initBookList.addAll(initClassifyList);
        }
    }
}
