/*
 * Shows category cover tiles from BookBean, each either a bundled drawable or an image loaded with
 * Glide, and marks one tile as selected. selectedPosition is public state set by the caller. Each
 * bind compares it with the holder's adapter position to decide whether the mask shows.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import bean.BookBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import wech.xiaox.zhuishu.R;

public class ClassifyCoverAdapter extends StkProviderMultiAdapter<BookBean> {
    /**
     * Index of the selected tile, starting at the first; a change shows only on items that are
     * rebound.
     */
    public int selectedPosition = 0;

    public ClassifyCoverAdapter() {
        addItemProvider(new CoverProvider());
    }

    public class CoverProvider extends BaseItemProvider {
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            BookBean cover = (BookBean) item;
            // A bundled drawable takes priority; classifyCover is used only when imageRes is null.
            if (cover.imageRes != null) {
                helper.setImageResource(R.id.ivCover, cover.imageRes);
            } else {
                Glide.with(getContext()).load(cover.classifyCover).into((ImageView) helper.getView(R.id.ivCover));
            }
            // The mask is hidden on the selected tile and shown on the others, e.g. with
            // selectedPosition 2 only position 2 appears unmasked.
            helper.setGone(R.id.ivMask, selectedPosition == helper.getAdapterPosition());
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_cover;
        }
    }
}
