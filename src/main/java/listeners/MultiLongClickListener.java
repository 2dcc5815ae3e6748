package listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import u1.i_2;

/**
 * Long click listener shared by several adapters; {@link #kind} selects the target.
 */
public final class MultiLongClickListener implements View.OnLongClickListener {
	public final int kind;

	public final Object host;

	public final Object argument;

	public MultiLongClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter) {
		this.kind = 0;
		this.host = viewHolder;
		this.argument = adapter;
	}

	public MultiLongClickListener(BaseViewHolder holder, BaseProviderMultiAdapter adapter) {
		this.kind = 1;
		this.host = holder;
		this.argument = adapter;
	}

	public MultiLongClickListener(MultiItemTypeAdapter adapter, ViewHolder holder) {
		this.kind = 2;
		this.host = adapter;
		this.argument = holder;
	}

	@Override
	public final boolean onLongClick(View v) {
		// kind comes from the constructor, and the casts rely on it matching the stored host and
		// argument types.
		switch (kind) {
			case 0: {
				BaseViewHolder viewHolder = (BaseViewHolder) host;
				BaseBinderAdapter adapter = (BaseBinderAdapter) argument;
				int position = viewHolder.getBindingAdapterPosition();
				// -1 means the holder is not bound; the adapter is not touched.
				if (position != -1) {
					position = position - adapter.getHeaderLayoutCount();
					adapter.e(viewHolder.getItemViewType());
					// looks the clicked item up; nothing further is done with it
					i_2.C(adapter.getData(), position);
				}
				// false leaves the long click unconsumed for binder adapters.
				return false;
			}
			case 1:
				return BaseProviderMultiAdapter.f((BaseViewHolder) host, (BaseProviderMultiAdapter) argument, v);
			default:
				return MultiItemTypeAdapter.a((MultiItemTypeAdapter) host, (ViewHolder) argument, v);
		}
	}
}
