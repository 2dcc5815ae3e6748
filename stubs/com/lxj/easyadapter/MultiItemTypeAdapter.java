// Stand-in for a small list adapter library (not served by any registry): a list adapter with row click listeners.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiItemTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Row click. */
    public static void performItemClick(MultiItemTypeAdapter adapter, ViewHolder holder, View v) {
        if (adapter.mListener != null) {
            adapter.mListener.onItemClick(v, holder, holder.getBindingAdapterPosition());
        }
    }

    /** Row long click. */
    public static boolean performItemLongClick(MultiItemTypeAdapter adapter, ViewHolder holder, View v) {
        return adapter.mListener != null
                && adapter.mListener.onItemLongClick(v, holder, holder.getBindingAdapterPosition());
    }
}
