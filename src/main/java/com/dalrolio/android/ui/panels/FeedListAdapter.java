/*
 * Backs a list view with FeedEntry rows, drawing photo entries as a row of up to three thumbnails
 * and every other entry as a cell with image, rating, review count, info text and an edit or
 * feedback button. getView picks the layout by entry class, and both paths share setViewHeader,
 * which caches relative-time strings by position in mTimeAgos. Each row stores positions in view
 * tags that the shared click listeners read back to find the entry and pass it to the
 * FeedEntryCallback. Thumbnail taps instead send the PendingIntent from setPhotoViewIntent, which
 * the receiver decodes with getPhotosAndSelection and getEntryIndex.
 */
package com.dalrolio.android.ui.panels;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.serializable.FeedEntry;
import com.dalrolio.android.serializable.FeedEntry.BizPhotoFeedEntry;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.QuickTipFeedback;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.BusinessListAdapter;
import com.dalrolio.android.ui.util.ClearableAdapter;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter class for feed streams and lists of businesses widgets.
 */
public class FeedListAdapter extends BaseAdapter implements BusinessListAdapter, ClearableAdapter {

    /**
     * View types for feed entries
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    /**
     * The view type values must stay within 0 to getViewTypeCount() minus one, which here means 0
     * and 1.
     */
    private static final int VIEW_TYPE_PHOTO = 1;

    /**
     * These extra keys are shared by the thumbnail click intent and the static readers
     * getPhotosAndSelection and getEntryIndex.
     */
    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_SUB_INDEX = "index";
    private static final String KEY_ENTRY_INDEX = "entry_index";

    /**
     * Passed to getPhotoURL and getSubTitle so each entry can render differently per feed type.
     */
    private FeedType mType;
    private ArrayList<FeedEntry> mFeedEntries;
    private FeedEntryCallback mEntryCallback;
    /**
     * Relative-time header strings cached by list position; the whole cache is cleared whenever
     * entries are removed, so a position never shows another entry's time.
     */
    private SparseArray<String> mTimeAgos;
    /**
     * Sent on thumbnail taps; it must be set before a photo row is tapped, since the listener
     * calls send on it directly.
     */
    private PendingIntent mPendingIntent;

    /**
     * Receives the entry behind each row, edit, feedback list and feedback toggle click; all four
     * listeners look the entry up by position in mFeedEntries when the click happens.
     */
    public interface FeedEntryCallback {
        public void fireClick(FeedEntry currentFeedEntry);

        public void fireEdit(FeedEntry currentFeedEntry);

        public void fireFeedbackClick(FeedEntry currentFeedEntry);

        public void fireFeedbackToggleButtonClick(FeedEntry currentFeedEntry, FeedbackToggleButton button);
    }

    /**
     * @param mContext - used to get string resources
     * @param mType    - the type of feed
     */
    public FeedListAdapter(Context mContext, FeedType mType, FeedEntryCallback editCallback) {
        // Neither context argument is kept; mTimeAgos starts empty and entries arrive through
        // addFeedEntries.
        this.mType = mType;
        mFeedEntries = new ArrayList<FeedEntry>();
        mEntryCallback = editCallback;
        mTimeAgos = new SparseArray<String>();
    }

    public void setPhotoViewIntent(PendingIntent pendingIntent) {
        mPendingIntent = pendingIntent;
    }

    /**
     * Reads the extras the thumbnail listener writes: the tapped entry's whole photo list and the
     * tapped slot's index, defaulting to 0 when absent, returned as the pair (index, photos).
     */
    public static Pair<Integer, ArrayList<Photo>> getPhotosAndSelection(Intent data) {
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(KEY_PHOTOS);
        int index = data.getIntExtra(KEY_SUB_INDEX, 0);
        return Pair.create(index, photos);
    }

    /**
     * Position of the photo row that was tapped, defaulting to 0 when the extra is absent.
     */
    public static int getEntryIndex(Intent data) {
        return data.getIntExtra(KEY_ENTRY_INDEX, 0);
    }

    public void addFeedEntries(Collection<FeedEntry> feedEntries) {
        // Appends to the end, so existing positions and their cached time strings stay valid.
        mFeedEntries.addAll(feedEntries);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        FeedEntry entry = getItem(position);
        // Only BizPhotoFeedEntry gets the photo layout; every other subclass uses the normal cell.
        return (entry instanceof BizPhotoFeedEntry)
                ? VIEW_TYPE_PHOTO
                : VIEW_TYPE_NORMAL;
    }

    @Override
    public boolean isEmpty() {
        return mFeedEntries.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Photo rows are disabled, so not every item is enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Photo rows are not clickable as a whole; their thumbnails carry their own listeners set
        // in getPhotoFeedView.
        return getItemViewType(position) != VIEW_TYPE_PHOTO;
    }

    @Override
    public YelpBusiness getBusiness(int position) {
        return getItem(position).getBusiness();
    }

    @Override
    public int getCount() {
        return mFeedEntries.size();
    }

    @Override
    public FeedEntry getItem(int position) {
        return mFeedEntries.get(position);
    }

    public FeedEntry getItemById(String id) {
        // Linear scan returning the first entry whose non-empty id equals id, or null. Entries
        // with a null or empty id never match, so a null or empty argument always returns null.
        FeedEntry resultFeedEntry = null;
        for (FeedEntry feedEntry : mFeedEntries) {
            if (!TextUtils.isEmpty(feedEntry.getId()) && feedEntry.getId().equals(id)) {
                resultFeedEntry = feedEntry;
                break;
            }
        }
        return resultFeedEntry;
    }

    public void deleteFeedEntryById(String id) {
        // Removes every entry with that id, not only the first, and uses the iterator so removing
        // inside the loop is allowed.
        Iterator<FeedEntry> iter = mFeedEntries.iterator();
        while (iter.hasNext()) {
            FeedEntry feedEntry = iter.next();
            if (!TextUtils.isEmpty(feedEntry.getId()) && feedEntry.getId().equals(id)) {
                iter.remove();
            }
        }
        // cached time strings are keyed by position, which may have shifted
        mTimeAgos.clear();
        notifyDataSetChanged();
    }

    public void updateFeedEntryContentById(String id, Bundle newContent) {
        // Changes the entry in place through updateContent; an unknown id still triggers a redraw.
        FeedEntry feedEntry = getItemById(id);
        if (feedEntry != null) {
            feedEntry.updateContent(newContent);
        }
        notifyDataSetChanged();
    }

    public List<FeedEntry> getFeedEntries() {
        // A read-only view backed by the live list, so later adds and removals show through it.
        return Collections.unmodifiableList(mFeedEntries);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id shifts after deleteFeedEntryById.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FeedEntry entry = getItem(position);
        return (entry instanceof BizPhotoFeedEntry)
                ? getPhotoFeedView((BizPhotoFeedEntry) entry, position, convertView, parent)
                : getNormalFeedView(entry, position, convertView, parent);

    }

    /**
     * @param entry       - FeedEntry object for current entry
     * @param position    - int position in list
     * @param convertView - view passed into getView
     * @return - customized view for list item
     */
    private View getNormalFeedView(FeedEntry entry, int position, View convertView,
                                   ViewGroup parent) {
        FeedViewHolder holder = null;
        // Rebuilds the row when there is nothing to recycle or when the recycled view's tag is not
        // a normal-cell holder, such as a photo row view.
        if (convertView == null || !(convertView.getTag() instanceof FeedViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_feed_cell, parent, false);
            holder = new FeedViewHolder(convertView);
            convertView.setTag(holder);
        }

        Context context = parent.getContext();
        holder = (FeedViewHolder) convertView.getTag();
        // Saved so that mClickListener, which reads this holder from the row's tag, can find the
        // entry.
        holder.entryIndex = position;

        // header
        setViewHeader(context, position, holder, entry);

        // image and ratings
        holder.setData(entry.getPhotoURL(mType), entry.getRating(), entry.getReviewCount(), entry.getInfoString());

        int maxLines = entry.getTextMaxLineCount();
        holder.bottomInfo.setMaxLines(maxLines);
        // Integer.MAX_VALUE means no line limit, so ellipsizing is switched off; any other cap
        // truncates the text with an ellipsis at the end.
        if (maxLines == Integer.MAX_VALUE) {
            holder.bottomInfo.setEllipsize(null);
        } else {
            holder.bottomInfo.setEllipsize(TextUtils.TruncateAt.END);
        }

        // action button/positive feedback
        holder.editButton.setVisibility(View.GONE);
        // Both buttons start hidden because the view may be recycled from an entry that showed
        // one; at most one of them is made visible below.
        holder.feedbackButton.setVisibility(View.GONE);
        // An edit intent takes priority: the edit button is shown, the info text is anchored to
        // its left, and the position goes into its tag for mEditListener.
        if (entry.getEditIntent(context) != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bottomInfo.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.action_button);
            holder.bottomInfo.setLayoutParams(params);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(mEditListener);
            holder.editButton.setTag(position);
        } else if (entry.getPositiveFeedbackCount() >= 0) {
            // Without an edit intent, a feedback count of zero or more shows the toggle button; a
            // negative count leaves both buttons hidden.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bottomInfo.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.feedback_button);
            holder.bottomInfo.setLayoutParams(params);
            holder.feedbackButton.setVisibility(View.VISIBLE);
            holder.feedbackButton.setFeedbackInfo(entry.getPositiveFeedbackCount(), entry.getFeedbackType());
            holder.feedbackButton.setFeedEntry(entry);
            holder.feedbackButton.setTag(position);
            // Entries without an id get no toggle listener, and setting null also drops any
            // listener left from a recycled row.
            if (entry.getId() != null) {
                holder.feedbackButton.setOnClickListener(mFeedbackToggleButtonClickListener);
            } else {
                holder.feedbackButton.setOnClickListener(null);
            }
        }

        // review/user feedback list button
        if (entry.getFeedbackListIntent(context) != null && entry.getPositiveFeedbackCount() > 0) {
            // The feedback list row appears only when the entry has a list intent and at least one
            // positive vote; setFeedbackCount inflates the row from its stub on first use.
            holder.setFeedbackCount(entry.getPositiveFeedbackCount(), R.plurals.positive_feedback_count);
            holder.feedbackHolder.setOnClickListener(mFeedbackClickListener);
            holder.feedbackHolder.setTag(position);
            holder.feedbackHolder.setVisibility(View.VISIBLE);
        } else if (holder.feedbackHolder != null) {
            // feedbackHolder stays null until its stub is inflated, which is why it is checked
            // before hiding.
            holder.feedbackHolder.setVisibility(View.GONE);
        }

        // Every normal row gets the same listener; it finds the entry through the holder's
        // entryIndex.
        convertView.setOnClickListener(mClickListener);
        return convertView;
    }

    private View getPhotoFeedView(final BizPhotoFeedEntry entry, final int position, View convertView,
                                  ViewGroup parent) {
        PhotoEntryViewHolder holder = null;
        // As with normal cells, a recycled view is reused only if its tag is a photo-row holder.
        if (convertView == null || !(convertView.getTag() instanceof PhotoEntryViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_image_feed_row, parent, false);
            holder = new PhotoEntryViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (PhotoEntryViewHolder) convertView.getTag();
        // The three thumbnail slots, indexed 0 to 2 to match the sub-index stored in each view's
        // tag.
        WebImageView[] views = new WebImageView[]{holder.image1, holder.image2, holder.image3};

        // Set the on click listener
        for (final WebImageView view : views) {
            // A new listener is created on every bind and captures this entry and position. On tap
            // it packs the entry's full photo list, the tapped slot from the view's tag and the
            // row position into a fill-in intent, then sends mPendingIntent with RESULT_OK. A
            // cancelled PendingIntent is only logged.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(KEY_PHOTOS, entry.mPhotos);
                    intent.putExtra(KEY_SUB_INDEX, ((Integer) v.getTag()).intValue());
                    intent.putExtra(KEY_ENTRY_INDEX, position);

                    try {
                        mPendingIntent.send(v.getContext(), Activity.RESULT_OK, intent);
                    } catch (CanceledException e) {
                        AppData.logIfDebug("FeedListAdapter", "Error! %s", e);
                    }
                }
            });
        }

        setViewHeader(parent.getContext(), position, holder, entry);

        // Hide the pictures we don't have
        int imageCount = entry.mPhotos.size();
        // Slots below the photo count are shown and tagged with their index, and the rest are
        // hidden. For example, with 5 photos slots 0 to 2 show photos 0 to 2, and with 2 photos
        // slot 2 is GONE.
        for (int i = 0; i < views.length; i++) {
            if (i < imageCount) {
                // reset clears the recycled image before the new thumbnail URL loads, with
                // no_photo_65x65 as the placeholder.
                views[i].reset();
                views[i].setVisibility(View.VISIBLE);
                views[i].setImageUrl(entry.mPhotos.get(i).getThumbnailUrl(), R.drawable.no_photo_65x65);
                views[i].setTag(i);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * @param context  - Context object
     * @param position - position in list
     * @param holder   - BaseFeedViewHolder
     * @param entry    - FeedEntry for current item
     */
    private void setViewHeader(Context context, int position, BaseFeedViewHolder holder, FeedEntry entry) {
        // get time ago string
        String dateString = mTimeAgos.get(position);
        // On a cache miss the string is computed from the entry date. When the date is null the
        // stored value is null, so the next bind at that position tries again.
        if (TextUtils.isEmpty(dateString)) {
            // compute date string
            Date date = entry.getDate();
            if (date != null) {
                dateString = StringUtils.timeAgoForDate(context, date);
            }
            // The string is stored under the position, not the entry, so it is valid only while
            // positions stay fixed; clear and deleteFeedEntryById drop the whole cache.
            mTimeAgos.append(position, dateString);

        }

        // header
        holder.setHeader(BaseFeedViewHolder.NO_ICON_ID, entry.getSubTitle(context, mType),
                entry.getTitle(), dateString);
        // This call comes after setHeader, which hides the icon for NO_ICON_ID, so whatever the
        // entry applies to the icon is not overwritten.
        entry.setHeaderIcon(holder.icon);
    }

    /**
     * The tag holds the row position set in getNormalFeedView; the clicked view is the toggle
     * button itself, and it is passed on together with its entry.
     */
    public OnClickListener mFeedbackToggleButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            FeedEntry currentFeedEntry = mFeedEntries.get(position);
            FeedbackToggleButton button = (FeedbackToggleButton) v;
            mEntryCallback.fireFeedbackToggleButtonClick(currentFeedEntry, button);
        }
    };

    /**
     * Looks up the entry from the position in the edit button's tag and passes it to fireEdit.
     */
    public OnClickListener mEditListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            FeedEntry currentFeedEntry = mFeedEntries.get(position);
            mEntryCallback.fireEdit(currentFeedEntry);
        }
    };

    /**
     * Unlike the other listeners, this one reads the position from the row's FeedViewHolder tag,
     * because the row view's tag is the holder rather than an Integer.
     */
    public OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((FeedViewHolder) v.getTag()).entryIndex;
            FeedEntry currentFeedEntry = mFeedEntries.get(position);
            mEntryCallback.fireClick(currentFeedEntry);
        }
    };

    /**
     * The tag on feedbackHolder is the row position set when the feedback list row was shown.
     */
    public OnClickListener mFeedbackClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            FeedEntry currentFeedEntry = mFeedEntries.get(position);
            mEntryCallback.fireFeedbackClick(currentFeedEntry);
        }
    };

    @Override
    public void clear() {
        mFeedEntries.clear();
        mTimeAgos.clear();
        // Drops entries and cached times, and invalidates rather than notifies a change, telling
        // the list the old data is gone.
        notifyDataSetInvalidated();
    }

    /**
     * Holder for photo rows, made of the shared header views plus three thumbnail views.
     */
    public static class PhotoEntryViewHolder extends BaseFeedViewHolder {
        public WebImageView image1;
        public WebImageView image2;
        public WebImageView image3;

        public PhotoEntryViewHolder(View convertView) {
            super(convertView);
            image1 = (WebImageView) convertView.findViewById(R.id.image_1);
            image2 = (WebImageView) convertView.findViewById(R.id.image_2);
            image3 = (WebImageView) convertView.findViewById(R.id.image_3);
        }
    }

    /**
     * Holder for normal cells. The feedback views start null and come from ViewStubs inflated on
     * first use, so rows that never show feedback never build them.
     */
    public static class FeedViewHolder extends BaseFeedViewHolder {
        public WebImageView image;
        public ImageView ratingImage;
        public TextView reviewCountText;
        public TextView bottomInfo;
        public Button editButton;
        public FeedbackToggleButton feedbackButton;
        public RelativeLayout feedbackUsers;
        public TextView feedbackCountTextView;
        public RelativeLayout feedbackHolder;
        public ViewStub stubFeedbackHolder;
        public ViewStub stubFeedbackUsers;
        public int entryIndex;
        /**
         * Plural review-count strings keyed by count and kept per holder, so repeated counts skip
         * the resource lookup.
         */
        private SparseArray<CharSequence> reviewCountTextCache;

        public FeedViewHolder(View convertView) {
            super(convertView);
            image = (WebImageView) convertView.findViewById(R.id.item_image);
            ratingImage = (ImageView) convertView.findViewById(R.id.rating_image);
            reviewCountText = (TextView) convertView.findViewById(R.id.review_count);
            bottomInfo = (TextView) convertView.findViewById(R.id.bottom_info_text);
            editButton = (Button) convertView.findViewById(R.id.action_button);
            feedbackButton = (FeedbackToggleButton) convertView.findViewById(R.id.feedback_button);
            feedbackHolder = null;
            feedbackCountTextView = null;
            feedbackUsers = null;
            stubFeedbackHolder = (ViewStub) convertView.findViewById(R.id.stub_feedback_holder);
            stubFeedbackUsers = (ViewStub) convertView.findViewById(R.id.stub_feedback_users);
            reviewCountTextCache = new SparseArray<CharSequence>();
        }

        /**
         * @param imageUrl      - String url of image
         * @param rating        - float rating, or -1 for no rating
         * @param reviewCount   - number of reviews, or -1 for no review count
         * @param bottomInfoTxt - text to go under reviews
         */
        public void setData(final String imageUrl, final float rating, final int reviewCount,
                            final CharSequence bottomInfoTxt) {
            image.reset();
            image.setImageUrl(imageUrl, R.drawable.biz_nophoto_100x100);

            // review count
            if (rating != -1.0f) {
                // A rating of -1 hides both the stars and the review count, but the count check
                // below can show the count again; for example, a rating of -1 with 12 reviews
                // still shows the 12-review text.
                ratingImage.setVisibility(View.VISIBLE);
                UtilUI.setRatingImage(ratingImage, rating);
            } else {
                ratingImage.setVisibility(View.GONE);
                reviewCountText.setVisibility(View.GONE);
            }

            if (reviewCount != -1) {
                // Looked up by count; on a miss the plural string is built with the header's
                // context and stored.
                CharSequence text = reviewCountTextCache.get(reviewCount);
                if (TextUtils.isEmpty(text)) {
                    Context ctx = locationTitle.getContext();
                    text = ctx.getResources().getQuantityString(R.plurals.review_count,
                            reviewCount, reviewCount);
                    reviewCountTextCache.put(reviewCount, text);
                }
                reviewCountText.setVisibility(View.VISIBLE);
                reviewCountText.setText(text);
            } else {
                reviewCountText.setVisibility(View.GONE);
            }

            bottomInfo.setText(bottomInfoTxt);
        }

        /**
         * @param count    - int of positive feedback votes
         * @param stringId - int of plurals resource associated with quantity
         */
        public void setFeedbackCount(int count, int stringId) {
            // A ViewStub can be inflated only once, so the inflated holder and its count text are
            // kept in the fields and reused on later binds.
            if (feedbackHolder == null) {
                feedbackHolder = (RelativeLayout) stubFeedbackHolder.inflate();
                feedbackCountTextView = (TextView) feedbackHolder.findViewById(R.id.feedback_count);
            }

            Context ctx = feedbackHolder.getContext();
            String str = ctx.getResources().getQuantityString(stringId, count, count);
            feedbackCountTextView.setText(str);
        }

        /**
         * Load user pictures of users with positive feedback on a tip
         *
         * @param users - list of users
         */
        public void setFeedbackUserImages(List<QuickTipFeedback.CondensedUser> users, OnClickListener imageListener) {
            // The users layout is inflated from its stub on first use and then kept.
            if (feedbackUsers == null) {
                feedbackUsers = (RelativeLayout) stubFeedbackUsers.inflate();
            }

            WebImageView iv = null;
            QuickTipFeedback.CondensedUser contributor = null;
            // Fills the first four children of the users layout: slot i shows user i with the
            // user's id in its tag, and slots past the list size are hidden, so two users leave
            // slots 2 and 3 GONE.
            for (int i = 0; i < 4; i++) {
                iv = (WebImageView) feedbackUsers.getChildAt(i);
                if (users.size() <= i) {
                    iv.setVisibility(View.GONE);
                } else {
                    contributor = users.get(i);
                    iv.setImageUrl(contributor.userPhotoUrl, R.drawable.blank_user_medium);
                    iv.setTag(contributor.id);
                    // Set the on click listener
                    if (imageListener != null) {
                        iv.setOnClickListener(imageListener);
                    }
                    iv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holder class for panel UI elements
     */
    abstract static class BaseFeedViewHolder {
        /**
         * Marker id meaning no header icon; no drawable is ever loaded for it.
         */
        public static final int NO_ICON_ID = 0;
        public WebImageView icon;
        public TextView actionTitle;
        public TextView locationTitle;
        public TextView timeAgo;
        /**
         * Drawables keyed by resource id and cached per holder.
         */
        private SparseArray<Drawable> iconCache;

        public BaseFeedViewHolder(View convertView) {
            icon = (WebImageView) convertView.findViewById(R.id.header_icon);
            actionTitle = (TextView) convertView.findViewById(R.id.action_title_text);
            timeAgo = (TextView) convertView.findViewById(R.id.right_info_text);
            locationTitle = (TextView) convertView.findViewById(R.id.location_title);
            iconCache = new SparseArray<Drawable>();
        }

        /**
         * @param iconResourceId  - resource id for image
         * @param actionTitleText - text for action title
         * @param locationText    - text for location description of entry
         * @param timeRightText   - text for top right timestamp
         */
        public void setHeader(int iconResourceId, CharSequence actionTitleText, CharSequence locationText,
                              CharSequence timeRightText) {
            // NO_ICON_ID never loads a drawable, so image stays null and the icon view is hidden;
            // any other id is loaded once and cached.
            Drawable image = iconCache.get(iconResourceId);
            if (image == null && iconResourceId != NO_ICON_ID) {
                image = icon.getContext().getResources().getDrawable(iconResourceId);
                iconCache.put(iconResourceId, image);
            }
            icon.setImageDrawable(image);
            icon.setVisibility((iconResourceId == NO_ICON_ID) ? View.GONE : View.VISIBLE);
            actionTitle.setText(actionTitleText);
            // An empty action title or time text hides that view; the location title is always
            // set, but its visibility is left unchanged.
            actionTitle.setVisibility(TextUtils.isEmpty(actionTitleText) ? View.GONE : View.VISIBLE);
            locationTitle.setText(locationText);
            timeAgo.setText(timeRightText);
            timeAgo.setVisibility(TextUtils.isEmpty(timeRightText) ? View.GONE : View.VISIBLE);
        }
    }
}
