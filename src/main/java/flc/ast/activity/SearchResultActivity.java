/*
 * Shows idioms matching the static searchContent in a paged list whose adapter keeps the current
 * keyword. When the keyword differs from the one loaded, the list is cleared and the first page
 * requested again. A separate query's result size switches the no-data image. Tapping an item
 * opens its detail page.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.idiom.lib.model.bean.Idiom;
import com.stark.idiom.lib.model.db.IdiomDbHelper;

import com.blankj.utilcode.util.StringUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.IdiomDicAdapter;
import flc.ast.databinding.ActivitySearchResultBinding;

import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.inf.IRetCallback;

import wech.xiaox.zhuishu.R;

public class SearchResultActivity extends BaseAc<ActivitySearchResultBinding> {

    public static String searchContent;
    private IdiomDicAdapter idiomDicAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData() {
        // 搜索关键词变化时重新加载第一页
        String keyword = idiomDicAdapter.keyword;
        // A new adapter has a null keyword, so the first page always loads. idiomDicAdapter must
        // already exist, so initView has to run before this.
        if (keyword == null || !StringUtils.equals(keyword, searchContent)) {
            idiomDicAdapter.keyword = searchContent;
            idiomDicAdapter.setNewInstance(null);
            idiomDicAdapter.reqFirstPageData(null);
        }
        // Runs independently of the adapter's paging; an empty result shows the no-data image, any
        // match hides it.
        IdiomDbHelper.getByKeyWord(searchContent, 0, 1, new IRetCallback<List<Idiom>>() {
            @Override
            public void onResult(List<Idiom> data) {
                mDataBinding.ivNoData.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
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

        //init list
        mDataBinding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        idiomDicAdapter = new IdiomDicAdapter();
        mDataBinding.rvSearchResult.setAdapter(idiomDicAdapter);
        idiomDicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Passes the tapped Idiom straight to the detail screen.
        IdiomDetailActivity.start(mContext, idiomDicAdapter.getItem(position));
    }
}
