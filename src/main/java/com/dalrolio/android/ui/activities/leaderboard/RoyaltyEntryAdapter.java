package com.dalrolio.android.ui.activities.leaderboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.model.network.RoyaltyEntry;
import com.dalrolio.android.ui.util.ClearableAdapter;
import com.dalrolio.android.ui.util.ObjectListAdapter;

/**
 * Rows of one royalty section: each user's name.
 */
public class RoyaltyEntryAdapter extends ObjectListAdapter<RoyaltyEntry> implements ClearableAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).user.getName());
        return view;
    }

    @Override
    public void clear() {
        setItems(null);
    }
}
