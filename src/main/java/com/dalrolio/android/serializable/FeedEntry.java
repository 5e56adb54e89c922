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

    /** A feed entry holding a quick tip. */
    public abstract static class QuicktipFeedEntry extends FeedEntry {
        /** The key a quick tip is bundled under. */
        public static final String CONTENT_KEY = QuicktipFeedEntry.class.getName() + ".content";
    }

    /** A feed entry of a business's photos, shown as a row of thumbnails. */
    public abstract static class BizPhotoFeedEntry extends FeedEntry {
        public ArrayList<Photo> mPhotos = new ArrayList<>();
    }
}
