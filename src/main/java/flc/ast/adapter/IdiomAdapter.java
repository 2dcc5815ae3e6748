/*
 * Binds Idiom entries to rows showing the word and its derivation text. An empty-state provider is
 * registered before the idiom provider.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.idiom.lib.model.bean.Idiom;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import wech.xiaox.zhuishu.R;

public class IdiomAdapter extends StkProviderMultiAdapter<Idiom> {
    public IdiomAdapter() {
        addItemProvider(new StkEmptyProvider<>(74));
        addItemProvider(new IdiomProvider());
    }

    public class IdiomProvider extends BaseItemProvider {

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            Idiom idiomBean = (Idiom) item;
            helper.setText(R.id.tvIdiom1, idiomBean.getWord());
            // The explanation view is filled from the derivation, not from any other field.
            helper.setText(R.id.tvExplanation, idiomBean.getDerivation());
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_idoim_style;
        }
    }
}
