package com.dalrolio.android.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.RankingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a check-in leaderboard: each user's place, name and number of check-ins. Its items
 * and mode can be rebuilt from the state a screen saved ("rank_items", "rank_type").
 */
public class CheckinRankAdapter extends BaseAdapter {

    /** Which leaderboard the rows belong to. */
    public enum RankMode {
        WEEK,
        FRIENDS
    }

    public final RankMode rankMode;
    private final Context mContext;
    private final List<RankingItem> mItems = new ArrayList<>();

    public CheckinRankAdapter(Context context, RankMode rankMode) {
        mContext = context;
        this.rankMode = rankMode;
    }

    public CheckinRankAdapter(Context context, Bundle savedState) {
        mContext = context;
        rankMode = (RankMode) savedState.getSerializable("rank_type");
        List<RankingItem> items = savedState.getParcelableArrayList("rank_items");
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /** The position of the user's own row, or 0 (the top) when the user is not ranked. */
    public static int findUserPosition(List<RankingItem> items, String userId) {
        for (int i = 0; i < items.size(); i++) {
            if (userId != null && userId.equals(items.get(i).getUserId())) {
                return i;
            }
        }
        return 0;
    }

    public List<RankingItem> getItems() {
        return mItems;
    }

    public void setItems(List<RankingItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.checkin_rank_item, parent, false);
        RankingItem item = mItems.get(position);
        ((TextView) row.findViewById(R.id.rank)).setText(String.valueOf(item.getRank()));
        ((TextView) row.findViewById(R.id.user_name)).setText(item.getUserName());
        ((TextView) row.findViewById(R.id.check_in_count)).setText(mContext.getResources().getQuantityString(
                R.plurals.leaderboard_check_ins, item.getCheckInCount(), item.getCheckInCount()));
        return row;
    }
}
