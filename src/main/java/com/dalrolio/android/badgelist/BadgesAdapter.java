package com.dalrolio.android.badgelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Badge;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.Collections;
import java.util.List;

/** The badge grid's cells: each badge's image and name; only earned badges can be tapped. */
public class BadgesAdapter extends BaseAdapter {
    public List<Badge> badges = Collections.emptyList();
    private final LayoutInflater inflater;

    public BadgesAdapter(Context context, BadgesPresenter presenter) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return badges.size();
    }

    @Override
    public Badge getItem(int position) {
        return badges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).earned;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.badge_grid_cell, parent, false);
        }
        Badge badge = getItem(position);
        ((TextView) convertView.findViewById(R.id.badge_name)).setText(badge.getName());
        WebImageView image = convertView.findViewById(R.id.badge_image);
        image.setImageUrl(badge.getImageUrl());
        convertView.setAlpha(badge.earned ? 1f : 0.4f);
        return convertView;
    }
}
