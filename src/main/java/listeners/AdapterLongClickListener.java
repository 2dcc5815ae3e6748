package listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.collections.CollectionsKt;

/**
 * Long click listener of an item view, either of a binder adapter or of a provider multi adapter.
 */
public final class AdapterLongClickListener implements View.OnLongClickListener {
	public final int kind;

	public final BaseViewHolder viewHolder;

	public final Object adapter;

	public final Object provider;

	public AdapterLongClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter,
			BaseItemBinder provider) {
		this.kind = 0;
		this.viewHolder = viewHolder;
		this.adapter = adapter;
		this.provider = provider;
	}

	public AdapterLongClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter,
			BaseItemProvider provider) {
		this.kind = 1;
		this.viewHolder = viewHolder;
		this.adapter = adapter;
		this.provider = provider;
	}

	@Override
	public final boolean onLongClick(View v) {
		// kind 0 means a binder adapter, 1 a provider multi adapter; any other value goes the
		// provider route.
		switch (kind) {
			case 0: {
				BaseBinderAdapter binderAdapter = (BaseBinderAdapter) adapter;
				int position = viewHolder.getBindingAdapterPosition();
				// An unbound holder reports -1 and is skipped.
				if (position != -1) {
					position = position - binderAdapter.getHeaderLayoutCount();
					// looks the clicked item up; nothing further is done with it
					CollectionsKt.getOrNull(binderAdapter.getData(), position);
				}
				// Returning false leaves the long click unconsumed, so a normal click can still
				// follow.
				return false;
			}
			default:
				// the provider's child long click, as the provider multi adapter binds it
				int index = viewHolder.getBindingAdapterPosition();
				BaseProviderMultiAdapter multiAdapter = (BaseProviderMultiAdapter) adapter;
				if (index == -1) {
					return false;
				}
				index = index - multiAdapter.getHeaderLayoutCount();
				return ((BaseItemProvider) provider).onChildLongClick(viewHolder, v, multiAdapter.getData().get(index), index);
		}
	}
}
