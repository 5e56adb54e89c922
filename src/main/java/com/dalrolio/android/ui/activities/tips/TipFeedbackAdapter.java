/*
 * Groups a flat list of TipFeedback by tip id so that each tip appears once, keeping three
 * structures in step. mFeedbacks holds the first feedback seen for each tip as that tip's row.
 * mFeedbackUsers holds one CondensedUser per feedback on the tip, and mTipFeedbacks holds every
 * feedback on the tip. Rows reuse the feed cell layout and FeedListAdapter.FeedViewHolder, and the
 * click listeners recover the row from view tags before calling the FeedbackCallback. Every method
 * that changes the structures finishes with notifyDataSetChanged.
 */
package com.dalrolio.android.ui.activities.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.TipFeedback;
import com.dalrolio.android.ui.panels.FeedListAdapter;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class TipFeedbackAdapter extends ListBasedAdapter<TipFeedback> {
    private LayoutInflater mInflater;
    /**
     * One row per tip, in the order each tip id was first seen by addTipFeedbacks.
     */
    private ArrayList<TipFeedback> mFeedbacks;
    /**
     * Sorted by tip id; each list holds one entry per feedback, so its size is the count shown on
     * the row.
     */
    private TreeMap<String, List<TipFeedback.CondensedUser>> mFeedbackUsers;
    /**
     * Every feedback per tip id, handed on to fireUserList.
     */
    private TreeMap<String, ArrayList<TipFeedback>> mTipFeedbacks;
    private FeedbackCallback mFeedbackCallback;

    public TipFeedbackAdapter(Context context, FeedbackCallback callback) {
        mInflater = LayoutInflater.from(context);
        mFeedbacks = new ArrayList<TipFeedback>();
        mFeedbackUsers = new TreeMap<String, List<TipFeedback.CondensedUser>>();
        mTipFeedbacks = new TreeMap<String, ArrayList<TipFeedback>>();
        mFeedbackCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when its tag is a FeedViewHolder; any other view is
        // replaced.
        if (convertView == null || !(convertView.getTag() instanceof FeedListAdapter.FeedViewHolder)) {
            convertView = mInflater.inflate(R.layout.panel_feed_cell, parent, false);
            FeedListAdapter.FeedViewHolder holder = new FeedListAdapter.FeedViewHolder(convertView);
            convertView.setTag(holder);
        }

        FeedListAdapter.FeedViewHolder holder = (FeedListAdapter.FeedViewHolder) convertView.getTag();
        // Stored so that mBizClickListener, which receives only the row view, can find the
        // TipFeedback for this position.
        holder.entryIndex = position;
        TipFeedback entry = getItem(position);
        
        // set header
        setViewHeader(holder, entry, parent.getContext());

        // set content, without a rating
        holder.setData(entry.getBusiness().getPhotoUrl(), -1.0F,
                -1, entry.getText());

        // add edit button and add feedback users
        holder.editButton.setTag(position);
        // The edit and count views carry the position as an Integer tag, which their listeners
        // cast back.
        holder.editButton.setOnClickListener(mEditListener);
        holder.editButton.setVisibility(View.VISIBLE);

        // Never null for a shown row, because addTipFeedbacks creates the list whenever it adds a
        // row, and deleteTip and clear remove both together.
        List<TipFeedback.CondensedUser> users = mFeedbackUsers.get(entry.getTipId());
        // Example: three feedbacks on the same tip give one row with a count of 3.
        holder.setFeedbackCount(users.size(), R.plurals.new_positive_feedback_count);
        holder.feedbackHolder.setOnClickListener(mFeedbackTextListener);
        holder.feedbackHolder.setTag(position);
        holder.setFeedbackUserImages(users, mUserProfileListener);
        
        // when user clicks anywhere on the item, show them the relevant business page
        convertView.setOnClickListener(mBizClickListener);

        return convertView;
    }

    public View.OnClickListener mBizClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The row's tag is the holder set in getView, and its entryIndex points into
            // mFeedbacks.
            FeedListAdapter.FeedViewHolder holder = (FeedListAdapter.FeedViewHolder) v.getTag();
            int index = holder.entryIndex;
            TipFeedback feedback = mFeedbacks.get(index);
            mFeedbackCallback.fireClick(feedback);
        }
    };
    
    public View.OnClickListener mUserProfileListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The tapped image's tag is cast to a String user id.
            String userId = (String) v.getTag();
            mFeedbackCallback.fireUserProfile(userId);
        }
    };

    public View.OnClickListener mEditListener = new View.OnClickListener() {
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            // Passes both the row's feedback and its position.
            mFeedbackCallback.fireEdit(mFeedbacks.get(index), index);
        }
    };

    public View.OnClickListener mFeedbackTextListener = new View.OnClickListener() {
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            TipFeedback tipFeedback = mFeedbacks.get(position);
            
            String tipId = tipFeedback.getTipId();
            List<TipFeedback.CondensedUser> users = mFeedbackUsers.get(tipId);
            // A missing or empty user list does nothing.
            if (users != null) {
                // With a single feedback the tap goes straight to that user's profile; with more
                // it opens the list of this tip's feedbacks.
                if (users.size() == 1)
                    mFeedbackCallback.fireUserProfile(users.get(0).id);
                else if (users.size() > 1) {
                    ArrayList<String> userIds = new ArrayList<String>();
                    for (TipFeedback.CondensedUser u : users) {
                        userIds.add(u.id);
                    }
                    // This tip's feedbacks are passed, not the other tips' rows.
                    mFeedbackCallback.fireUserList(tipId, mTipFeedbacks.get(tipId));
                }
            }
        }
    };
    
    /**
     * Removes the tip from all three structures, which drops its row.
     */
    public void deleteTip(QuickTip tip) {
        String tipId = tip.getId();
        mFeedbackUsers.remove(tipId);
        mTipFeedbacks.remove(tipId);
        Iterator<TipFeedback> iter = mFeedbacks.iterator();
        while (iter.hasNext()) {
            TipFeedback feedback = iter.next();
            if (feedback.getTipId().equals(tipId)) {
                iter.remove();
            }
        }
        
        notifyDataSetChanged();
    }
    
    public void updateTipText(QuickTip tip) {
        // Only the row objects in mFeedbacks receive the new text, matched by tip id.
        for (TipFeedback feedback : mFeedbacks) {
            if (feedback.getTipId().equals(tip.getId())) {
                feedback.setText(tip.getText());
            }
        }
        
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // All three structures are cleared together to keep them in step.
        mFeedbacks.clear();
        mFeedbackUsers.clear();
        mTipFeedbacks.clear();
        notifyDataSetChanged();
    }

    public void addTipFeedbacks(ArrayList<TipFeedback> tipFeedbacks) {
        // Example: feedbacks A and B on tip 1 and C on tip 2 give rows [A, C], tip 1 users [A's
        // user, B's user] and tip 1 feedbacks [A, B]. Later calls append to existing tips without
        // adding rows.
        for (TipFeedback feedback : tipFeedbacks) {
            String tipId = feedback.getTipId();
            List<TipFeedback.CondensedUser> users;
            // A tip id already present only gains a user; a new tip id also becomes a row.
            if (mFeedbackUsers.containsKey(tipId)) {
                users = mFeedbackUsers.get(tipId);
            } else {
                mFeedbacks.add(feedback);
                users = new ArrayList<TipFeedback.CondensedUser>();
            }
            
            users.add(new TipFeedback.CondensedUser(feedback.getUserId(), feedback.getUserPhotoUrl()));
            mFeedbackUsers.put(tipId, users);

            if (!mTipFeedbacks.containsKey(tipId)) {
                mTipFeedbacks.put(tipId, new ArrayList<TipFeedback>());
            }
            mTipFeedbacks.get(tipId).add(feedback);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts rows, one per tip, not individual feedbacks.
        return mFeedbacks.size();
    }

    @Override
    public TipFeedback getItem(int position) {
        return mFeedbacks.get(position);
    }

    /**
     * Fills the header with the tip icon, title, business name and the time since the tip was created.
     * 
     * @param view
     * @param feedback
     * @param context
     */
    private void setViewHeader(FeedListAdapter.FeedViewHolder view, TipFeedback feedback, Context context) {
        // set header
        String time = null;

        // With no creation date, time stays null and is passed to setHeader as null.
        Date date = feedback.getDateCreated();

        if (date != null) {
            time = StringUtils.timeAgoForDate(context, date);
        }

        int icon = R.drawable.tip_icon;
        String title = context.getString(R.string.my_tip);
        String subTitle = feedback.getBusiness().getName();

        view.setHeader(icon, title, subTitle, time);
    }
    
    /**
     * Implemented by the host to act on row, edit, profile-image and count taps.
     */
    public interface FeedbackCallback {
        public void fireClick(TipFeedback feedback);

        public void fireEdit(TipFeedback tipFeedback, int position);
        
        public void fireUserProfile(String userId);

        public void fireUserList(String tipId, ArrayList<TipFeedback> tipFeedbacks);
    }
}
