/*
 * A ViewHolder that caches findViewById results per id in a SparseArray, for BaseRecyclerAdapter
 * rows.
 */
package com.lm.paizhong.Adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds a row's views by id once and keeps them for the next bind.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * An id not in the row gives null, and null reads as a miss, so that id is searched again on
     * every call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
