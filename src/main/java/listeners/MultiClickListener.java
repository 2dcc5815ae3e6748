package listeners;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import stark.common.basic.base.BaseTabFragmentHomeActivity;
import stark.common.basic.utils.StkPermissionHelper;

import u1.i_2;

/**
 * Click listener shared by several adapters and screens; {@link #kind} selects the target.
 */
public final class MultiClickListener implements View.OnClickListener {
	public final int kind;

	public final Object host;

	public final Object argument;

	public MultiClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter) {
		this.kind = 0;
		this.host = viewHolder;
		this.argument = adapter;
	}

	public MultiClickListener(BaseViewHolder holder, BaseProviderMultiAdapter adapter) {
		this.kind = 1;
		this.host = holder;
		this.argument = adapter;
	}

	public MultiClickListener(MultiItemTypeAdapter adapter, ViewHolder holder) {
		this.kind = 2;
		this.host = adapter;
		this.argument = holder;
	}

	public MultiClickListener(BaseTabFragmentHomeActivity activity,
			BaseTabFragmentHomeActivity.FragmentViewBinder holder) {
		this.kind = 3;
		this.host = activity;
		this.argument = holder;
	}

	public MultiClickListener(Activity activity, com.blankj.utilcode.util.f_2.a_2.a_3 callback) {
		this.kind = 4;
		this.host = activity;
		this.argument = callback;
	}

	@Override
	public final void onClick(View v) {
		// kind is set only by the constructor, and host and argument are cast to the types that
		// constructor took, so they always match.
		switch (kind) {
			case 0: {
				BaseViewHolder viewHolder = (BaseViewHolder) host;
				BaseBinderAdapter adapter = (BaseBinderAdapter) argument;
				int position = viewHolder.getBindingAdapterPosition();
				// Position -1 means the holder is not bound, so nothing is looked up.
				if (position != -1) {
					// Header rows are not in getData(), so their count is removed before indexing.
					position = position - adapter.getHeaderLayoutCount();
					adapter.e(viewHolder.getItemViewType());
					// The lookup guards get(position), which would otherwise throw for an index
					// outside the data.
					if (i_2.C(adapter.getData(), position) != null) {
						adapter.getData().get(position);
					}
				}
				return;
			}
			case 1:
				BaseProviderMultiAdapter.h((BaseViewHolder) host, (BaseProviderMultiAdapter) argument, v);
				return;
			case 2:
				MultiItemTypeAdapter.b((MultiItemTypeAdapter) host, (ViewHolder) argument, v);
				return;
			case 3:
				BaseTabFragmentHomeActivity.d((BaseTabFragmentHomeActivity) host,
						(BaseTabFragmentHomeActivity.FragmentViewBinder) argument, v);
				return;
			// Kind 4 covers an activity and callback pair rather than a list row.
			default:
				StkPermissionHelper.a((Activity) host,
						(com.blankj.utilcode.util.f_2.a_2.a_3) argument, v);
				return;
		}
	}
}
