package com.dalrolio.android.uiutil;

import android.widget.BaseAdapter;

/** A list adapter over items of one type, each row's id its position. */
public abstract class ListItemAdapter<T> extends BaseAdapter {
    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }
}
