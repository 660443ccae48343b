/*
 * Keeps a context and a list for subclasses, with positions as item ids.
 */
package com.selnovia.wanyemarket.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list that its owner may replace.
 */
public abstract class ItemAdapter<T> extends BaseAdapter {

    Context context;
    List<T> items;

    ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and tells the view to redraw; the list must not be null, since
     * getCount reads its size.
     */
    void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }
}
