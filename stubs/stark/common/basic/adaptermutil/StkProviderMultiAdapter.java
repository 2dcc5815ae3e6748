// Stand-in for the app framework's provider multi adapter (not served by any registry): every row uses view type 1.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {
    @Override
    public int getItemType(List<? extends T> data, int position) {
        return 1;
    }

    /**
     * The data items, without rows of other kinds.
     */
    public List<T> getValidData() {
        return getData();
    }
}
