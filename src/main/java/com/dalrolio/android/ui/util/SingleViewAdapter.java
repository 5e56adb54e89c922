package com.dalrolio.android.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter of one view (a panel, a row) that a list shows as its only row; without a view it
 * has no rows, so the list shows its empty view.
 */
public class SingleViewAdapter extends BaseAdapter implements ClearableAdapter {

    private View view;

    public SingleViewAdapter() {
    }

    public SingleViewAdapter(View view) {
        this.view = view;
    }

    public void setView(View view) {
        this.view = view;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        setView(null);
    }

    @Override
    public int getCount() {
        return view == null ? 0 : 1;
    }

    @Override
    public View getItem(int position) {
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return view;
    }
}
