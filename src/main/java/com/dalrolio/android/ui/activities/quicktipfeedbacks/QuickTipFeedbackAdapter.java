/*
 * Backs a list with one row per quick tip, even when several feedbacks for that tip arrive. Three
 * structures are kept in step: mFeedbacks holds the first feedback seen per tip and drives the
 * rows, mFeedbackUsers maps each tip id to the users who gave feedback, and mTipFeedbacks maps it
 * to all of its feedbacks. getView fills a shared feed cell from the row's feedback and user list.
 * It also tags views with the row position so the click listeners can find the item again. Taps go
 * to the FeedbackCallback supplied by the owner, and every change to the data ends with
 * notifyDataSetChanged.
 */
package com.dalrolio.android.ui.activities.quicktipfeedbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.QuickTipFeedback;
import com.dalrolio.android.ui.panels.FeedListAdapter;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class QuickTipFeedbackAdapter extends ListBasedAdapter<QuickTipFeedback> {
    /**
     * Actions the adapter cannot perform itself; the owning activity implements them to start the
     * matching screens.
     */
    public interface FeedbackCallback {
        void fireEdit(QuickTipFeedback item, int index);

        void fireUserProfile(String userId);

        void fireClick(QuickTipFeedback item);

        void fireUserList(String quicktipId, ArrayList<QuickTipFeedback> feedbacks);
    }

    /**
     * One representative feedback per tip, in first-seen order; row positions index into this
     * list.
     */
    private ArrayList<QuickTipFeedback> mFeedbacks;
    /**
     * Sorted by tip id; each list holds one entry per feedback, so a user who left two feedbacks
     * on a tip appears twice.
     */
    private TreeMap<String, List<QuickTipFeedback.CondensedUser>> mFeedbackUsers;
    /**
     * All feedbacks per tip id, handed whole to fireUserList.
     */
    private TreeMap<String, ArrayList<QuickTipFeedback>> mTipFeedbacks;
    private LayoutInflater mInflater;
    private FeedbackCallback mFeedbackCallback;

    public QuickTipFeedbackAdapter(Context context, FeedbackCallback callback) {
        mInflater = LayoutInflater.from(context);
        mFeedbacks = new ArrayList<QuickTipFeedback>();
        mFeedbackUsers = new TreeMap<String, List<QuickTipFeedback.CondensedUser>>();
        mTipFeedbacks = new TreeMap<String, ArrayList<QuickTipFeedback>>();
        mFeedbackCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it already carries a FeedViewHolder tag; otherwise a
        // fresh feed cell is inflated.
        if (convertView == null || !(convertView.getTag() instanceof FeedListAdapter.FeedViewHolder)) {
            convertView = mInflater.inflate(R.layout.panel_feed_cell, parent, false);
            FeedListAdapter.FeedViewHolder holder = new FeedListAdapter.FeedViewHolder(convertView);
            convertView.setTag(holder);
        }
        FeedListAdapter.FeedViewHolder holder = (FeedListAdapter.FeedViewHolder) convertView.getTag();
        // Stored so mBizClickListener can recover the row from the cell's tag.
        holder.entryIndex = position;

        QuickTipFeedback data = getItem(position);
        setViewHeader(holder, data, parent.getContext());
        // The body shows the business photo and the feedback text.
        holder.setData(data.getBusiness().getPhotoUrl(), -1.0F, -1, data.getText());

        // The edit button and the feedback area carry the row position as an Integer tag, which
        // mEditListener and mFeedbackTextListener read back.
        holder.editButton.setTag(Integer.valueOf(position));
        holder.editButton.setOnClickListener(mEditListener);
        holder.editButton.setVisibility(View.VISIBLE);

        List<QuickTipFeedback.CondensedUser> dataUsers = mFeedbackUsers.get(data.getQuicktipId());
        // The count is the number of feedback users recorded for this tip, e.g. three feedbacks on
        // one tip show 3.
        holder.setFeedbackCount(dataUsers.size(), R.plurals.new_positive_feedback_count);
        holder.feedbackHolder.setOnClickListener(mFeedbackTextListener);
        holder.feedbackHolder.setTag(Integer.valueOf(position));
        holder.setFeedbackUserImages(dataUsers, mUserProfileListener);

        convertView.setOnClickListener(mBizClickListener);
        return convertView;
    }

    /**
     * Removes all data related to this quicktip from the adapter.
     * 
     * @param tip The quicktip to remove.
     */
    public void deleteQuicktip(QuickTip tip) {
        String quicktipId = tip.getId();

        // All three structures must drop the tip, or getView and the listeners would still see
        // entries for it.
        mFeedbackUsers.remove(quicktipId);
        mTipFeedbacks.remove(quicktipId);

        Iterator<QuickTipFeedback> iter = mFeedbacks.iterator();
        while (iter.hasNext()) {
            QuickTipFeedback feedback = iter.next();
            if (feedback.getQuicktipId().equals(quicktipId)) {
                iter.remove();
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Updates a quicktip when the text changes.
     * 
     * @param tip The edited quicktip with the new text.
     */
    public void updateQuicktipText(QuickTip tip) {
        // Matches by tip id, so the row for that tip shows the new text.
        for (QuickTipFeedback feedback : mFeedbacks) {
            if (feedback.getQuicktipId().equals(tip.getId())) {
                feedback.setText(tip.getText());
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mFeedbacks.clear();
        mFeedbackUsers.clear();
        mTipFeedbacks.clear();
        notifyDataSetChanged();
    }

    /**
     * Grouping example with tip ids as letters: feedbacks A1, B1, A2 give rows [A1, B1], users A
     * to two users and B to one, and mTipFeedbacks A to [A1, A2] and B to [B1]. Repeated calls
     * extend existing groups rather than replacing them.
     */
    public void addQuicktipFeedbacks(ArrayList<QuickTipFeedback> feedbacks) {
        for (QuickTipFeedback feedback : feedbacks) {
            String quicktipId = feedback.getQuicktipId();
            List<QuickTipFeedback.CondensedUser> users;

            if (mFeedbackUsers.containsKey(quicktipId)) {
                // If we've seen feedback for this quicktip already, grab its list of users
                users = mFeedbackUsers.get(quicktipId);
            } else {
                // First feedback for this quicktip, add it to our base list and start a new user list
                mFeedbacks.add(feedback);
                users = new ArrayList<QuickTipFeedback.CondensedUser>();
            }

            users.add(new QuickTipFeedback.CondensedUser(feedback.getUserId(), feedback.getUserPhotoUrl()));
            // Putting back an existing list changes nothing; for a new tip this stores the freshly
            // made list.
            mFeedbackUsers.put(quicktipId, users);

            // The per-tip feedback list is created the first time a tip id is seen.
            ArrayList<QuickTipFeedback> tipFeedbacks = mTipFeedbacks.get(quicktipId);
            if (tipFeedbacks == null) {
                tipFeedbacks = new ArrayList<QuickTipFeedback>();
                mTipFeedbacks.put(quicktipId, tipFeedbacks);
            }
            tipFeedbacks.add(feedback);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFeedbacks.size();
    }

    @Override
    public QuickTipFeedback getItem(int position) {
        return mFeedbacks.get(position);
    }

    private void setViewHeader(FeedListAdapter.FeedViewHolder holder, QuickTipFeedback feedback, Context context) {
        // With no creation date the header gets a null time-ago string.
        Date created = feedback.getDateCreated();
        String dateStr = null;
        if (created != null) {
            dateStr = StringUtils.timeAgoForDate(context, created);
        }
        holder.setHeader(R.drawable.quicktip_icon, context.getString(R.string.my_quicktip), feedback.getBusiness()
                .getName(), dateStr);
    }

    public View.OnClickListener mBizClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The whole cell carries the FeedViewHolder tag, whose entryIndex was set in getView.
            int position = ((FeedListAdapter.FeedViewHolder) v.getTag()).entryIndex;
            mFeedbackCallback.fireClick(mFeedbacks.get(position));
        }
    };


    public View.OnClickListener mUserProfileListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped user image's tag is read as the id of the user to open.
            String userId = (String) v.getTag();
            mFeedbackCallback.fireUserProfile(userId);
        }
    };

    public View.OnClickListener mEditListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((Integer) v.getTag()).intValue();
            mFeedbackCallback.fireEdit(mFeedbacks.get(position), position);
        }
    };

    public View.OnClickListener mFeedbackTextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Check to see how many people gave feedback to this quicktip. If we have more than 1, open the list of
            // users and if there's only 1, go to that user's profile.
            int position = (Integer) v.getTag();
            QuickTipFeedback feedback = mFeedbacks.get(position);
            String quicktipId = feedback.getQuicktipId();

            // A tip with no recorded users does nothing, and so does an empty list, since neither
            // size branch matches it.
            List<QuickTipFeedback.CondensedUser> userList = mFeedbackUsers.get(quicktipId);
            if (userList != null) {
                if (userList.size() == 1) {
                    mFeedbackCallback.fireUserProfile(userList.get(0).id);
                } else if (userList.size() > 1) {
                    ArrayList<String> userIds = new ArrayList<String>();
                    for (QuickTipFeedback.CondensedUser user : userList) {
                        userIds.add(user.id);
                    }
                    // This tip's feedbacks are passed here, not the collected userIds.
                    mFeedbackCallback.fireUserList(quicktipId, mTipFeedbacks.get(quicktipId));
                }
            }
        }
    };
}
