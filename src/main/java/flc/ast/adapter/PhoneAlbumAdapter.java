/*
 * Shows album media from the picture selector in a grid. The thumbnail is loaded with Glide from
 * the entity path, and the selector icon's selected state follows isChecked. Both are set only in
 * convert, so a change in isChecked appears after the item is rebound.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

import wech.xiaox.zhuishu.R;

public class PhoneAlbumAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    public PhoneAlbumAdapter() {
        addItemProvider(new StkEmptyProvider<>(137));
        addItemProvider(new PhoneAlbumProvider());
    }

    public class PhoneAlbumProvider extends BaseItemProvider {
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            SelectMediaEntity mediaBean = (SelectMediaEntity) item;
            RoundImageView ivPhoto = helper.getView(R.id.ivAlbumPic);

            // Glide.with(view) ties the load to the lifecycle of the view's host.
            Glide.with(ivPhoto).load(mediaBean.getPath()).into(ivPhoto);
            ImageView ivSelector = helper.getView(R.id.ivSelector);
            ivSelector.setSelected(mediaBean.isChecked());
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_phone_album;
        }
    }
}
