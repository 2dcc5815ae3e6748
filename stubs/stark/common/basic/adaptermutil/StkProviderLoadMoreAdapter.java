// Stand-in for the app framework's paging provider adapter (not served by any registry): loads pages on demand.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import stark.common.basic.inf.IRetCallback;

public abstract class StkProviderLoadMoreAdapter<T> extends StkProviderMultiAdapter<T> implements LoadMoreModule {
    private final StkLoadMoreModel.LoadConfig mConfig = new StkLoadMoreModel.LoadConfig();
    private int mPage;

    public StkProviderLoadMoreAdapter(int type) {
        onConfig(mConfig);
        getLoadMoreModule().setOnLoadMoreListener(() -> reqPage(mPage + 1));
    }

    public void onConfig(StkLoadMoreModel.LoadConfig config) {
        config.startPage(1).pageSize(10);
    }

    public void reqFirstPageData(IRetCallback<Boolean> callback) {
        reqPage(mConfig.startPage);
    }

    public abstract void reqLoadData(int pageIndex, int pageSize, StkLoadDataCallback<T> callback);

    public int getRealDataCount() {
        return getData().size();
    }

    private void reqPage(int page) {
        reqLoadData(page, mConfig.pageSize, (success, list) -> {
            BaseLoadMoreModule module = getLoadMoreModule();
            if (success) {
                mPage = page;
                if (page == mConfig.startPage) {
                    setList(list);
                } else if (list != null) {
                    addData(list);
                }
                if (list == null || list.size() < mConfig.pageSize) {
                    module.loadMoreEnd();
                } else {
                    module.loadMoreComplete();
                }
            } else {
                module.loadMoreFail();
            }
        });
    }
}
