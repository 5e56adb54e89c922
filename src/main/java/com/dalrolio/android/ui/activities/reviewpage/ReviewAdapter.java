/*
 * List adapter for business reviews that can append a single error row after them. When setError
 * stores a non-null error, getCount grows by one, and any position at or past the review count is
 * the error row: it has its own view type, is disabled and has no item. getView dispatches on the
 * view type to build either a review cell through a ViewHolder or a centred TextView with the
 * error's message. Setting the error back to null removes the row.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.Date;
import java.util.List;

public class ReviewAdapter extends ListBasedAdapter<YelpBusinessReview> {
    private static final int ERROR_VIEW = 1;
    private static final int REVIEW_VIEW = 0;

    /**
     * Non-null means an error row follows the reviews; only setError changes it.
     */
    private YelpException mError;

    public void setError(final YelpException e) {
        mError = e;
    }

    @Override
    public int getCount() {
        int rtVal = super.getCount();

        // Example: 4 reviews with an error set gives 5 rows, the last one being the error.
        if (mError != null) {
            ++rtVal;
        }

        return rtVal;
    }

    @Override
    public int getItemViewType(int position) {
        return positionIsError(position) ? ERROR_VIEW : REVIEW_VIEW;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Only the error row is disabled, so all items are enabled exactly when no error is set.
        return mError == null;
    }

    @Override
    public boolean isEnabled(int position) {
        return !positionIsError(position);
    }

    @Override
    public List<YelpBusinessReview> getContents() {
        return super.getContents();
    }

    @Override
    public YelpBusinessReview getItem(int position) {
        return positionIsError(position) ? null : super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private boolean positionIsError(final int position) {
        // Uses >= so any position past the reviews counts as the error row; with no error set,
        // this is always false.
        return (mError != null) && (position >= super.getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtVal = convertView;

        switch (getItemViewType(position)) {
        case REVIEW_VIEW:
            rtVal = makeReviewCell(position, convertView, parent);
            break;
        case ERROR_VIEW:
            rtVal = makeErrorCell(position, convertView, parent);
            break;
        // Not reached with the two types getItemViewType returns; it would log and return
        // convertView unchanged.
        default:
            Log.e(getClass().getName(), String.format(
                    "Could not detect the view type of the position %d, probably gonna see a crash", position));
            break;
        }

        return rtVal;
    }
    
    public View makeReviewCell(int position, View convertView, ViewGroup parent) {
        // Cells inflated here get a holder with isLongText false, so their counts below show bare
        // numbers instead of plural phrases.
        if (convertView == null) {
            final Context context = parent.getContext();

            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.panel_business_review, parent, false);

            convertView.setTag(new ViewHolder(convertView, false));
        }
        
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final YelpBusinessReview review = getItem(position);
        final Resources res = convertView.getContext().getResources();
        
        // Name & elite badge
        holder.mName.setText(review.getUserName());
        if (review.isUserElite()) {
            holder.mElite.setVisibility(View.VISIBLE);
            // The elite label formats the current date, not a date from the review, with the
            // elite_format pattern.
            holder.mElite.setText(DateFormat.format(res.getString(R.string.elite_format), new Date()));
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout is the same for
            // elite and non-elite users.
            holder.mElite.setVisibility(View.INVISIBLE);
        }
        
        // Number of users' friends, reviews, and tips
        holder.mNumFriends.setText(holder.mIsLongText
                ? res.getQuantityString(R.plurals.friend_count, review.getUserFriendCount(), review.getUserFriendCount())
                : Integer.toString(review.getUserFriendCount()));
        holder.mNumReviews.setText(holder.mIsLongText
                ? res.getQuantityString(R.plurals.review_count, review.getReviewCount(), review.getReviewCount())
                : Integer.toString(review.getReviewCount()));
        holder.mNumTips.setText(holder.mIsLongText
                ? res.getQuantityString(R.plurals.tip_count, review.getUserTipCount(), review.getUserTipCount())
                : Integer.toString(review.getUserTipCount()));
        holder.mUserPhoto.setAlwaysClip(holder.mIsLongText);
        
        // User location rank
        if (review.getUserCheckInCount() > 0) {
            holder.mCheckInCount.setText(StringUtils.htmlFormatPlural(convertView.getContext(), 
                    R.plurals.checkin_count, review.getUserCheckInCount()));
            holder.mCheckInCount.setVisibility(View.VISIBLE);
            holder.mCheckInCount.setCompoundDrawablesWithIntrinsicBounds(
                    review.getUserLocationRank().getRankIcon(), 0, 0, 0);
        } else {
            // GONE removes the check-in line entirely when the user has no check-ins.
            holder.mCheckInCount.setVisibility(View.GONE);
        }
        
        // Profile photo & rating
        holder.mUserPhoto.reset();
        holder.mUserPhoto.setImageUrl(review.getUserPhotoUrl(), R.drawable.blank_user_medium);
        // Scales the rating by two for the drawable level using integer math: a rating of 4 gives
        // level 8, and 5 gives 10.
        holder.mImgRating.setImageLevel(review.getRating() * 10 / 5);
        
        // Review
        holder.mReviewContent.setText(review.getText());
        
        // Date
        final String timeAgo = res.getString(R.string.time_ago,
                StringUtils.localizedTimeAgoString(convertView.getContext(), review.getDateModified()));
        holder.mReviewDate.setText(timeAgo);

        return convertView;
    }

    public View makeErrorCell(final int position, View rtVal, final ViewGroup parent) {
        if (rtVal == null) {
            // The error cell is a plain TextView built in code, filling the list's width, with
            // ScreenDensity._5dip padding on every side.
            rtVal = new TextView(parent.getContext());
            rtVal.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT, 1));
            rtVal.setPadding(ScreenDensity._5dip, ScreenDensity._5dip, ScreenDensity._5dip, ScreenDensity._5dip);
        }

        final TextView casted = (TextView) rtVal;
        // Gravity, style and text are set on every bind so a recycled error cell shows the current
        // error; mError is non-null whenever this row exists.
        casted.setGravity(Gravity.CENTER);
        casted.setTextAppearance(parent.getContext(), R.style.ErrorLoadingText);
        casted.setText(mError.getMessage(parent.getContext()));

        return rtVal;
    }

    /**
     * Caches the child views of a review cell; mIsLongText is fixed at construction and decides
     * how makeReviewCell prints the user's counts.
     */
    public static final class ViewHolder {
        public  final ImageView mImgRating;
        public final TextView mReviewDate;
        public final TextView mReviewContent;
        public final TextView mCheckInCount;
        public final WebImageView mUserPhoto;
        public final TextView mName;
        public final TextView mElite;
        public final TextView mNumFriends;
        public final TextView mNumReviews;
        public final TextView mNumTips;
        public final boolean mIsLongText;

        public ViewHolder(final View v, final boolean isLongText) {
            mIsLongText = isLongText;
            
            mImgRating = (ImageView) v.findViewById(R.id.business_review_star_rating);
            mReviewDate = (TextView) v.findViewById(R.id.business_review_review_date);
            mReviewContent = (TextView) v.findViewById(R.id.business_review_review_content);
            mCheckInCount = (TextView) v.findViewById(R.id.business_review_check_in_count);
            mUserPhoto = (WebImageView) v.findViewById(R.id.user_photo);
            mName = (TextView) v.findViewById(R.id.user_name);
            mElite = (TextView) v.findViewById(R.id.user_elite);
            mNumFriends = (TextView) v.findViewById(R.id.user_friend_count);
            mNumReviews = (TextView) v.findViewById(R.id.user_review_count);
            mNumTips = (TextView) v.findViewById(R.id.user_tip_count);
        }
    }
}
