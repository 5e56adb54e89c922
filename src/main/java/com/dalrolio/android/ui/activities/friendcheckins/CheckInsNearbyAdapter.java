/*
 * Binds check-ins to list rows of five types. getItemViewType sorts each check-in by three tests:
 * whether it is external, whether its location rank is above USER, and whether it has a tip.
 * getView inflates one of two layouts and builds a ViewHolder that rearranges that layout for the
 * row's type, then fills the row; Yelp check-ins get extra data through prepareYelpCheckInCell.
 * Formatted strings are cached per position in small LRU caches, and notifyDataSetChanged empties
 * them. Like, comment and thread taps go out through OnClickPendingResult, which reads back the
 * check-in stored as each view's tag.
 */
package com.dalrolio.android.ui.activities.friendcheckins;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.CheckIn;
import com.dalrolio.android.serializable.ExternalCheckIn;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.ui.util.ClearableAdapter;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.ui.widgets.SpannedImageButton;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

/**
 * Adapter for Checkin panels.
 * <p/>
 * Constructor takes in "cityTitleMode" which modifies the standard checkin cell to show the location instead of distance.
 * <p/>
 * The listeners for the comment views are attached to the viewholder when it's created.
 */
public class CheckInsNearbyAdapter extends ListBasedAdapter<CheckIn> implements ClearableAdapter {
    /**
     * Row-type ids returned by getItemViewType; they must stay within 0 to 4 because
     * getViewTypeCount reports 5, and the list recycles a row only into a position of the same
     * type.
     */
    private static final int TYPE_EXTERNAL = 0;
    private static final int TYPE_INTERNAL = 1;
    private static final int TYPE_INTERNAL_WITH_TIP = 2;
    private static final int TYPE_INTERNAL_LOCATION_STATUS = 3;
    private static final int TYPE_INTERNAL_WITH_TIP_AND_LOCATION_STATUS = 4;
    /**
     * Extra keys under which OnClickPendingResult puts the tapped check-in and the like button's
     * checked state into the intent it sends.
     */
    public static final String DATA_EXTRA = CheckInsNearbyAdapter.class.getSimpleName() + ".data";
    public static final String CHECKED_EXTRA = CheckInsNearbyAdapter.class.getSimpleName() + ".checked";

    /**
     * Built by the setters below. getView attaches the comment and thread listeners only when it
     * inflates a row, so those two must be set before rows are created to reach every row; the
     * like listener is reattached on every bind.
     */
    private OnClickPendingResult mLikeListener;
    private OnClickPendingResult mCommentListener;
    private OnClickPendingResult mViewThreadListener;

    private final boolean mCityTitleMode;
    /**
     * Formatted text keyed by list position, ten entries per cache, so scrolling back over recent
     * rows skips reformatting; a position names the same item only until the data changes, which
     * is why notifyDataSetChanged empties them.
     */
    private final LruCache<Integer, String> mCachedDistances;
    private final LruCache<Integer, CharSequence> mCachedCheckinCounts;
    private final LruCache<Integer, CharSequence> mCachedReviewCounts;
    private final LruCache<Integer, CharSequence> mCachedCheckInTimes;
    private final LruCache<Integer, CharSequence> mCachedCommentCounts;

    /**
     * Uses the distance display rather than the location, since it passes false for city-title
     * mode.
     */
    public CheckInsNearbyAdapter(List<CheckIn> contents) {
        this(false);
        setContents(contents);
    }

    //cityTitleMode shows the location of the checkin in the lower-left corner
    //instead of its distance from the user's current location
    public CheckInsNearbyAdapter(boolean cityTitleMode) {
        mCityTitleMode = cityTitleMode;
        mCachedDistances = new LruCache<Integer, String>(10);
        mCachedCheckinCounts = new LruCache<Integer, CharSequence>(10);
        mCachedReviewCounts = new LruCache<Integer, CharSequence>(10);
        mCachedCheckInTimes = new LruCache<Integer, CharSequence>(10);
        mCachedCommentCounts = new LruCache<Integer, CharSequence>(10);
    }

    /**
     * Each setter wraps its PendingIntent with the shared extra keys; calling one again replaces
     * the listener object, but comment and thread views in rows already inflated keep the old one.
     */
    public void setLikeButtonListener(PendingIntent likeButtonClick) {
        mLikeListener = new OnClickPendingResult(likeButtonClick, DATA_EXTRA, CHECKED_EXTRA);
    }

    public void setCommentButtonListener(PendingIntent commentButtonClick) {
        mCommentListener = new OnClickPendingResult(commentButtonClick, DATA_EXTRA, CHECKED_EXTRA);
    }

    public void setViewThreadListener(PendingIntent viewThreadClick) {
        mViewThreadListener = new OnClickPendingResult(viewThreadClick, DATA_EXTRA, CHECKED_EXTRA);
    }

    public List<CheckIn> getCheckIns() {
        return getContents();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        final Context c = parentView.getContext();

        // External check-ins get their own layout; all four internal types share one layout that
        // ViewHolder then adjusts per type.
        if (convertView == null) {
            // create view here so that view creation can be customized for different types

            int res = R.layout.panel_yelp_checkin_row_with_tip_and_comment;
            if (getItemViewType(position) == TYPE_EXTERNAL) {
                res = R.layout.panel_external_checkin_row;
            }

            convertView = LayoutInflater.from(c).inflate(res, parentView, false);
            // The layout is rearranged once per inflation; this holds across recycling because a
            // convertView is only handed back for the same view type.
            ViewHolder holder = new ViewHolder(getItemViewType(position), convertView);
            convertView.setTag(R.id.viewholder, holder);

            // External rows never reach prepareYelpCheckInCell, so no like or comment data is
            // bound to them and they get no listeners.
            if (getItemViewType(position) != TYPE_EXTERNAL) {
                // attach listeners only for views we should have
                holder.comment.setOnClickListener(mViewThreadListener);
                holder.commentButton.setOnClickListener(mCommentListener);
            }
        }
        // get the viewholder
        ViewHolder holder = (ViewHolder)convertView.getTag(R.id.viewholder);
        final CheckIn checkIn = getItem(position);

        // An empty cached value counts as a miss, so an empty string is rebuilt on every bind. For
        // example, position 4 is formatted once and then reused until ten newer positions evict it
        // or the data changes.
        CharSequence reviewText = mCachedReviewCounts.get(position);
        if (TextUtils.isEmpty(reviewText)) {
            reviewText = StringUtils.htmlFormatPlural(c, R.plurals.review_count, checkIn.getBusiness().getReviewCount());
            mCachedReviewCounts.put(position, reviewText);
        }
        holder.reviewCount.setText(reviewText);
        UtilUI.setRatingCompoundDrawable(holder.reviewCount, checkIn.getBusiness().getAvgRating());
        holder.userImage.setImageUrl(checkIn.getUserPhotoUrl());
        holder.userName.setText(checkIn.getUserName());

        YelpBusiness business = checkIn.getBusiness();
        holder.businessName.setText(business.getName());

        // In city-title mode the slot shows the location uncached; otherwise it shows the business
        // distance, formatted with the locale's leading-zero setting and cached.
        if (mCityTitleMode) {
            holder.distanceAway.setText(checkIn.getLocation());
        } else if (mCachedDistances != null) {
            String distance = mCachedDistances.get(position);
            if (distance == null) {
                distance = checkIn.getBusiness().getDistanceFormatted(c, true, AppData.from(c).getLocaleSettings().hasLeadingZeros());
                mCachedDistances.put(position, distance);
            }
            holder.distanceAway.setText(distance);
        }

        CharSequence timeAgoText = mCachedCheckInTimes.get(position);
        if (TextUtils.isEmpty(timeAgoText)) {
            timeAgoText = StringUtils.timeAgoForDate(parentView.getContext(), checkIn.getDateCreated());
            mCachedCheckInTimes.put(position, timeAgoText);
        }
        holder.timeAgo.setText(timeAgoText);

        // app checkin
        if (checkIn.getAppName() != null) {
            holder.appName.setText(c.getString(R.string.via_format, checkIn.getAppName()));
        } else {
            holder.appName.setText(null);
        }

        // Only YelpCheckIn items get counts, like state, tip and comments; external ones stop
        // here.
        if (checkIn instanceof YelpCheckIn) {
            prepareYelpCheckInCell(position, (YelpCheckIn)checkIn, holder, parentView);
        }
        return convertView;
    }

    private void prepareYelpCheckInCell(int position, YelpCheckIn checkIn, ViewHolder holder, ViewGroup parentView) {
        final Context c = parentView.getContext();
        final int checkInCount = checkIn.getTotalCount();

        // This cache alone is tested for null rather than emptiness, so an empty string is reused
        // instead of rebuilt.
        CharSequence checkIns = mCachedCheckinCounts.get(position);
        if (checkIns == null) {
            checkIns = StringUtils.htmlFormatPlural(c, R.plurals.checkins_here_textFormat, checkInCount, true);
            mCachedCheckinCounts.put(position, checkIns);
        }

        // The listener is detached before setChecked so that restoring a recycled row's like state
        // does not send the like PendingIntent as if the user had tapped.
        holder.likeButton.setOnCheckedChangeListener(null);
        holder.likeButton.setChecked(checkIn.getFeedback().isLikedByUser(c));
        holder.likeButton.setOnCheckedChangeListener(mLikeListener);
        // These tags carry the check-in to OnClickPendingResult, which reads it back with getTag;
        // they are reset on each bind because rows are recycled.
        holder.likeButton.setTag(checkIn);
        holder.commentButton.setTag(checkIn);
        holder.comment.setTag(checkIn);

        // This is the same test getItemViewType uses, so rows that pass it were built with
        // checkInCount left visible; rows that fail it had that view hidden by ViewHolder.
        boolean locationIsSpecial = checkIn.getLocationRankTitle().greaterThan(RankTitle.Rank.USER);

        if (locationIsSpecial) {
            holder.checkInCount.setText(checkIns);
            holder.checkInCount.setCompoundDrawablesWithIntrinsicBounds(checkIn.getLocationRankTitle().getRankIcon(), 0,
                0, 0);
        }

        holder.tip.setText(checkIn.getTip());

        // The whole comment and like text is bolded once and the spanned result cached; an empty
        // result is cached as is, but the isEmpty check recomputes it on the next bind.
        CharSequence commentCountText = mCachedCommentCounts.get(position);
        if (TextUtils.isEmpty(commentCountText)) {
            CharSequence comments = checkIn.getCommentCountLikeCountText(c);
            // style the whole comment/like count text bold
            if (!TextUtils.isEmpty(comments)) {
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                SpannableStringBuilder ssb = new SpannableStringBuilder(comments);
                ssb.setSpan(bold, 0, comments.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                comments = ssb;
            }
            commentCountText = comments;
            mCachedCommentCounts.put(position, commentCountText);
        }
        holder.comment.setText(commentCountText);
    }

    @Override
    public int getItemViewType(int position) {
        CheckIn checkIn = getItem(position);
        int type;
        if (checkIn == null) {
            type = -1; //getView will NPE if this happens
        } else if (checkIn instanceof ExternalCheckIn) {
            type = TYPE_EXTERNAL;
        } else {
            // Any item that is not external is cast to YelpCheckIn. Example: a rank above USER
            // with tip "" gives 3, a USER rank with tip "Try the soup" gives 2, both give 4, and
            // neither gives 1.
            final boolean locationIsSpecial = ((YelpCheckIn)checkIn).getLocationRankTitle().greaterThan(RankTitle.Rank.USER);
            final boolean hasTip = !TextUtils.isEmpty(((YelpCheckIn)checkIn).getTip());

            if (locationIsSpecial && !hasTip) {
                type = TYPE_INTERNAL_LOCATION_STATUS;
            } else if (!locationIsSpecial && hasTip) {
                type = TYPE_INTERNAL_WITH_TIP;
            } else if (locationIsSpecial && hasTip) {
                type = TYPE_INTERNAL_WITH_TIP_AND_LOCATION_STATUS;
            } else {
                type = TYPE_INTERNAL;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Counts the five TYPE_ constants, 0 to 4.
        return 5;
    }

    @Override
    public void notifyDataSetChanged() {
        // Caches are cleared before the superclass triggers rebinding, so rows read fresh text
        // rather than text from whatever item used to sit at their position.
        clearCaches();
        super.notifyDataSetChanged();
    }

    /**
     * clear all caches, used whenever the data set changes
     */
    private void clearCaches() {
        mCachedCheckinCounts.evictAll();
        mCachedCheckInTimes.evictAll();
        mCachedCommentCounts.evictAll();
        mCachedDistances.evictAll();
        mCachedReviewCounts.evictAll();
    }

    public static final class ViewHolder {
        public final TextView reviewCount;
        public final WebImageView userImage;
        public final TextView userName;
        public final TextView businessName;
        public final TextView distanceAway;
        public final TextView timeAgo;
        public final TextView appName;
        public final TextView checkInCount;
        public final TextView tip;
        public final TextView comment;
        public final SpannedImageButton likeButton;
        public final View commentButton;

        public ViewHolder(int viewType, View view) {
            reviewCount = (TextView)view.findViewById(R.id.review_count);
            userImage = (WebImageView)view.findViewById(R.id.panel_checkin_image);
            userName = (TextView)view.findViewById(R.id.panel_checkin_user_name);
            businessName = (TextView)view.findViewById(R.id.panel_checkin_businessname);
            distanceAway = (TextView)view.findViewById(R.id.panel_checkin_distance);
            timeAgo = (TextView)view.findViewById(R.id.panel_checkin_time_ago);
            appName = (TextView)view.findViewById(R.id.panel_checkin_appname);
            checkInCount = (TextView)view.findViewById(R.id.checkin_count_text);
            tip = (TextView)view.findViewById(R.id.tip_text);
            comment = (TextView)view.findViewById(R.id.comment_box);
            likeButton = (SpannedImageButton)view.findViewById(R.id.like_button);
            commentButton = view.findViewById(R.id.comment_button);
            applyViewTypeConstraints(viewType);
        }

        /**
         * Trace for WITH_TIP: both blocks run; the first shows the tip and puts the comment below
         * it, and the second hides checkInCount and sets BELOW reviewCount, then BELOW tip again,
         * which replaces the earlier anchor. INTERNAL runs only the second block, so the comment
         * sits below the review count. LOCATION_STATUS and EXTERNAL are left untouched.
         */
        void applyViewTypeConstraints(int viewType) {
            if (viewType == TYPE_INTERNAL_WITH_TIP_AND_LOCATION_STATUS || viewType == TYPE_INTERNAL_WITH_TIP) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)comment.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, tip.getId());
                comment.setLayoutParams(params);
                tip.setVisibility(View.VISIBLE);
            }

            // if there is no complex information in the cell below the review count, we can safely hide that
            // section and move the comment below the review bubble
            if (viewType == TYPE_INTERNAL || viewType == TYPE_INTERNAL_WITH_TIP) {
                checkInCount.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)comment.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, reviewCount.getId());
                if (viewType == TYPE_INTERNAL_WITH_TIP) {
                    params.addRule(RelativeLayout.BELOW, tip.getId());
                }
            }
        }
    }
}
