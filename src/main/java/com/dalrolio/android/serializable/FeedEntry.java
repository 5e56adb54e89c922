package com.dalrolio.android.serializable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;
import java.util.Date;

/**
 * An entry of a feed (a user's or their friends' recent contributions), as a feed row shows it:
 * its header, picture, rating and text, and the feedback it drew. A screen that hands an entry's
 * content to another bundles it under its entry type's CONTENT_KEY.
 */
public abstract class FeedEntry implements FeedbackToggleButton.FeedEntryWithFeedback {

    public abstract String getId();

    public abstract YelpBusiness getBusiness();

    /** Takes the changed content an edit screen handed back. */
    public abstract void updateContent(Bundle content);

    public abstract String getPhotoURL(FeedType feedType);

    /** The rating shown, -1 for none. */
    public abstract float getRating();

    /** The review count shown, -1 for none. */
    public abstract int getReviewCount();

    public abstract CharSequence getInfoString();

    public abstract int getTextMaxLineCount();

    /** The entry's edit screen, null when the user can't edit it. */
    public abstract Intent getEditIntent(Context context);

    /** The positive feedback count, below 0 when the entry takes no feedback. */
    public abstract int getPositiveFeedbackCount();

    /** Whether the user's own positive feedback is on the entry. */
    public abstract boolean getFeedbackType();

    /** The list of those who gave feedback, null for none. */
    public abstract Intent getFeedbackListIntent(Context context);

    public abstract Date getDate();

    public abstract CharSequence getSubTitle(Context context, FeedType feedType);

    public abstract CharSequence getTitle();

    public abstract void setHeaderIcon(WebImageView icon);

    /** The id of the entry's business, which tapping the entry opens. */
    public abstract String getBusinessId();

    /**
     * A feed entry holding a quick tip: its business, text and likes; the user's own tip opens its
     * edit screen, which hands the edited tip back under CONTENT_KEY.
     */
    public static class QuicktipFeedEntry extends FeedEntry {
        /** The key a quick tip is bundled under. */
        public static final String CONTENT_KEY = QuicktipFeedEntry.class.getName() + ".content";

        protected final QuickTip mQuickTip;
        /** Whether the tip is the signed-in user's, who may edit it. */
        protected boolean mIsMine;

        /** The tip as the request (none for a tip at hand) brought it. */
        public QuicktipFeedEntry(QuickTip quickTip, com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request)
                throws org.json.JSONException {
            mQuickTip = quickTip;
        }

        @Override
        public String getId() {
            return mQuickTip.getId();
        }

        @Override
        public String getBusinessId() {
            return mQuickTip.getBusinessId();
        }

        @Override
        public YelpBusiness getBusiness() {
            return null;
        }

        @Override
        public void updateContent(Bundle content) {
            QuickTip edited = content.getParcelable(CONTENT_KEY);
            if (edited != null) {
                mQuickTip.setText(edited.getText());
            }
        }

        @Override
        public String getPhotoURL(FeedType feedType) {
            return mQuickTip.getBusinessPhotoUrl();
        }

        @Override
        public float getRating() {
            return -1;
        }

        @Override
        public int getReviewCount() {
            return -1;
        }

        @Override
        public CharSequence getInfoString() {
            return mQuickTip.getText();
        }

        @Override
        public int getTextMaxLineCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Intent getEditIntent(Context context) {
            return mIsMine ? com.dalrolio.android.ui.activities.ActivityQuickTip.intentForEdit(context, mQuickTip,
                    mQuickTip.getBusinessId()).putExtra("changed entry id", getId()) : null;
        }

        @Override
        public int getPositiveFeedbackCount() {
            return mQuickTip.getPositiveFeedback();
        }

        @Override
        public boolean getFeedbackType() {
            return mQuickTip.getFeedbackTypes() != null && mQuickTip.getFeedbackTypes().contains(QuickTip.FEEDBACK_TYPE_POSITIVE);
        }

        @Override
        public Intent getFeedbackListIntent(Context context) {
            return com.dalrolio.android.ui.activities.reviewpage.WhoLikedThisQuickTip.intentForAllFeedbacks(context, getId());
        }

        @Override
        public Date getDate() {
            return mQuickTip.getTime();
        }

        @Override
        public CharSequence getSubTitle(Context context, FeedType feedType) {
            return mQuickTip.getUserName();
        }

        @Override
        public CharSequence getTitle() {
            return mQuickTip.getBusinessName();
        }

        @Override
        public void setHeaderIcon(WebImageView icon) {
            icon.setImageUrl(mQuickTip.getBusinessPhotoUrl());
        }

        @Override
        public void addPositiveFeedback() {
            mQuickTip.addPositiveFeedback();
        }

        @Override
        public void removePositiveFeedback() {
            mQuickTip.removePositiveFeedback();
        }
    }

    /** A feed entry of a business's photos, shown as a row of thumbnails. */
    public abstract static class BizPhotoFeedEntry extends FeedEntry {
        public ArrayList<Photo> mPhotos = new ArrayList<>();
    }
}
