/*
 * Adapts the followers list for a RecyclerView, with one optional loading row after the last
 * follower. The activity writes the public followers and isLoading fields and issues the change
 * notifications itself; this class derives the row count and each row's view type from them.
 * Follower rows bind a user, a follow button whose state mirrors the user's following flag, and
 * click listeners built with the row's position and this adapter.
 */
package com.dalrolio.android.ui.activities.followers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.followers.FollowersPresenter;
import com.dalrolio.android.followers.OnFollowToggleListener;
import com.dalrolio.android.followers.OnFollowerClickListener;
import com.dalrolio.android.ui.bento.LoadingViewHolder;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.viewutils.ViewInflater;
import com.dalrolio.android.widgets.UserViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so the count and binding work before the first page arrives; the activity
     * replaces the whole list later.
     */
    public List<User> followers;
    /**
     * When true, one extra row is counted at the end for the progress bar.
     */
    public boolean isLoading;
    public FollowersPresenter presenter;

    public enum ViewType {
        FOLLOWER(0), LOADING_INDICATOR(1);

        public int mViewTypeId;

        ViewType(int viewTypeId) {
            this.mViewTypeId = viewTypeId;
        }

        public int getViewTypeId() {
            return mViewTypeId;
        }

        /**
         * Maps the integer ids handed back by RecyclerView to constants; any id other than 0 or 1
         * throws.
         */
        public static ViewType valueOf(int typeId) {
            switch (typeId) {
                case 0:
                    return FOLLOWER;
                case 1:
                    return LOADING_INDICATOR;
                default:
                    throw new IllegalArgumentException("Unrecognized view type identifier.");
            }
        }
    }

    public FollowersAdapter(FollowersPresenter presenter) {
        this.presenter = presenter;
        followers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // For example 3 followers while loading gives 4 rows, positions 0 to 3.
        return followers.size() + (isLoading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // See if the position is pointing to the loading indicator.
        if (isLoading && (position == (getItemCount() - 1))) {
            return ViewType.LOADING_INDICATOR.getViewTypeId();
        }
        return ViewType.FOLLOWER.getViewTypeId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (ViewType.valueOf(viewType)) {
            case FOLLOWER:
                final View followerView = ViewInflater.inflate(viewGroup, R.layout.follower_view, viewGroup, false);
                holder = new FollowerViewHolder(followerView);
                break;
            case LOADING_INDICATOR:
                final View progressBarView = ViewInflater.inflate(viewGroup, R.layout.yelp_recycler_view_progress_bar,
                        viewGroup, false);
                holder = new LoadingViewHolder(progressBarView);
                break;
            default:
                throw new IllegalArgumentException("Unrecognized view type encountered.");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so a follower position always indexes
        // followers directly.
        switch (ViewType.valueOf(getItemViewType(position))) {
            case FOLLOWER:
                final FollowerViewHolder followerViewHolder = (FollowerViewHolder) holder;
                final User user = followers.get(position);
                // Both listeners receive the position this row had when it was bound.
                final OnFollowToggleListener onFollowToggleListener = new OnFollowToggleListener(
                        this, position);
                final OnFollowerClickListener onFollowerClickListener = new OnFollowerClickListener(
                        this, position);
                followerViewHolder.bind(user, null);
                boolean isFollowed = user.isFollowing();
                FeedbackButton followButton = followerViewHolder.followButton;
                // The listener is cleared before setChecked, so the state change below cannot
                // reach a listener left from an earlier binding of this recycled holder.
                followButton.checkedChangeListener = null;
                // Checked is the inverse of following: a followed user shows an unchecked button
                // labelled "FOLLOWING", others a checked one labelled "FOLLOW".
                followButton.setChecked(!isFollowed);
                followerViewHolder.followButton.setLabel(followerViewHolder.getFollowLabel(isFollowed));
                // The new listener is attached only after the state and label are set.
                followerViewHolder.followButton.checkedChangeListener =
                        new FollowButtonListener(followerViewHolder, onFollowToggleListener);
                followerViewHolder.itemView.setOnClickListener(onFollowerClickListener);
                break;
            case LOADING_INDICATOR:
                ((LoadingViewHolder) holder).indicator.startLoadingAnimation();
                break;
        }
    }

    public static class FollowerViewHolder extends UserViewHolder {

        public FeedbackButton followButton;

        public FollowerViewHolder(View view) {
            super(view);
            followButton = (FeedbackButton) view.findViewById(R.id.follow_button);
        }

        public final String getFollowLabel(boolean isFollowed) {
            Context context = itemView.getContext();
            String label = isFollowed ? context.getString(R.string.following) : context.getString(R.string.follow);
            // Upper-cased with the device's default locale, so the casing rules follow the user's
            // language.
            return label.toUpperCase(Locale.getDefault());
        }
    }
}
