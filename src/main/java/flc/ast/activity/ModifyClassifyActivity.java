/*
 * Renames a user category and changes its cover, using statics set by the caller. The cover choice
 * is held in photoPath until save. On save it refuses a name held by another category. It then
 * updates the matching entries in the "classify" list, copies the category's book list to the new
 * name's key, and deletes the old key if the name changed.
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
import flc.ast.databinding.ActivityModifyClassifyBinding;

import java.util.ArrayList;
import java.util.List;

import bean.BookBean;

import com.google.gson.reflect.TypeToken;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import wech.xiaox.zhuishu.R;

public class ModifyClassifyActivity extends BaseAc<ActivityModifyClassifyBinding> {

    /**
     * Request code for the photo picker result.
     */
    private int ENTER_CHOOSE_PIC_CODE = 330;
    /**
     * The cover to save; starts as the current cover and is replaced by a picked photo.
     */
    private String photoPath;
    public static String classifyCover;
    public static String classifyCreateTime;
    /**
     * The category's name before editing; it is the SharedPreferences key of its book list.
     */
    public static String classifyName;

    /**
     * Scratch list for the book list being copied under the new name.
     */
    private List<BookBean> newBookBeans;

    @Override
    public int onCreate() {
        return R.layout.activity_modify_classify;
    }

    @Override
    public void initData() {
        getClassifyData();
    }

    private void getClassifyData() {
        // 设置当前分类数据
        mDataBinding.etClassifyName.setText(classifyName);
        photoPath = classifyCover;
        Glide.with(this).load(classifyCover).into(mDataBinding.ivCover);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        newBookBeans = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivComplete.setOnClickListener(this);
        mDataBinding.ivCover.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivCover:
                // onDenied does nothing, so the picker opens only when permission is granted.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc("需要存储权限，用于访问相册文件")
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onDenied(boolean inPermanent) {
                            }

                            @Override
                            public void onGranted() {
                                ChoosePhotoActivity.hasPermission = true;
                                startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PIC_CODE);
                            }
                        }).request();
                break;
            case R.id.ivComplete:
                // Needs a cover and a non-blank name; otherwise a toast shows and nothing is
                // written.
                if (photoPath == null) {
                    ToastUtils.showShort("您还未选择封面哦");
                } else if (!mDataBinding.etClassifyName.getText().toString().trim().equals("")) {
                    // classify分类列表获取数据
                    String str = SPUtils.getInstance().getString("classify", "");
                    List<BookBean> classify = GsonUtils.fromJson(str, new TypeToken<List<BookBean>>() {
                    }.getType());
                    // Another category's name, the built-in ones included, is refused: saving would overwrite its book list.
                    String name = mDataBinding.etClassifyName.getText().toString().trim();
                    List<BookBean> taken = GsonUtils.fromJson(SPUtils.getInstance().getString("InitClassify", ""), new TypeToken<List<BookBean>>() {
                    }.getType());
                    // Built-in and user categories are checked together.
                    taken.addAll(classify);
                    for (BookBean bookBean : taken) {
                        // Keeping the current name passes, e.g. "A" saved as "A". Changing "A" to
                        // an existing "B" shows the toast and returns before anything is written.
                        if (!name.equals(classifyName) && bookBean.classifyName.equals(name)) {
                            ToastUtils.showShort("该分类名称已存在，请重新更换一个");
                            return;
                        }
                    }
                    // 遍历判断是否为该书籍分类
                    for (BookBean bookBean : classify) {
                        // Every user-category entry with the old name is updated, not just the
                        // first.
                        if (bookBean.classifyName.equals(classifyName)) {
                            // 重置书籍分类的数据
                            bookBean.classifyName = mDataBinding.etClassifyName.getText().toString().trim();
                            bookBean.classifyCover = photoPath;
                            bookBean.createTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        }
                    }
                    SPUtils.getInstance().put("classify", GsonUtils.toJson(classify));

                    // 重置新分类的书籍数据
                    // 获取旧分类的书籍数据
                    String newStr = SPUtils.getInstance().getString(classifyName);
                    // 获取数据
                    List<BookBean> bookBeans = GsonUtils.fromJson(newStr, new TypeToken<List<BookBean>>() {
                    }.getType());
                    // 判断是否为空列表。不为空添加数据
                    newBookBeans.clear();
                    // A category with no stored books is copied as an empty list.
                    if (bookBeans != null) {
                        newBookBeans.addAll(bookBeans);
                    }
                    // 保存
                    SPUtils.getInstance().put(mDataBinding.etClassifyName.getText().toString().trim(), GsonUtils.toJson(newBookBeans));
                    // 删除旧分类数据，名称未变时保留
                    if (!mDataBinding.etClassifyName.getText().toString().trim().equals(classifyName)) {
                        // Skipped when the name is unchanged, because old and new keys are then
                        // the same and removing would delete the list just saved.
                        SPUtils.getInstance().remove(classifyName);
                    }

                    setResult(RESULT_OK);
                    onBackPressed();
                } else {
                    ToastUtils.showShort("您还未填写分类名称哦");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo pick changes the cover.
        if (resultCode == RESULT_OK && requestCode == ENTER_CHOOSE_PIC_CODE) {
            photoPath = data.getStringExtra("path");
            Glide.with(this).load(photoPath).into(mDataBinding.ivCover);
        }
    }
}
