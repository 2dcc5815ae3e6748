package listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.collections.CollectionsKt;

/**
 * Click listener of an item view, either of a binder adapter or of a provider multi adapter.
 */
public final class AdapterClickListener implements View.OnClickListener {
	public final int kind;

	public final BaseViewHolder viewHolder;

	public final Object adapter;

	public final Object provider;

	public AdapterClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter,
			BaseItemBinder provider) {
		this.kind = 0;
		this.viewHolder = viewHolder;
		this.adapter = adapter;
		this.provider = provider;
	}

	public AdapterClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter,
			BaseItemProvider provider) {
		this.kind = 1;
		this.viewHolder = viewHolder;
		this.adapter = adapter;
		this.provider = provider;
	}

	@Override
	public final void onClick(View v) {
		// kind is fixed by the constructor used: 0 for a binder adapter, 1 for a provider multi
		// adapter.
		switch (kind) {
			case 0: {
				BaseBinderAdapter binderAdapter = (BaseBinderAdapter) adapter;
				int position = viewHolder.getBindingAdapterPosition();
				// -1 means the holder has no adapter position, for example while it is being
				// removed, so the click is ignored.
				if (position != -1) {
					// The header count is subtracted to turn the adapter position into an index
					// into getData().
					position = position - binderAdapter.getHeaderLayoutCount();
					// looks the clicked item up; nothing further is done with it
					CollectionsKt.getOrNull(binderAdapter.getData(), position);
				}
				return;
			}
			default:
				// the provider's child click, as the provider multi adapter binds it
				int index = viewHolder.getBindingAdapterPosition();
				BaseProviderMultiAdapter multiAdapter = (BaseProviderMultiAdapter) adapter;
				if (index != -1) {
					index = index - multiAdapter.getHeaderLayoutCount();
					((BaseItemProvider) provider).onChildClick(viewHolder, v, multiAdapter.getData().get(index), index);
				}
				return;
		}
	}
}
