package com.dalrolio.android.ui.activities.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.model.app.BookmarksSortType;

/**
 * The sort orders of saved businesses, in the order of {@link BookmarksSortType} (a selection is
 * set by ordinal), each shown by its name.
 */
public class BookmarksSortAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return BookmarksSortType.values().length;
    }

    @Override
    public BookmarksSortType getItem(int position) {
        return BookmarksSortType.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        view.setText(getItem(position).description);
        return view;
    }
}
