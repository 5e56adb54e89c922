package com.dalrolio.android.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.followers.FollowerItem;

/** A user row: the user's name. */
public class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView userView;

    public UserViewHolder(View view) {
        super(view);
        userView = (TextView) view;
    }

    public void bind(FollowerItem user, BasicUsersAdapter.ItemListener listener) {
        userView.setText(user.name);
    }
}
