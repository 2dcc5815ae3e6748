/*
 * Lists recommended idioms in a RecyclerView inside a pull-to-refresh layout with paging. Refresh
 * resets page to 1 and load-more increments it. Both then call getIdiom, which asks IdiomDbHelper
 * for that page with size 8000 and passes the result through ListUtils.pick with 100. The callback
 * then replaces the adapter list for page 1 or appends otherwise. The page field is shared by the
 * listener and the callback, so replace or append is decided by page's value when the result
 * arrives. Tapping a row opens IdiomDetailActivity with that item.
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
import flc.ast.databinding.FragmentRecommendIdiomBinding;
import flc.ast.utils.ListUtils;

import java.util.List;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.inf.IRetCallback;

import wech.xiaox.zhuishu.R;

public class RecommendIdiomFragment extends BaseNoModelFragment<FragmentRecommendIdiomBinding> {

    private IdiomAdapter idiomAdapter;

    private int page = 1;

    @Override
    public int onCreate() {
        return R.layout.fragment_recommend_idiom;
    }

    @Override
    public void initView() {
        mDataBinding.rvIdiom.setLayoutManager(new LinearLayoutManager(mContext));
        idiomAdapter = new IdiomAdapter();
        mDataBinding.rvIdiom.setAdapter(idiomAdapter);
        // The fragment itself is the listener; onItemClickCallback below handles the tap.
        idiomAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Header and footer are set before the listener, and autoRefresh() then triggers the first refresh,
        // which loads page 1.
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//设置Header
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//设置Footer
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getIdiom(false);
            }

            // reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getIdiom(true);
            }
        });
        // Starts the first refresh, which sets page to 1 and loads the initial list through
        // onRefresh.
        mDataBinding.refreshLayout.autoRefresh();
    }

    private void getIdiom(boolean isRefresh) {
        IdiomDbHelper.getByPage(page, 8000, new IRetCallback<List<Idiom>>() {
            @Override
            public void onResult(List<Idiom> list) {
                List<Idiom> subList = ListUtils.pick(list, 100);
                // Example: a pull-down sets page to 1, so setList replaces everything; the next
                // load-more sets page to 2, so addData appends.
                if (page == 1) {
                    idiomAdapter.setList(subList);
                } else {
                    idiomAdapter.addData(subList);
                }
                // isRefresh only decides which indicator, header or footer, is finished.
                if (isRefresh) {
                    mDataBinding.refreshLayout.finishRefresh(true);
                } else {
                    // Fewer than 100 raw entries from the query ends paging, and the footer shows
                    // no more data; otherwise loading can continue.
                    if (list.size() < 100) {
                        mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mDataBinding.refreshLayout.finishLoadMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is looked up in idiomAdapter, the adapter whose row was tapped.
        IdiomDetailActivity.start(mContext, idiomAdapter.getItem(position));
    }
}
