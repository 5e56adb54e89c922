/*
 * Binds each DisplayableAsUserBadge to a row built from a configurable layout, filling it through
 * UserAdapter.UserBadgeViewHolder. Rows whose model is a WithTimeAgo also show relative-time text.
 * That text is computed once per position and cached until notifyDataSetChanged clears the cache.
 * saveInstanceState writes the layout id and a copy of the contents to a Bundle, and
 * restoreFromBundle rebuilds an adapter from them, returning null when the bundle or either key is
 * missing.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.serializable.WithTimeAgo;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.UserAdapter;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Adapter to wrap an AbstractList wrapping UserBadges to be displayed in list fashion
 */
public class UserBadgeAdapter extends ListBasedAdapter<DisplayableAsUserBadge> {
    private static final String KEY_RESOURCE = UserBadgeAdapter.class.getName() + ".resource";
    private static final String KEY_CONTENTS = UserBadgeAdapter.class.getName() + ".contents";

    private final int mLayoutResource;
    /**
     * Time-ago text keyed by row position; it is cleared in notifyDataSetChanged so that a
     * position now holding a different item is recomputed.
     */
    private final SparseArray<CharSequence> mTimeAgoCache;
    /**
     * Latches to true on the first WithTimeAgo model and is never reset afterwards.
     */
    private boolean mWithTimeAgo;

    public UserBadgeAdapter (final int layoutResource) {
        super();
        mLayoutResource = layoutResource;
        mTimeAgoCache = new SparseArray<CharSequence>();
    }

    public UserBadgeAdapter() {
        // Defaults to the badge layout variant that includes a time-ago view.
        this (R.layout.panel_user_badge_with_timeago);
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared first so that rows redrawn by the notification do not reuse text
        // cached for the old contents.
        mTimeAgoCache.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutResource, parent, false);

            final UserAdapter.UserBadgeViewHolder holder = new UserAdapter.UserBadgeViewHolder(convertView, false);
            holder.timeAgo = (TextView) convertView.findViewById(R.id.timeago);
            // The time-ago view may be absent from the chosen layout; when present it starts
            // hidden and only the time-ago branch below shows it.
            if( holder.timeAgo != null ) {
                holder.timeAgo.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        }
        UserAdapter.UserBadgeViewHolder holder = (UserAdapter.UserBadgeViewHolder)convertView.getTag();

        final DisplayableAsUserBadge model = getItem(position);
        holder.setData(model.getUserName(), model.getFriendCount(), model.getReviewCount(), model.getUserPhotoUrl(), model.isEliteUser());

        // The local copy shadows the field: it is true when the field has already latched or when
        // this model carries a time.
        final boolean mWithTimeAgo = this.mWithTimeAgo || (model instanceof WithTimeAgo);
        if( mWithTimeAgo ) {
            this.mWithTimeAgo = true;
            final WithTimeAgo timed = (WithTimeAgo)model;
            // Time-ago text is cached by position, so it is computed once and stays fixed even as
            // time passes; the cache is cleared whenever the contents change.
            CharSequence timeAgo = mTimeAgoCache.get( position );
            // isEmpty covers both a position with no cache entry, which returns null, and an empty
            // cached text.
            if( TextUtils.isEmpty( timeAgo ) ) {
                timeAgo = StringUtils.timeAgoForDate(parent.getContext(), timed.getTimeOf());
                // append acts like put and is cheapest when positions arrive in ascending order.
                mTimeAgoCache.append(position, timeAgo);
            }

            holder.timeAgo.setText(timeAgo);
            holder.timeAgo.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void saveInstanceState( final Bundle destination ) {
        destination.putInt(KEY_RESOURCE, mLayoutResource);
        // The contents are copied into a new ArrayList because putParcelableArrayList takes an
        // ArrayList.
        destination.putParcelableArrayList(KEY_CONTENTS, new ArrayList<>(getContents()));
    }

    public static UserBadgeAdapter restoreFromBundle( final Bundle bundle ) {
        if( bundle == null || !bundle.containsKey(KEY_CONTENTS) ||
            !bundle.containsKey(KEY_RESOURCE) ) {
            return null;
        }

        // Only the layout and the contents are restored; the time-ago flag and the cache start
        // empty and are rebuilt as rows are drawn.
        final UserBadgeAdapter adapter = new UserBadgeAdapter(bundle.getInt(KEY_RESOURCE));
        adapter.setContents(bundle.<DisplayableAsUserBadge>getParcelableArrayList(KEY_CONTENTS), false);
        return adapter;
    }
}
