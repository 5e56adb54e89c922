package com.dalrolio.android.ui.util;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of objects; the subclass makes each row's view. The list set is kept
 * as given, so sorting it and then notifying reorders the rows.
 */
public abstract class ObjectListAdapter<T> extends BaseAdapter {

    private List<T> mItems = new ArrayList<T>();

    public List<T> getList() {
        return mItems;
    }

    public List<T> getItems() {
        return mItems;
    }

    /** Shows the items instead of those shown before. */
    public void setList(List<T> items) {
        setItems(items, true);
    }

    public void setItems(List<T> items) {
        setItems(items, true);
    }

    /** Shows the items instead of those shown before; with notify the list redraws now. */
    public void setItems(List<T> items, boolean notify) {
        mItems = items == null ? new ArrayList<T>() : items;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
