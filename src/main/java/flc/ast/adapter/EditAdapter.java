/*
 * Binds each BookBean edit option to item_edit through a single provider of view type 1, loading
 * the cover with Glide in the adapter's context and using classifyName as the label.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import bean.BookBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import wech.xiaox.zhuishu.R;

/**
 * Edit-option list whose cover always comes from classifyCover, never from imageRes.
 */
public class EditAdapter extends StkProviderMultiAdapter<BookBean> {
    public EditAdapter() {
        addItemProvider(new EditProvider());
    }

    public class EditProvider extends BaseItemProvider {
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            BookBean editModel = (BookBean) item;

            ImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(getContext()).load(editModel.classifyCover).into(ivCover);

            helper.setText(R.id.tvName, editModel.classifyName);
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_edit;
        }
    }
}
