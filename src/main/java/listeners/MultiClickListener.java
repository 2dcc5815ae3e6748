/*
 * Serves five kinds of click target with one View.OnClickListener, chosen by the constructor used.
 * Kind 0 is a binder adapter, 1 a provider multi adapter, 2 a MultiItemTypeAdapter, 3 a tab home
 * activity page and 4 a permission re-request. host and argument are stored as Object and cast
 * back in onClick by kind, so each pair must be the types its constructor takes. Kinds 2 to 4
 * forward to static helpers with the clicked view. Kinds 0 and 1 turn the holder's adapter
 * position into a data index by subtracting the header count. itemProvider is shared with
 * MultiLongClickListener.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.lang.reflect.Method;

import stark.common.basic.base.BaseTabFragmentHomeActivity;
import stark.common.basic.utils.StkPermissionHelper;

import kotlin.collections.CollectionsKt;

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

	public MultiClickListener(Activity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
		this.kind = 4;
		this.host = activity;
		this.argument = callback;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				BaseViewHolder viewHolder = (BaseViewHolder) host;
				BaseBinderAdapter adapter = (BaseBinderAdapter) argument;
				// RecyclerView reports -1 (NO_POSITION) when the holder is not currently bound,
				// and the click is then ignored.
				int position = viewHolder.getBindingAdapterPosition();
				if (position != -1) {
					// Header views take adapter positions before the data; with one header,
					// adapter position 3 maps to data index 2.
					position = position - adapter.getHeaderLayoutCount();
					adapter.getItemBinder(viewHolder.getItemViewType());
					if (CollectionsKt.getOrNull(adapter.getData(), position) != null) {
						adapter.getData().get(position);
					}
				}
				return;
			}
			case 1: {
				// the item's provider click, as the provider multi adapter binds it
				BaseViewHolder holder = (BaseViewHolder) host;
				BaseProviderMultiAdapter adapter = (BaseProviderMultiAdapter) argument;
				int position = holder.getBindingAdapterPosition();
				if (position != -1) {
					position = position - adapter.getHeaderLayoutCount();
					// The provider is chosen by the holder's view type and receives the item at
					// the header-adjusted index.
					itemProvider(adapter, holder.getItemViewType()).onClick(holder, v, adapter.getData().get(position), position);
				}
				return;
			}
			case 2:
				MultiItemTypeAdapter.performItemClick((MultiItemTypeAdapter) host, (ViewHolder) argument, v);
				return;
			case 3:
				BaseTabFragmentHomeActivity.selectPage((BaseTabFragmentHomeActivity) host,
						(BaseTabFragmentHomeActivity.FragmentViewBinder) argument, v);
				return;
			// Handles kind 4 and any other value.
			default:
				StkPermissionHelper.requestAgain((Activity) host,
						(PermissionUtils.OnRationaleListener.ShouldRequest) argument, v);
				return;
		}
	}

	/**
	 * The provider of a view type; the adapter keeps it behind a protected getter.
	 */
	static BaseItemProvider itemProvider(BaseProviderMultiAdapter adapter, int viewType) {
		try {
			// Looks the getter up on BaseProviderMultiAdapter itself on each call; setAccessible
			// lets this class invoke the protected method.
			Method getter = BaseProviderMultiAdapter.class.getDeclaredMethod("getItemProvider", int.class);
			getter.setAccessible(true);
			return (BaseItemProvider) getter.invoke(adapter, viewType);
		} catch (ReflectiveOperationException e) {
			// Any reflective failure is rethrown unchecked, with the original exception as its
			// cause.
			throw new IllegalStateException(e);
		}
	}
}
