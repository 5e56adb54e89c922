/*
 * List adapter that renders a user's check-ins, one cell per check-in, each with a like toggle, a
 * comment button and a comment box. Each control kind has one OnClickPendingResult, built from a
 * PendingIntent passed to the constructor and shared by every cell, and getView stores the cell's
 * check-in as the tag of each control. Cells are recycled through a ViewHolder kept under the
 * R.id.viewholder tag. save and restore carry the list contents through a Bundle under the same
 * key.
 */
package com.dalrolio.android.ui.activities.profile;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.ui.activities.friendcheckins.OnClickPendingResult;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.ui.widgets.SpannedImageButton;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;

public final class UserCheckInAdapter extends ListBasedAdapter<YelpCheckIn> {
    /**
     * Names passed to every OnClickPendingResult along with its PendingIntent; the class-name
     * prefix makes them unique to this adapter.
     */
    public static final String DATA = UserCheckInAdapter.class.getName() + ".data";
    public static final String CHECKED = UserCheckInAdapter.class.getName() + ".checked";

    /**
     * When non-null, this user is pushed into each check-in as it is bound; null leaves the
     * check-ins as they are.
     */
    private final User mUser;
    private final OnClickPendingResult mLikeButton;
    private final OnClickPendingResult mCommentButton;
    private final OnClickPendingResult mCommentBox;

    /**
     * One listener object per control kind, shared by all cells; getView tags each control with
     * the check-in the cell shows.
     */
    public UserCheckInAdapter(User user, PendingIntent likeListener, PendingIntent commentListener, PendingIntent boxListener) {
        super();
        mUser = user;
        mLikeButton = new OnClickPendingResult(likeListener, DATA, CHECKED);
        mCommentButton = new OnClickPendingResult(commentListener, DATA, CHECKED);
        mCommentBox = new OnClickPendingResult(boxListener, DATA, CHECKED);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        // Only new cells inflate the layout and build a ViewHolder; recycled cells reuse the
        // holder stored under R.id.viewholder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.panel_my_checkins_cell, parent, false);
            convertView.setTag(R.id.viewholder, new ViewHolder(convertView));
        }

        final YelpCheckIn checkIn = getItem(position);
        if (mUser != null) {
            // This changes the check-in item itself, so the update stays in the adapter's list
            // after the cell is gone.
            checkIn.updateUser(mUser);
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag(R.id.viewholder);

        // Stars
        UtilUI.setRatingImage(viewHolder.stars, checkIn.getBusiness().getAvgRating());

        // Business name
        viewHolder.businessName.setText(checkIn.getBusinessName());

        viewHolder.checkInCountText.setText(StringUtils.htmlFormatPlural(context, R.plurals.checkins_here_textFormat,
                checkIn.getTotalCount()));
        viewHolder.checkInCountText.setCompoundDrawablesWithIntrinsicBounds(checkIn.getLocationRankTitle().getRankIcon(), 0,
                0, 0);

        viewHolder.commentBox.setText(checkIn.getCommentCountLikeCountText(context));

        viewHolder.reviewCount.setText(StringUtils.htmlFormatPlural(context, R.plurals.review_count,
                checkIn.getBusiness().getReviewCount()));
        viewHolder.timeAgo.setText(StringUtils.timeAgoForDate(context, checkIn.getDateCreated()));

        viewHolder.imageView.setImageUrl(checkIn.getBusiness().getPhotoUrl());

        // The listener is detached before setChecked so restoring a recycled cell's state does not
        // fire a like toggle, then reattached.
        viewHolder.likeButton.setOnCheckedChangeListener(null);
        viewHolder.likeButton.setChecked(checkIn.getFeedback().isLikedByUser(context));
        viewHolder.likeButton.setOnCheckedChangeListener(mLikeButton);
        // The tag is reset on every bind because a recycled cell would otherwise still point at
        // the check-in it showed before.
        viewHolder.likeButton.setTag(checkIn);

        viewHolder.commentButton.setOnClickListener(mCommentButton);
        viewHolder.commentButton.setTag(checkIn);

        viewHolder.commentBox.setOnClickListener(mCommentBox);
        viewHolder.commentBox.setTag(checkIn);

        return convertView;
    }

    // Save and restore this adapter
    public void save(final Bundle outState) {
        // Copies the contents into an ArrayList, as putParcelableArrayList takes; the "list" key
        // must match the one in restore.
        outState.putParcelableArrayList("list", new ArrayList<YelpCheckIn>(getContents()));
    }

    public void restore(final Bundle savedInstanceState) {
        // A null Bundle, as on a first creation, leaves the current contents untouched.
        if (savedInstanceState != null) {
            setContents(savedInstanceState.getParcelableArrayList("list"));
        }
    }

    /**
     * Holds the cell's child views so findViewById runs once per inflated cell, not on every bind.
     */
    class ViewHolder {
        final ImageView stars;
        final SpannedImageButton likeButton;
        final SpannedImageButton commentButton;
        final TextView businessName;
        final TextView checkInCountText;
        final TextView commentBox;
        final TextView reviewCount;
        final TextView timeAgo;
        final WebImageView imageView;

        public ViewHolder(View v) {
            stars = (ImageView) v.findViewById(R.id.stars);
            likeButton = (SpannedImageButton) v.findViewById(R.id.like_button);
            commentButton = (SpannedImageButton) v.findViewById(R.id.comment_button);
            businessName = (TextView) v.findViewById(R.id.business_name);
            checkInCountText = (TextView) v.findViewById(R.id.checkin_count_text);
            commentBox = (TextView) v.findViewById(R.id.comment_box);
            reviewCount = (TextView) v.findViewById(R.id.review_count);
            timeAgo = (TextView) v.findViewById(R.id.time_ago);
            imageView = (WebImageView) v.findViewById(R.id.business_image);
        }
    }
}
