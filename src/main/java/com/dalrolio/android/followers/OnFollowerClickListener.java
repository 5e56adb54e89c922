package com.dalrolio.android.followers;

import android.view.View;

import com.dalrolio.android.ui.activities.followers.FollowersAdapter;

/** A tap on a follower's row: the presenter opens the follower. */
public class OnFollowerClickListener implements View.OnClickListener {
    private final FollowersAdapter adapter;
    private final int position;

    public OnFollowerClickListener(FollowersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.presenter.onFollowerClicked(adapter.followers.get(position));
    }
}
