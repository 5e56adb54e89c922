package com.dalrolio.android.ui.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

public class UserAdapter extends BaseAdapter implements ClearableAdapter {

    /**
     * Only CHECKIN changes row output. It enables the top-user rank name in getView.
     */
    public static enum HeaderType {
        NONE,       // No Header
        CHECKIN,    // Checkin Header
    }

    // internal data
    private ArrayList<User> mUsers;

    private static final String USERS = "users";

    // state
    private boolean mShowLastNames;
    private HashSet<String> mCheckedUserIds;
    private HeaderType mHeaderType;

    // visual components
    private LayoutInflater mInflater;

    // listeners
    OnItemCheckedChangeListener mCheckedListener;

    public static interface OnItemCheckedChangeListener {
        public void onItemCheckedChange(Checkable checkBoxView, int position, boolean isChecked);
    }

    private final View.OnClickListener mCheckboxListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A click only counts when the checkbox has been tagged with its position in getView
            // and a listener is set. The view is toggled before the listener is told the new
            // state.
            if (tag instanceof Integer && v instanceof Checkable && mCheckedListener != null) {
                ((Checkable)v).toggle();
                mCheckedListener.onItemCheckedChange((Checkable)v, (Integer)tag, ((Checkable)v).isChecked());
            }
        }

    };

    /**
     * Class for caching a row's view object.
     */
    public static class UserBadgeViewHolder {
        public final WebImageView mUserPhoto;
        public final TextView mName;
        public final TextView mElite;
        public final TextView mNumFriends, mNumReviews;
        public final ImageView mFriendIcon;
        private CharSequence mCachedElite;

        /*Friend checkin only field*/
        public ImageView icon;
        public TextView actionTitle;
        public TextView timeAgo;

        public CheckedTextView checkBox;

        public UserBadgeViewHolder(View v, boolean showCheckinHeader) {
            mUserPhoto = (WebImageView) v.findViewById(R.id.user_photo);
            mName = (TextView) v.findViewById(R.id.user_name);
            mElite = (TextView) v.findViewById(R.id.user_elite);
            mNumFriends = (TextView) v.findViewById(R.id.user_friend_count);
            mNumReviews = (TextView) v.findViewById(R.id.user_review_count);
            mFriendIcon = (ImageView) v.findViewById(R.id.user_friend_count_ico);

            // Looks up the standard text1 id. The checkbox stays hidden unless getView enables
            // checking.
            checkBox = (CheckedTextView) v.findViewById(android.R.id.text1);

            // The header views are only looked up for check-in rows. Otherwise they stay null, and
            // setHeaderData would throw.
            if (showCheckinHeader) {
                icon = (ImageView) v.findViewById(R.id.header_icon);
                actionTitle = (TextView) v.findViewById(R.id.action_title_text);
                timeAgo = (TextView) v.findViewById(R.id.right_info_text);
            }

            mCachedElite = v.getContext().getString(R.string.elite_format);
            // elite_format is treated as a date pattern and formatted with today's date once per
            // holder, not once per bind.
            mCachedElite = DateFormat.format(mCachedElite, new Date());
        }

        public void setData(DisplayableAsUserBadge displayable) {
            setData(displayable.getUserName(), displayable.getFriendCount(), displayable.getReviewCount(),
                    displayable.getUserPhotoUrl(), displayable.isEliteUser());
        }

        /**
         * Fills the cell with the user's data; the elite badge is displayed below the user's name if applicable.
         * 
         * @param isElite True if we should display the elite badge. False otherwise.
         */
        public void setData(CharSequence userName, int friendCount, int reviewCount, String userImageUrl, boolean isElite) {
            mName.setText(userName);

            // The rule mutates the shared layout params. Each branch resets BELOW because recycled
            // rows may have had the other state.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFriendIcon.getLayoutParams();
            if (isElite) {
                mElite.setText(mCachedElite);
                mElite.setVisibility(View.VISIBLE);

                // Re-layout the friend and review counts
                params.addRule(RelativeLayout.BELOW, R.id.user_elite);
            } else {
                mElite.setVisibility(View.GONE);

                // Re-layout the friend and review counts, but without an "Elite" badge.
                params.addRule(RelativeLayout.BELOW, R.id.user_name);
            }

            mNumFriends.setText(Integer.toString(friendCount));
            mNumReviews.setText(Integer.toString(reviewCount));

            // Reset before loading so a recycled row does not briefly show the previous user's
            // photo.
            mUserPhoto.reset();
            mUserPhoto.setImageUrl(userImageUrl, R.drawable.blank_user_medium);
        }

        public void setHeaderData(int resId, CharSequence header, CharSequence timeString) {
            icon.setImageResource(resId);
            if (TextUtils.isEmpty(header)) {
                actionTitle.setVisibility(View.GONE);
            } else {
                actionTitle.setText(header);
                actionTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(timeString)) {
                timeAgo.setVisibility(View.GONE);
            } else {
                timeAgo.setText(timeString);
                timeAgo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores the state of a UserAdapter from the given Bundle.
     * 
     * @param context The requesting Context.
     * @param b The Bundle to restore from.
     * @param headerType The {@link HeaderType} to display.
     * @return A UserAdapter loaded from the given Bundle.
     */
    public static UserAdapter restoreFromBundle(Context context, Bundle b, HeaderType headerType) {
        // A null bundle or missing key gives an empty adapter via the constructor.
        ArrayList<User> users = b != null ? b.<User>getParcelableArrayList(USERS) : null;
        return new UserAdapter(context, users, headerType);
    }

    /**
     * Creates a new UserAdapter with an initial empty dataset and no header.
     * 
     * @param context The requesting Context.
     */
    public UserAdapter(Context context) {
        this(context, null, HeaderType.NONE);
    }

    /**
     * Creates a new UserAdapter with the given data-set, and {@link HeaderType}.
     * 
     * @param context The context to be used in creating views. Also used to access resources.
     * @param users The data-set. Caller may specify null to get an empty adapter.
     * @param headerType The {@link HeaderType} to be displayed.
     */
    public UserAdapter(Context context, ArrayList<User> users, HeaderType headerType) {
        super();
        mInflater = LayoutInflater.from(context);

        // mUsers is never null after construction. The list passed in is used directly, not
        // copied, so later changes by the caller show in the adapter.
        mUsers = (users == null) ? new ArrayList<User>() : users;

        if (headerType != null) {
            mHeaderType = headerType;
        } else {
            mHeaderType = HeaderType.NONE;
        }
    }

    /**
     * Adds a set of Users to this adapter's data-set.
     * 
     * @param users The set of Users to add.
     * @param notify True if we should immediately notify of data-set change.
     */
    public void addAll(Collection<User> users, boolean notify) {
        // A null collection throws here. Without notify the caller must call notifyDataSetChanged
        // later.
        mUsers.addAll(users);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds User to this adapter's data-set.
     * 
     * @param user The User to add.
     * @param notify True if we should immediately notify of data-set change.
     */
    public void add(User user, boolean notify) {
        mUsers.add(user);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the data-set of this UserAdapter.
     * 
     * @param data The data-set to use.
     */
    public void setDataSet(ArrayList<User> data) {
        // No notification is sent here. A null argument would make getCount throw.
        mUsers = data;
    }

    /**
     * Saves this adapter's state to the given Bundle.
     * 
     * @param b The Bundle to save the state to.
     */
    public void saveToBundle(Bundle b) {
        // Stores the live list under the same key restoreFromBundle reads.
        b.putParcelableArrayList(USERS, mUsers);
    }

    @Override
    public void clear() {
        mUsers.clear();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public User getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across adding, sorting or clearing.
        return position;
    }

    /**
     * Sets the user IDs that should be marked as checked.
     * 
     * @param checkedUserIds The user IDs to be marked as checked.
     */
    public void setCheckedUserIds(HashSet<String> checkedUserIds) {
        // Takes effect only for rows inflated afterward, because the checkbox visibility and
        // listener are set at inflation time.
        mCheckedUserIds = checkedUserIds;
    }

    /**
     * Determines whether to display user's last name; false displays first name only.
     * 
     * @param showLastNames True to display the user's last name.
     */
    public void setShowLastNames(boolean showLastNames) {
        mShowLastNames = showLastNames;
    }

    /**
     * Sets the {@link OnItemCheckedChangeListener} to receive view events, if this adapter was
     * created to display check-state in user cells.
     * 
     * @param listener The listener to receive events.
     */
    public void setCheckedChangeListener(OnItemCheckedChangeListener listener) {
        mCheckedListener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UserBadgeViewHolder holder;

        if (view == null) {
            view = mInflater.inflate(R.layout.panel_user_cell, parent, false);
            holder = new UserBadgeViewHolder(view, false);
            view.setTag(holder);
            // The checkbox setup happens only when a view is first inflated. Recycled views keep
            // whatever setup they had when created.
            if (mCheckedUserIds != null) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnClickListener(mCheckboxListener);
            }
        }

        User user = mUsers.get(position);

        // get the user's name
        String name;
        if (mShowLastNames) {
            name = user.getDisplayName();
        } else {
            name = user.getName();
        }

        // retrieve the cached views
        holder = (UserBadgeViewHolder) view.getTag();

        if (mCheckedUserIds != null) {
            holder.checkBox.setChecked(mCheckedUserIds.contains(user.getId()));
            // The position tag is what mCheckboxListener reports, so it must be refreshed on every
            // bind.
            holder.checkBox.setTag(position);
        }

        // decorate the user, if applicable
        if (HeaderType.CHECKIN == mHeaderType && user.getCheckIn() != null) {
            YelpCheckIn checkIn = user.getCheckIn();
            // For a top user in a check-in list, the name becomes the rank title format with the
            // first name, even when last names are enabled.
            if (checkIn.getLocationRankTitle() == RankTitle.Rank.TOP_USER) {
                name = view.getContext().getString(user.isMale()
                                                           ? R.string.the_male_rank_format
                                                           : R.string.the_female_rank_format,
                                                   view.getContext().getString(RankTitle.Rank.TOP_USER
                                                                                       .getRankNameResource(user.isMale())),
                                                   user.getName());
            }
        }

        // set the data
        holder.setData(name, user.getFriendCount(), user.getReviewCount(), user.getUserPhotoUrl(), user.isEliteUser());
        return view;
    }

    /**
     * Sorts the list of users by first name.
     */
    public void sortUserByName() {
        Collections.sort(mUsers, new Comparator<User>() {

            @Override
            public int compare(User lhs, User rhs) {
                // Sorting uses first names only and is case-insensitive. A null name throws.
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }

        });

        notifyDataSetChanged();
    }

}
