/*
 * Lists the user's saved novels newest first; they are read as a JSON list stored under the
 * "novel" key in shared preferences. When there are none, an empty-state panel shows instead of
 * the list. initView must run before initData, because it creates the list and the adapter that
 * initData fills. Three buttons open the writing screen, and tapping a row hands the whole list
 * and the row's position to the detail screen through static fields. When either screen returns
 * RESULT_OK, the list is reloaded from preferences.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import flc.ast.activity.DetailNovelActivity;
import flc.ast.activity.WriterNovelActivity;
import flc.ast.adapter.NovelAdapter;
import flc.ast.databinding.FragmentWriteBinding;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import bean.NovelBean;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

import com.google.gson.reflect.TypeToken;

public class WriteFragment extends BaseNoModelFragment<FragmentWriteBinding> {
    private List<NovelBean> novelBeans;
    private NovelAdapter novelAdapter;

    /**
     * These request codes tell the two launched screens apart in onActivityResult.
     */
    private int ENTER_WRITE_NOVEL_CODE = 550;
    private int ENTER_DETAIL_NOVEL_CODE = 530;

    @Override
    public void initData() {
        // The list is cleared first so that a reload after a returning screen does not duplicate
        // entries.
        novelBeans.clear();
        List<NovelBean> savedNovels = GsonUtils.fromJson(SPUtils.getInstance().getString("novel", ""),
            new TypeToken<List<NovelBean>>() {
            }.getType());
        // A null result and an empty list are both treated as having no novels and lead to the
        // empty-state branch.
        if (savedNovels != null && savedNovels.size() > 0) {
            mDataBinding.rlBottom.setBackgroundColor(getResources().getColor(R.color.rv_bg));
            mDataBinding.ivBack.setVisibility(View.VISIBLE);
            mDataBinding.llBottom.setVisibility(View.GONE);
            mDataBinding.rvWrite.setVisibility(View.VISIBLE);
            mDataBinding.ivDelete.setVisibility(View.VISIBLE);
            novelBeans.addAll(savedNovels);
            // The list is sorted before it reaches the adapter, so adapter positions match the
            // same sorted list that is later handed to the detail screen.
            getSortShotBefore(novelBeans);
            novelAdapter.setList(novelBeans);
            novelAdapter.notifyDataSetChanged();
        } else {
            mDataBinding.rlBottom.setBackgroundColor(getResources().getColor(R.color.translate));
            mDataBinding.ivDelete.setVisibility(View.GONE);
            mDataBinding.ivBack.setVisibility(View.GONE);
            mDataBinding.llBottom.setVisibility(View.VISIBLE);
            mDataBinding.rvWrite.setVisibility(View.GONE);
        }

    }

    /**
     * Sorts in place with the latest time first. For example, 10:00 and 12:00 on the same day end
     * up ordered 12:00, then 10:00.
     */
    private void getSortShotBefore(List<NovelBean> novelBeanList) {
        //排序时间
        Collections.sort(novelBeanList, new Comparator<NovelBean>() {
            @Override
            public int compare(NovelBean o1, NovelBean o2) {
                // Comparing o2 against o1 reverses the natural date order, which puts the newest
                // first. SimpleDateFormat.parse with a ParsePosition returns null rather than
                // throwing on a mismatch, so every createTime must follow this pattern for the
                // comparison to work.
                return stringToDate(o2.createTime, "yyyy-MM-dd HH:mm:ss").compareTo(stringToDate(o1.createTime, "yyyy-MM-dd HH:mm:ss"));
            }
        });
    }

    public static Date stringToDate(String date, String formatStr) {
        // Parsing starts at index 0, and any text after the matched pattern is ignored.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.parse(date, pos);
    }


    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.rlContent);
        novelBeans = new ArrayList<>();
        mDataBinding.rvWrite.setLayoutManager(new LinearLayoutManager(mContext));
        novelAdapter = new NovelAdapter();
        mDataBinding.rvWrite.setAdapter(novelAdapter);

        mDataBinding.ivDelete.setOnClickListener(this);
        mDataBinding.ivEdit.setOnClickListener(this);
        mDataBinding.ivToWriterNovel.setOnClickListener(this);
        mDataBinding.ivWriterNovel.setOnClickListener(this);
        novelAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == ENTER_WRITE_NOVEL_CODE || requestCode == ENTER_DETAIL_NOVEL_CODE) {
            initData();
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // ivEdit opens the writing screen just like the two write buttons; ivDelete is registered
        // in initView but has no branch here.
        if (id == R.id.ivToWriterNovel || id == R.id.ivWriterNovel || id == R.id.ivEdit) {
            startActivityForResult(new Intent(mContext, WriterNovelActivity.class), ENTER_WRITE_NOVEL_CODE);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_write;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The static field receives this fragment's list object itself, so the position from the
        // adapter indexes the same sorted order.
        DetailNovelActivity.detailNovelList = novelBeans;
        DetailNovelActivity.mCurrentPosition = position;
        startActivityForResult(new Intent(mContext, DetailNovelActivity.class), ENTER_DETAIL_NOVEL_CODE);
    }

}
