package listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import u1.i_2;

/**
 * Click listener of an item view, either of a binder adapter or of a provider multi adapter.
 */
public final class AdapterClickListener implements View.OnClickListener {
	public final int kind;

	public final BaseViewHolder viewHolder;

	public final Object adapter;

	public final Object provider;

	public AdapterClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter,
			i.a_2 provider) {
		this.kind = 0;
		this.viewHolder = viewHolder;
		this.adapter = adapter;
		this.provider = provider;
	}

	public AdapterClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter,
			p.a_2 provider) {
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
					i_2.C(binderAdapter.getData(), position);
				}
				return;
			}
			default:
				BaseProviderMultiAdapter.g(viewHolder, (BaseProviderMultiAdapter) adapter,
						(p.a_2) provider, v);
				return;
		}
	}
}
