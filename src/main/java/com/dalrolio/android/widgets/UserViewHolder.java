package com.dalrolio.android.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.followers.FollowerItem;
import com.dalrolio.android.model.network.User;

/** A user row: the user's name (the row itself, or its user_name view). */
public class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView userView;

    public UserViewHolder(View view) {
        super(view);
        userView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.user_name);
    }

    public void bind(FollowerItem user, BasicUsersAdapter.ItemListener listener) {
        userView.setText(user.name);
    }

    public void bind(User user, BasicUsersAdapter.ItemListener listener) {
        userView.setText(user.getDisplayName());
    }
}
