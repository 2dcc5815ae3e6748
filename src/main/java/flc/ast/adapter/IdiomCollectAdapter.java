/*
 * Pages through collected idioms. The load-more base calls reqLoadData with a page index and size,
 * which queries IdiomDbHelper by the ids in collectIds and hands the result back as a success.
 * Pages start at 0 and hold 10 items each, and a LoadMoreFooter is shown while they load.
 * collectIds has to be set before the first load, since it is passed straight to the query.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import loadmore.LoadMoreFooter;

import com.stark.idiom.lib.model.bean.Idiom;
import com.stark.idiom.lib.model.db.IdiomDbHelper;

import java.util.List;

import idiom.IdiomListProvider;

import stark.common.basic.adaptermutil.StkLoadDataCallback;
import stark.common.basic.adaptermutil.StkLoadMoreModel;
import stark.common.basic.adaptermutil.StkProviderLoadMoreAdapter;
import stark.common.basic.inf.IRetCallback;

public class IdiomCollectAdapter extends StkProviderLoadMoreAdapter<Idiom> {

    public IdiomListProvider idiomProvider;
    /**
     * Ids of collected idioms, set by the caller; each page query runs over this list.
     */
    public List<Integer> collectIds;

    public IdiomCollectAdapter() {
        super(1);
        addItemProvider(idiomProvider = new IdiomListProvider(0));
        getLoadMoreModule().setLoadMoreView(new LoadMoreFooter());
    }

    @Override
    public int getItemType(@NonNull List<? extends Idiom> data, int position) {
        // Every row uses the single IdiomListProvider's type, regardless of position.
        return idiomProvider.getItemViewType();
    }

    @Override
    public void reqLoadData(int pageIndex, int pageSize, @NonNull StkLoadDataCallback<Idiom> callback) {
        IdiomDbHelper.getByIds(collectIds, pageIndex, pageSize, new IRetCallback<List<Idiom>>() {
            @Override
            public void onResult(List<Idiom> result) {
                // The result is reported as successful whatever it holds; an empty list goes to
                // the base unchanged.
                callback.onLoadedData(true, result);
            }
        });
    }

    @Override
    public void onConfig(@NonNull StkLoadMoreModel.LoadConfig config) {
        config.startPage(0).pageSize(10);
    }
}
