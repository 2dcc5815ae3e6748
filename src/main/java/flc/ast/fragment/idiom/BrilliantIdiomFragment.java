/*
 * Shows a pull-to-refresh list of idioms that also loads more when scrolled, and tapping a row
 * opens that idiom's detail screen. initView sets up the adapter. initData installs the header and
 * footer and calls autoRefresh, which resets page to 1 and loads. Each load asks IdiomDbHelper for
 * one page of 8000 idioms and keeps what ListUtils.pick(data, 100) returns. Page 1 replaces the
 * list, and later pages append to it.
 */
package flc.ast.fragment.idiom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.idiom.lib.model.bean.Idiom;
import com.stark.idiom.lib.model.db.IdiomDbHelper;

import flc.ast.activity.IdiomDetailActivity;
import flc.ast.adapter.IdiomAdapter;
import flc.ast.databinding.FragmentBrilliantIdiomBinding;
import flc.ast.utils.ListUtils;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.header.ClassicsHeader;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.inf.IRetCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import wech.xiaox.zhuishu.R;

public class BrilliantIdiomFragment extends BaseNoModelFragment<FragmentBrilliantIdiomBinding> {

    private IdiomAdapter idiomAdapter;
    /**
     * The page number starts at 1, is reset to 1 on refresh, and is incremented before each
     * load-more query.
     */
    private int page = 1;

    @Override
    public int onCreate() {
        return R.layout.fragment_brilliant_idiom;
    }

    @Override
    public void initView() {
        mDataBinding.rvBrilliant.setLayoutManager(new LinearLayoutManager(mContext));
        idiomAdapter = new IdiomAdapter();
        mDataBinding.rvBrilliant.setAdapter(idiomAdapter);
        idiomAdapter.setOnItemClickListener(this);
    }

    private void getIdiom(boolean isRefresh) {
        // Each query requests 8000 rows for the current page.
        IdiomDbHelper.getByPage(page, 8000, new IRetCallback<List<Idiom>>() {
            @Override
            public void onResult(List<Idiom> data) {
                List<Idiom> idiomList = ListUtils.pick(data , 100);
                // page is read when the result arrives rather than when the query starts, so it
                // reflects any change made in the meantime.
                if (page == 1) {
                    idiomAdapter.setList(idiomList);
                } else {
                    idiomAdapter.addData(idiomList);
                }
                if (isRefresh) {
                    mDataBinding.refresh.finishRefresh(true);
                } else {
                    // The end check uses the raw page size, not the picked list. For example, 8000
                    // returned rows keep load-more open, while 50 rows end it with no more data.
                    if (data.size() < 100) {
                        mDataBinding.refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mDataBinding.refresh.finishLoadMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        mDataBinding.refresh.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refresh.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getIdiom(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getIdiom(true);
            }
        });
        // autoRefresh fires onRefresh, so the first load happens here; the adapter from initView
        // must already exist.
        mDataBinding.refresh.autoRefresh();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes the adapter's current list, which holds the picked idioms.
        IdiomDetailActivity.start(mContext, idiomAdapter.getItem(position));
    }
}
