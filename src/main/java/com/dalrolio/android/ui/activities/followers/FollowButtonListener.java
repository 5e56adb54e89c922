package com.dalrolio.android.ui.activities.followers;

import com.dalrolio.android.followers.OnFollowToggleListener;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;

/**
 * A follower row's follow button: checked offers Follow, so unchecking it follows; the label turns
 * at once.
 */
public class FollowButtonListener implements FeedbackButton.OnCheckedChangeListener {
    private final FollowersAdapter.FollowerViewHolder holder;
    private final OnFollowToggleListener toggleListener;

    public FollowButtonListener(FollowersAdapter.FollowerViewHolder holder, OnFollowToggleListener toggleListener) {
        this.holder = holder;
        this.toggleListener = toggleListener;
    }

    @Override
    public void onCheckedChanged(FeedbackButton buttonView, boolean isChecked) {
        holder.followButton.setLabel(holder.getFollowLabel(!isChecked));
        toggleListener.onFollowToggle(!isChecked);
    }
}
