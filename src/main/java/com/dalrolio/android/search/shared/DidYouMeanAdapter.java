package com.dalrolio.android.search.shared;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;

import java.util.List;

/**
 * The rows of the "did you mean" dialog: one formatted address a row.
 */
public class DidYouMeanAdapter extends ArrayAdapter<PlatformDisambiguatedAddress> {

    public DidYouMeanAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setAddresses(List<PlatformDisambiguatedAddress> addresses) {
        clear();
        addAll(addresses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getFormattedAddress());
        return row;
    }
}
