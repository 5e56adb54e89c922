package com.dalrolio.android.search.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.ui.util.ObjectListAdapter;

/** The rows of a search's suggestions: each shows the text it searches for. */
public class RichSearchSuggestionAdapter extends ObjectListAdapter<RichSearchSuggestion> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        RichSearchSuggestion suggestion = getItem(position);
        row.setText(suggestion.getText() != null ? suggestion.getText() : suggestion.getQuery());
        return row;
    }
}
