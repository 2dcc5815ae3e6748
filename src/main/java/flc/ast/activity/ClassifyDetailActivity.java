/*
 * Shows the books of one category, whose name, cover and creation time arrive through static
 * fields set before launch. The books are stored as a JSON list in SPUtils under a key equal to
 * the category name; they are parsed, sorted newest first by createTime and shown. Tapping a row
 * opens the reader, and the edit icon hands that book's fields to ModifyBookActivity through its
 * static fields. Adding a book or editing the title launches another activity the same way. Book
 * results reload the list, while a category edit passes RESULT_OK upward and closes this screen.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.novelreader.read.ReadActivity;
import com.stark.novelreader.read.bean.CollBookBean;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.BookAdapter;
import flc.ast.databinding.ActivityClassifyDetailBinding;

import book.CollBookUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import bean.BookBean;

import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

import com.google.gson.reflect.TypeToken;

public class ClassifyDetailActivity extends BaseAc<ActivityClassifyDetailBinding> {
    /**
     * Request codes that onActivityResult uses to tell apart the three screens launched from here.
     */
    private int ENTER_ADD_BOOK_CODE = 400;
    private int ENTER_MODIFY_CLASSIFY_CODE = 440;
    private int ENTER_MODIFY_BOOK_CODE = 444;

    /**
     * Set by the caller before launch; used both as the title and as the SPUtils key for this
     * category's books.
     */
    public static String classifyName;
    public static String classifyCover;
    private BookAdapter bookAdapter;
    private List<BookBean> bookBeans;
    public static String classifyCreateTime;
    /**
     * When true, the title edit icon is hidden and gets no click listener, so the category cannot
     * be modified from here.
     */
    public static boolean isInitClassify;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both row clicks and ivEdit child clicks arrive here; any view other than ivEdit counts
        // as a row tap.
        if (view.getId() != R.id.ivEdit) {
            // Builds a reader book from the file at the stored path; if the result is null, no
            // reader is opened.
            CollBookBean collBookBean = CollBookUtils.createCollBook(FileUtils.getFileByPath(bookAdapter.getItem(position).bookPath));
            if (collBookBean != null) {
                ReadActivity.start(mContext, collBookBean, true);
            }
        } else {
            ModifyBookActivity.photoCover = bookAdapter.getItem(position).bookCover;
            ModifyBookActivity.bookName = bookAdapter.getItem(position).bookName;
            ModifyBookActivity.bookPath = bookAdapter.getItem(position).bookPath;
            ModifyBookActivity.classifyName = classifyName;
            startActivityForResult(new Intent(mContext,ModifyBookActivity.class), ENTER_MODIFY_BOOK_CODE);
        }
    }

    private void getNowBookData() {
        // Cleared first, so each reload after an add or modify result replaces the rows instead of
        // appending to them.
        bookBeans.clear();
        List<BookBean> bookList = GsonUtils.fromJson(SPUtils.getInstance().getString(classifyName), new TypeToken<List<BookBean>>() {
        }.getType());
        // A null or empty stored list shows the no-book panel and hides the top add button.
        if (bookList != null && bookList.size() != 0) {
            mDataBinding.llNoBook.setVisibility(View.GONE);
            mDataBinding.llBookList.setVisibility(View.VISIBLE);
            mDataBinding.ivToAddBook.setVisibility(View.VISIBLE);
            bookBeans.addAll(bookList);
            // Sorts in place before the list goes to the adapter.
            getSortShotBefore(bookBeans);
            bookAdapter.setList(bookBeans);
        } else {
            mDataBinding.llNoBook.setVisibility(View.VISIBLE);
            mDataBinding.ivToAddBook.setVisibility(View.GONE);
            mDataBinding.llBookList.setVisibility(View.GONE);
        }
    }

    private void getSortShotBefore(List<BookBean> bookBeans) {
        Collections.sort(bookBeans, new Comparator<BookBean>() {

            @Override
            public int compare(BookBean o1, BookBean o2) {
                Date dt1 = stringToDate(o1.createTime, "yyyy-MM-dd HH:mm:ss");
                Date dt2 = stringToDate(o2.createTime, "yyyy-MM-dd HH:mm:ss");

                // A createTime that does not match the pattern parses to null and throws here.
                return dt2.compareTo(dt1);
            }
        });
    }

    /**
     * The ParsePosition overload returns null on a mismatch instead of throwing. A new formatter
     * is built per call, so each comparison builds two.
     */
    public static Date stringToDate(String date, String pattern) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(date, position);
    }

    @Override
    public void initData() {
        mDataBinding.tvTitle.setText(classifyName);
        getNowBookData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        bookBeans = new ArrayList<>();
        mDataBinding.rvBook.setLayoutManager(new LinearLayoutManager(this));
        bookAdapter = new BookAdapter();
        mDataBinding.rvBook.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.addChildClickViewIds(R.id.ivEdit);
        bookAdapter.setOnItemChildClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivAddBook.setOnClickListener(this);
        mDataBinding.ivToAddBook.setOnClickListener(this);
        if (isInitClassify){
            mDataBinding.ivTitleEdit.setVisibility(View.INVISIBLE);
        }else {
            mDataBinding.ivTitleEdit.setVisibility(View.VISIBLE);
            mDataBinding.ivTitleEdit.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Add and modify book both go back through initData, which re-reads storage and
            // re-sorts.
            if (requestCode == ENTER_ADD_BOOK_CODE) {
                initData();
            } else if (requestCode == ENTER_MODIFY_CLASSIFY_CODE) {
                // After the category is modified, RESULT_OK goes on to the caller and this screen
                // closes rather than reloading.
                setResult(Activity.RESULT_OK);
                onBackPressed();
            } else if (requestCode == ENTER_MODIFY_BOOK_CODE) {
                initData();
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        Intent intent;
        if (id == R.id.ivToAddBook || id == R.id.ivAddBook) {
            // The target reads these statics, because the intent carries no extras.
            AddBookActivity.classifyCover = classifyCover;
            AddBookActivity.classifyName = classifyName;
            AddBookActivity.classifyCreateTime = classifyCreateTime;
            intent = new Intent(mContext, AddBookActivity.class);
            startActivityForResult(intent, ENTER_ADD_BOOK_CODE);
        } else if (id == R.id.ivTitleEdit) {
            ModifyClassifyActivity.classifyCover = classifyCover;
            ModifyClassifyActivity.classifyName = classifyName;
            ModifyClassifyActivity.classifyCreateTime = classifyCreateTime;
            intent = new Intent(mContext, ModifyClassifyActivity.class);
            startActivityForResult(intent, ENTER_MODIFY_CLASSIFY_CODE);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_classify_detail;
    }
}
