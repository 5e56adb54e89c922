package com.dalrolio.android.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.recipients.Recipient;
import com.dalrolio.android.ui.util.ListBasedAdapter;

import java.util.List;

/** The friends a message can go to, one name a row. */
public class FriendsAdapter extends ListBasedAdapter<Recipient> {

    public FriendsAdapter(List<Recipient> friends) {
        setContents(friends);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
