/*
 * Displays the saved NovelBean entries with a Glide-loaded cover, the title, the full content as
 * the description, and the creation time cut to the minute. An empty-state provider is registered
 * first.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import bean.NovelBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import wech.xiaox.zhuishu.R;

public class NovelAdapter extends StkProviderMultiAdapter<NovelBean> {
    public NovelAdapter() {
        addItemProvider(new StkEmptyProvider<>(127));
        addItemProvider(new NovelProvider());
    }

    public class NovelProvider extends BaseItemProvider {
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            NovelBean novel = (NovelBean) item;
            ImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(ivCover.getContext()).load(novel.cover).into(ivCover);
            helper.setText(R.id.tvTitle, novel.title);
            helper.setText(R.id.tvDesc, novel.content);
            // createTime must have at least 16 characters; the "yyyy-MM-dd HH:mm:ss" form written
            // on the writing screen loses only ":ss".
            helper.setText(R.id.tvCreateTime, novel.createTime.substring(0, 16));
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_novel_style;
        }
    }
}
