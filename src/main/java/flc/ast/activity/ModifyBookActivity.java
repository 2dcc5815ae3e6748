/*
 * Edits one stored book, where each category's books are kept in SharedPreferences as a JSON list
 * of BookBean under the category's name. The old values are shown in the views, and the cover and
 * file pickers replace the static cover and path when they return. The category dialog offers the
 * built-in ("InitClassify") and user ("classify") categories, without the book's current one. On
 * save, the old entry is removed from its category's list, a new entry is appended to the chosen
 * category's list, and RESULT_OK is returned.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.ClassifyNameAdapter;
import flc.ast.databinding.ActivityModifyBookBinding;

import java.util.ArrayList;
import java.util.List;

import bean.BookBean;

import com.google.gson.reflect.TypeToken;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.view.container.StkRecycleView;

import wech.xiaox.zhuishu.R;

/**
 * Edits one stored book. The caller fills the static fields before starting it, and they keep the
 * book's old name and category until save.
 */
public class ModifyBookActivity extends BaseAc<ActivityModifyBookBinding> {

    public static String photoCover;
    /**
     * Only the picker can change this, while the old entry is still found through oldPath.
     */
    public static String bookPath;
    /**
     * Not updated from the name field, so it still holds the old name when the save looks for the
     * old entry.
     */
    public static String bookName;
    /**
     * Names the key of the old list on save and is hidden from the dialog; the chosen category
     * lives only in tvClassify.
     */
    public static String classifyName;
    // The cover and path before this edit: the pickers overwrite the statics, so these find the old entry.
    private String oldCover, oldPath;

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private int ENTER_CHOOSE_PHOTO_CODE = 230;
    private final int ENTER_ADD_BOOK_CODE = 320;

    /**
     * Scratch list for the target category, cleared and refilled on each save.
     */
    private List<BookBean> newBookBeans;

    /**
     * Category options for the dialog, rebuilt each time it opens.
     */
    private List<BookBean> bookBeanList;

    /**
     * A new adapter is made every time the dialog opens; getClassifyName writes into whichever is
     * current.
     */
    private ClassifyNameAdapter classifyNameAdapter;
    private Dialog mDialogClassifyName;

    @Override
    public int onCreate() {
        return R.layout.activity_modify_book;
    }

    @Override
    public void initData() {
        getBookData();
    }

    /**
     * Built-in categories come first, then user ones. The first entry named like the stored
     * category is dropped, e.g. built-in [A, B] plus user [C] with classifyName B gives [A, C]. It
     * needs classifyNameAdapter set, which showDialogClassifyName does first.
     */
    private void getClassifyName() {
        bookBeanList.clear();

        String initClassify = SPUtils.getInstance().getString("InitClassify", "");
        // 获取数据
        List<BookBean> initClassifyList = GsonUtils.fromJson(initClassify, new TypeToken<List<BookBean>>() {
        }.getType());
        if (initClassifyList != null) {
            bookBeanList.addAll(initClassifyList);
        }
        String str = SPUtils.getInstance().getString("classify", "");
        // 获取数据
        List<BookBean> classify = GsonUtils.fromJson(str, new TypeToken<List<BookBean>>() {
        }.getType());
        // 判断是否为空
        if (classify != null && classify.size() > 0) {
            bookBeanList.addAll(classify);
        }
        if (bookBeanList != null) {
            // 遍历查看是否存在该书籍分类，存在就移除，列表显示其他分类
            for (int i = 0; i < bookBeanList.size(); i++) {
                // Compares against the stored category, not the one picked in this session, so the
                // original category stays hidden even after another is chosen.
                if (bookBeanList.get(i).classifyName.equals(classifyName)) {
                    bookBeanList.remove(i);
                    break;
                }
            }
            classifyNameAdapter.setList(bookBeanList);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        newBookBeans = new ArrayList<>();
        bookBeanList = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.ivComplete.setOnClickListener(this);
        mDataBinding.ivCover.setOnClickListener(this);
        mDataBinding.rlChoose.setOnClickListener(this);
        mDataBinding.rlClassify.setOnClickListener(this);
    }

    private void getBookData() {
        // Taken before any picker returns, since the pickers overwrite photoCover and bookPath.
        oldCover = photoCover;
        oldPath = bookPath;
        // 加载封面
        Glide.with(this).load(photoCover).into(mDataBinding.ivCover);
        // 路径地址
        mDataBinding.tvBookPath.setText(FileUtils.getFileName(bookPath));
        // 设置书籍名称
        mDataBinding.etBookName.setText(bookName);
        // 设置分类
        mDataBinding.tvClassify.setText(classifyName);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivComplete:
                // Checks run in order (cover, name, file, category); the first that fails shows
                // its toast and nothing is saved.
                if (photoCover == null) {
                    ToastUtils.showShort("您还未选择书籍封面哦");
                } else if (mDataBinding.etBookName.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("您还未选择书籍名称哦");
                } else if (bookPath == null) {
                    ToastUtils.showShort("您还未选择要加入的书籍哦");
                } else if (mDataBinding.tvClassify.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("您还没选择书籍分类哦");
                } else {
                    // 移除旧分类的书籍数据
                    // 获取旧分类的数据
                    String json = SPUtils.getInstance().getString(classifyName);
                    // 获取数据
                    List<BookBean> bookBeans = GsonUtils.fromJson(json, new TypeToken<List<BookBean>>() {
                    }.getType());
                    // Only the first match is removed, and the loop breaks right away so the index
                    // shift from remove does not matter. Because && binds tighter than ||, an
                    // entry matches when its cover and name both equal the old ones, or when its
                    // path alone equals the old path.
                    for (int i = 0; i < bookBeans.size(); i++) {
                        // 遍历查看是否存在该书籍，存在就移除
                        if (bookBeans.get(i).bookCover.equals(oldCover) && bookBeans.get(i).bookName.equals(bookName) || bookBeans.get(i).bookPath.equals(oldPath)) {
                            bookBeans.remove(i);
                            break;
                        }
                    }
                    // The old list is written back before the target list is read. When the
                    // category is unchanged both use the same key, so the read sees the removal
                    // and the book is not stored twice.
                    SPUtils.getInstance().put(classifyName, GsonUtils.toJson(bookBeans));
                    // 添加新分类数据
                    String str = SPUtils.getInstance().getString(mDataBinding.tvClassify.getText().toString());
                    // 更改类型获取数据
                    List<BookBean> bookBeanList = GsonUtils.fromJson(str, new TypeToken<List<BookBean>>() {
                    }.getType());
                    // 判断是否为空列表。不为空添加数据
                    newBookBeans.clear();
                    // A category with no stored list starts empty.
                    if (bookBeanList != null) {
                        newBookBeans.addAll(bookBeanList);
                    }
                    // Built from the current field values and timestamped now, then appended, so
                    // an edited book moves to the end of its category's list.
                    newBookBeans.add(new BookBean("", mDataBinding.tvClassify.getText().toString(), photoCover, bookPath, mDataBinding.etBookName.getText().toString().trim(), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                    // 保存
                    SPUtils.getInstance().put(mDataBinding.tvClassify.getText().toString(), GsonUtils.toJson(newBookBeans));
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;
            case R.id.rlClassify:
                showDialogClassifyName();
                break;
            case R.id.ivCover:
                // Whether permission is granted or denied, the photo picker opens; hasPermission
                // tells it which happened.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc("需要存储权限，用于访问相册文件")
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onDenied(boolean inPermanent) {
                                ChoosePhotoActivity.hasPermission = false;
                                startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PHOTO_CODE);
                            }

                            @Override
                            public void onGranted() {
                                ChoosePhotoActivity.hasPermission = true;
                                startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), ENTER_CHOOSE_PHOTO_CODE);
                            }
                        }).request();
                break;
            case R.id.rlChoose:
                // Picks the book file; the result comes back as the "bookPath" extra.
                startActivityForResult(new Intent(mContext, LocalNovelFileActivity.class), ENTER_ADD_BOOK_CODE);
                break;
        }
    }

    /**
     * Builds a new dialog each time, anchored to the bottom, full screen width and 40% of the
     * screen height; a 2000 px tall screen gives 800 px.
     */
    private void showDialogClassifyName() {
        mDialogClassifyName = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_classify_style, null);
        StkRecycleView rvClassifyList = dialogView.findViewById(R.id.rvClassifyList);
        rvClassifyList.setLayoutManager(new LinearLayoutManager(this));
        classifyNameAdapter = new ClassifyNameAdapter();
        rvClassifyList.setAdapter(classifyNameAdapter);
        // Taps on a category land in onItemClickCallback.
        classifyNameAdapter.setOnItemClickListener(this);
        // 获取列表数据
        getClassifyName();

        mDialogClassifyName.setContentView(dialogView);
        Window dialogWindow = mDialogClassifyName.getWindow();
        //设置显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        //获取属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = d.widthPixels;
        params.height = (int) (d.heightPixels * 0.4);
        dialogWindow.setAttributes(params);

        mDialogClassifyName.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; the request code decides whether the cover or
        // the book file is replaced.
        if (resultCode == RESULT_OK) {
            if (requestCode == ENTER_CHOOSE_PHOTO_CODE) {
                photoCover = data.getStringExtra("path");
                Glide.with(this).load(photoCover).into(mDataBinding.ivCover);
            } else if (requestCode == ENTER_ADD_BOOK_CODE) {
                bookPath = data.getStringExtra("bookPath");
                mDataBinding.tvBookPath.setText(FileUtils.getFileName(bookPath));
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the label changes; the save reads the target category from this text.
        mDataBinding.tvClassify.setText(((BookBean) classifyNameAdapter.getItem(position)).classifyName);
        mDialogClassifyName.dismiss();
    }
}
