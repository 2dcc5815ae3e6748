/*
 * Handles long clicks for the first three kinds of MultiClickListener: kind 0 is a binder adapter,
 * 1 a provider multi adapter and 2 a MultiItemTypeAdapter. The return value tells Android whether
 * the long click was consumed. Kind 0, and a holder with no position, return false. Kinds 1 and 2
 * return whatever the provider or performItemLongClick returns. Kind 1 reaches the provider
 * through MultiClickListener.itemProvider.
 */
package listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import kotlin.collections.CollectionsKt;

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
		switch (kind) {
			case 0: {
				BaseViewHolder viewHolder = (BaseViewHolder) host;
				BaseBinderAdapter adapter = (BaseBinderAdapter) argument;
				int position = viewHolder.getBindingAdapterPosition();
				if (position != -1) {
					position = position - adapter.getHeaderLayoutCount();
					adapter.getItemBinder(viewHolder.getItemViewType());
					// looks the clicked item up; nothing further is done with it
					CollectionsKt.getOrNull(adapter.getData(), position);
				}
				// Returning false leaves the long click unconsumed.
				return false;
			}
			case 1:
			{
				// the item's provider long click, as the provider multi adapter binds it
				BaseViewHolder holder = (BaseViewHolder) host;
				BaseProviderMultiAdapter adapter = (BaseProviderMultiAdapter) argument;
				int position = holder.getBindingAdapterPosition();
				if (position == -1) {
					return false;
				}
				// Same header offset as for clicks: the adapter position minus the header count
				// gives the data index.
				position = position - adapter.getHeaderLayoutCount();
				return MultiClickListener.itemProvider(adapter, holder.getItemViewType()).onLongClick(holder, v, adapter.getData().get(position), position);
			}
			// Handles kind 2 and any other value.
			default:
				return MultiItemTypeAdapter.performItemLongClick((MultiItemTypeAdapter) host, (ViewHolder) argument, v);
		}
	}
}
