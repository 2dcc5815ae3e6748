/*
 * Pages through the idiom dictionary. It runs a keyword search when keyword is set, and otherwise
 * a first-letter listing with no letter given. The load-more base calls reqLoadData for each page,
 * 30 items per page starting at page 0. Changing keyword affects only requests made after the
 * change.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.stark.idiom.lib.model.bean.Idiom;
import com.stark.idiom.lib.model.db.IdiomDbHelper;

import java.util.List;

import idiom.IdiomListProvider;

import stark.common.basic.adaptermutil.StkLoadDataCallback;
import stark.common.basic.adaptermutil.StkLoadMoreModel;
import stark.common.basic.adaptermutil.StkProviderLoadMoreAdapter;
import stark.common.basic.inf.IRetCallback;

public class IdiomDicAdapter extends StkProviderLoadMoreAdapter<Idiom> {

    public IdiomListProvider idiomProvider;
    /**
     * Null selects the first-letter listing; any non-null value runs a keyword search.
     */
    public String keyword;

    public IdiomDicAdapter() {
        super(1);
        addItemProvider(idiomProvider = new IdiomListProvider(1));
    }

    @Override
    public int getItemType(@NonNull List<? extends Idiom> data, int position) {
        return idiomProvider.getItemViewType();
    }

    @Override
    public void reqLoadData(int pageIndex, int pageSize, @NonNull StkLoadDataCallback<Idiom> callback) {
        if (keyword != null) {
            IdiomDbHelper.getByKeyWord(keyword, pageIndex, pageSize, new IRetCallback<List<Idiom>>() {
                @Override
                public void onResult(List<Idiom> idioms) {
                    callback.onLoadedData(true, idioms);
                }
            });
        } else {
            // With no keyword, the first-letter query is asked with a null letter.
            IdiomDbHelper.getByFirstLetter(null, pageIndex, pageSize, new IRetCallback<List<Idiom>>() {
                @Override
                public void onResult(List<Idiom> data) {
                    callback.onLoadedData(true, data);
                }
            });
        }
    }

    @Override
    public void onConfig(@NonNull StkLoadMoreModel.LoadConfig config) {
        // The base configuration is applied first; page size 30 and start page 0 then override it.
        super.onConfig(config);
        config.pageSize(30).startPage(0);
    }
}
