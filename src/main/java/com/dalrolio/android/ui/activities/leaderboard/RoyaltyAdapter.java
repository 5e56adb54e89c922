package com.dalrolio.android.ui.activities.leaderboard;

import android.content.res.Resources;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Royal;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.UserAdapter;

/**
 * ListAdapter for leaderboard royal users.
 */
public class RoyaltyAdapter extends ListBasedAdapter<Royal> {

    /**
     * Holder for the views of a panel_leaderboard_royalty row.
     */
    public static final class ViewHolder extends UserAdapter.UserBadgeViewHolder {
        public final TextView mDukedom;
        public final TextView mDukedomStat;

        public ViewHolder(View v) {
            super(v, false);
            mDukedom = (TextView)v.findViewById(R.id.leaderboard_barony);
            mDukedomStat = (TextView)v.findViewById(R.id.leaderboard_dukedom_stat);
        }
    }

    // we don't want to repeatedly parse html so cache parsed text markup
    private SparseArray<CharSequence> mCachedDukedomStats = new SparseArray<CharSequence>(10);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view tagged with another holder type is not reused, so the cast below cannot
        // fail.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_leaderboard_royalty, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Resources res = convertView.getContext().getResources();
        holder = (ViewHolder) convertView.getTag();
        Royal royal = getItem(position);

        holder.mName.setText(royal.getUser().getName());

        // Empty and missing location names both hide the row's location text.
        if (royal.getLocationName() == null || royal.getLocationName().equalsIgnoreCase("")) {
            holder.mDukedom.setVisibility(View.GONE);
        } else {
            holder.mDukedom.setVisibility(View.VISIBLE);
            holder.mDukedom.setText(royal.getLocationName());
        }

        holder.mUserPhoto.reset(); // clear any image left from a recycled row
        holder.mUserPhoto.setImageUrl(royal.getUser().getUserPhotoUrl());

        // load the reusable, cached html markup spanned objects to reduce parsing time
        CharSequence theirs = mCachedDukedomStats.get(royal.getDukedomCount());
        if (theirs == null) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, e.g. 3 gives the "other" form filled with 3.
            theirs = Html.fromHtml(res.getQuantityString(R.plurals.dukedoms_textFormat, royal.getDukedomCount(), royal.getDukedomCount()));
            // append suits keys added in increasing order; out-of-order counts are still stored
            // correctly.
            mCachedDukedomStats.append(royal.getDukedomCount(), theirs);
        }
        holder.mDukedomStat.setText(theirs);

        holder.setData(royal.getUser());

        return convertView;
    }
}
