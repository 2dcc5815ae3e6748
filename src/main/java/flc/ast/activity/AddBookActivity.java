/*
 * Lets the user add a book to the category named by the static classifyName. The user picks a
 * cover through ChoosePhotoActivity, picks a file through LocalNovelFileActivity, enters a title,
 * and then saves. Both pickers are started for a result, and onActivityResult tells their returns
 * apart by request code. On save, the category's list is read from SPUtils, where it is kept as
 * JSON under the category name; the new BookBean is appended and the whole list is written back
 * before returning RESULT_OK. The caller sets classifyName and classifyCover before opening this
 * screen.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAddBookBinding;

import java.util.ArrayList;
import java.util.List;

import bean.BookBean;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import wech.xiaox.zhuishu.R;

import com.google.gson.reflect.TypeToken;

public class AddBookActivity extends BaseAc<ActivityAddBookBinding> {

    /**
     * Request codes for the two pickers. They differ (500 and 300), which is what lets
     * onActivityResult route each result.
     */
    private int CHOOSE_BOOK_COVER_CODE = 500;
    private final int ENTER_ADD_BOOK_CODE = 300;
    //封面路径
    private String bookCover;
    //文件路径
    private String bookPath;
    //文件名
    private String fileName;
    /**
     * Static fields set by the caller before this screen opens; the book list is stored in
     * SPUtils under classifyName.
     */
    public static String classifyName;
    public static String classifyCover;

    public static String classifyCreateTime;
    //创建书籍列表
    private List<BookBean> bookBeans;

    @Override
    public int onCreate() {
        return R.layout.activity_add_book;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        bookBeans = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.ivCover.setOnClickListener(this);
        mDataBinding.rlChoose.setOnClickListener(this);
        mDataBinding.ivComplete.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier choice untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_BOOK_COVER_CODE) {
                //获取到返回封面路径并且加载
                bookCover = data.getStringExtra("path");
                Glide.with(this).load(bookCover).into(mDataBinding.ivCover);
            } else if (requestCode == ENTER_ADD_BOOK_CODE) {
                //获取到返回路径
                bookPath = data.getStringExtra("bookPath");
                // Only the file name is shown; the full path stays in bookPath for saving.
                fileName = FileUtils.getFileName(bookPath);
                mDataBinding.tvFileName.setText(fileName);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // The checks run in order: cover, then file, then title. The first missing item is
        // reported and nothing is saved.
        if (id == R.id.ivComplete) {
            //检查封面，文件，和名字有没有为空
            if (bookCover == null) {
                ToastUtils.showShort("您还未选择书籍封面哦");
            } else if (bookPath == null) {
                ToastUtils.showShort("您还未选择文件哦");
            } else {
                // The title is trimmed, so a title of only spaces counts as empty. When the parse
                // of the stored list yields null, the category just starts empty. For example, a
                // category holding two books is saved back with three, the new one last and
                // stamped with the current time as yyyy-MM-dd HH:mm:ss.
                if (!mDataBinding.etBookName.getText().toString().trim().equals("")) {
                    //获得当前分类的书籍列表
                    List<BookBean> savedBookBeans = GsonUtils.fromJson(SPUtils.getInstance().getString(classifyName), new TypeToken<List<BookBean>>() {
                    }.getType());
                    //如果有书籍列表就添加到集合中
                    if (savedBookBeans != null) {
                        bookBeans.addAll(savedBookBeans);
                    }
                    //新建书籍实体对象，并添加到集合中
                    bookBeans.add(new BookBean(classifyCover, classifyName, bookCover, bookPath, mDataBinding.etBookName.getText().toString().trim(), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                    //保存书籍列表并返回结果
                    SPUtils.getInstance().put(classifyName, GsonUtils.toJson(bookBeans));
                    // Tells the caller that a book was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort("您还取书名哦");
                }
            }
        } else if (id == R.id.ivCover) {
            //权限请求
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc("需要存储权限，用于访问相册文件")
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            // Set before the picker starts, so the flag is already in place when
                            // ChoosePhotoActivity opens.
                            ChoosePhotoActivity.hasPermission = true;
                            startActivityForResult(new Intent(mContext, ChoosePhotoActivity.class), CHOOSE_BOOK_COVER_CODE);
                        }
                    }).request();
        } else if (id == R.id.rlChoose) {
            // Only onGranted is handled here, so the file picker opens only once all-files access
            // is granted.
            StkPermissionHelper.reqManageExternalStoragePermission()
                    .reqPermissionDesc("需要所有文件管理权限，用于访问手机小说类文件")
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            startActivityForResult(new Intent(mContext, LocalNovelFileActivity.class), ENTER_ADD_BOOK_CODE);
                        }
                    }).request();
        }
    }
}
