// Stand-in for the novel reader's reading screen (not served by any registry): the book's title and full
// text in a scroll view, built in code.
package com.stark.novelreader.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.stark.novelreader.read.bean.CollBookBean;

public class ReadActivity extends AppCompatActivity {
    private static final String EXTRA_BOOK = "coll_book";

    public static void start(Context context, CollBookBean book, boolean isCollected) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollBookBean book = (CollBookBean) getIntent().getSerializableExtra(EXTRA_BOOK);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(this);
        tvTitle.setTextSize(20);
        tvTitle.setText(book.getTitle());
        content.addView(tvTitle);
        TextView tvText = new TextView(this);
        tvText.setTextSize(16);
        tvText.setText(FileIOUtils.readFile2String(book.getPath(), "UTF-8"));
        content.addView(tvText);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }
}
