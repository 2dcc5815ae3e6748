// Stand-in for the app framework's spacer provider (not served by any registry): a view type that no row takes.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkEmptyProvider<T> extends BaseItemProvider<T> {
    public StkEmptyProvider(int heightDp) {
    }

    @Override
    public int getItemViewType() {
        return -1000;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
    }
}
