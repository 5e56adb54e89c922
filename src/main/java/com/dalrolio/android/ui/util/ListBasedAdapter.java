/*
 * Backs a list view with a List of items that subclasses render in getView; ids are positions, so
 * they are not stable. Callers replace, append, update or remove items, and each change except
 * appendContents notifies observers.
 */
package com.dalrolio.android.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListBasedAdapter<T> extends BaseAdapter implements ClearableAdapter {

    private List<T> mList = Collections.emptyList();

    @Override
    public void clear() {
        // Skips the change notice so observers get only the invalidation below.
        setContents(Collections.<T> emptyList(), false);
        notifyDataSetInvalidated();
    }

    public void updateItem(T content) {
        // indexOf matches by equals, so the new item replaces an equal one in place; an item that
        // is not found is ignored.
        int index = mList.indexOf(content);
        if (index >= 0) {
            mList.set(index, content);
            notifyDataSetChanged();
        }
    }

    public void removeItem(T content) {
        if (mList.remove(content)) {
            notifyDataSetChanged();
        }
    }

    public void setContents(List<T> contents) {
        setContents(contents, true);
    }

    public void setContents(List<T> contents, boolean notify) {
        // The given list itself becomes the backing list, not a copy.
        mList = contents;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void appendContents(List<? extends T> contents) {
        // Copies into a new list so neither the old nor the given list is changed; no notice is
        // sent.
        List<T> newList = new ArrayList<T>(mList);
        newList.addAll(contents);
        mList = newList;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected List<T> getContents() {
        return mList;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }
}
