/*
 * A single-layout RecyclerView adapter. Subclasses write only convert, which gets the whole list
 * plus the position so it can look at neighbouring items. The base class inflates rows into
 * BaseRecyclerHolder, counts items and removes them.
 */
package com.lm.paizhong.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout over a list the adapter keeps by reference: setNewData hands over the list
 * itself, so later changes to it show after a notify.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected Context context;
    private final int layoutResId;
    /**
     * Starts empty, so getItemCount is 0 until setNewData replaces this reference.
     */
    private List<T> datas = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Called on every bind, including rebinds of recycled holders, so it has to set every view
     * state it changes.
     */
    public abstract void convert(BaseRecyclerHolder holder, List<T> datas, int position);

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, datas, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Passing null makes the next getItemCount throw NullPointerException.
     */
    public void setNewData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to item by equals and does nothing when it is absent;
     * notifyItemRemoved animates just that row.
     */
    public void remove(T item) {
        int position = datas.indexOf(item);
        if (position >= 0) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }
}
