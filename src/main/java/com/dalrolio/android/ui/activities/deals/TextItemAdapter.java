package com.dalrolio.android.ui.activities.deals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.ui.util.ClearableAdapter;

import java.util.ArrayList;
import java.util.List;

/** Rows of one line of text each, given as string resources; an item is its resource id. */
class TextItemAdapter extends BaseAdapter implements ClearableAdapter {

    private final List<Integer> strings;

    TextItemAdapter(List<Integer> strings) {
        this.strings = new ArrayList<Integer>(strings);
    }

    @Override
    public void clear() {
        strings.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Integer getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return strings.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(strings.get(position));
        return row;
    }
}
