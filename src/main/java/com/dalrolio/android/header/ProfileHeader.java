package com.dalrolio.android.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.Badge;

import java.util.ArrayList;
import java.util.List;

/**
 * The top of a user's profile: their name, how many reviews they wrote and their badges (shown
 * once loaded).
 */
public class ProfileHeader extends HeaderComponent {
    private final Header header = new Header();
    private final FollowListener followListener;

    /** Told when the follow button is tapped. */
    public interface FollowListener {
        void onFollowClicked();
    }

    /**
     * @param followListener hears the follow button, which shows for other users than the
     *     signed-in one; null shows no button
     */
    public ProfileHeader(User user, FollowListener followListener) {
        header.user = user;
        this.followListener = followListener;
    }

    /** The user's follow state changed: shows it again. */
    public void onFollowingChanged() {
        notifyDataChanged();
    }

    public User getUser() {
        return header.user;
    }

    public void setBadges(List<Badge> badges) {
        header.badges = new ArrayList<>(badges);
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return ProfileHeaderViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return followListener;
    }


    @Override
    public Object getState(int position) {
        return header;
    }

    /** What the header shows. */
    public static final class Header {
        User user;
        List<Badge> badges = new ArrayList<>();
    }

    public static class ProfileHeaderViewHolder extends ComponentViewHolder<FollowListener, Header> {
        private TextView nameView;
        private TextView reviewCountView;
        private LinearLayout badgesView;
        private Button followButton;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header, parent, false);
            nameView = (TextView) view.findViewById(R.id.profile_user_name);
            reviewCountView = (TextView) view.findViewById(R.id.profile_review_count);
            badgesView = (LinearLayout) view.findViewById(R.id.profile_badges);
            followButton = (Button) view.findViewById(R.id.profile_follow_button);
            return view;
        }

        @Override
        public void bind(final FollowListener listener, Header header) {
            User user = header.user;
            if (listener == null || user.isCurrentUser()) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setText(user.isFollowing() ? R.string.profile_unfollow : R.string.profile_follow);
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onFollowClicked();
                    }
                });
            }
            nameView.setText(user.getDisplayName());
            int reviews = user.getReviewCount();
            reviewCountView.setText(reviewCountView.getResources().getQuantityString(R.plurals.profile_review_count,
                    reviews, reviews));
            badgesView.removeAllViews();
            for (Badge badge : header.badges) {
                TextView badgeView = (TextView) LayoutInflater.from(badgesView.getContext())
                        .inflate(R.layout.profile_header_badge, badgesView, false);
                badgeView.setText(badge.getName());
                badgesView.addView(badgeView);
            }
            badgesView.setVisibility(header.badges.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
