/*
 * Maps each elite error action to a lowercase alias and a display string resource, and launches
 * the screen that goes with it. fromDescription turns a server alias back into a constant,
 * getTextResourceForAction gives the label, and performAction starts the matching activity from
 * the given Context.
 */
package com.dalrolio.android.ui.activities.elite;

import android.content.Context;

import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.activities.reviews.suggestions.ReviewSuggestionActivity;

/**
 * Aliases must stay distinct, since fromDescription returns the first constant whose alias
 * matches.
 */
public enum EliteErrorAction implements ErrorAction {
    NO_ACTION("no_action", R.string.elite_action_none),
    MESSAGE("message", R.string.elite_action_message),
    UPLOAD_PROFILE_PHOTO("upload_profile_photo", R.string.elite_action_upload_profile_photo),
    WRITE_A_REVIEW("write_a_review", R.string.elite_action_write_a_review),;

    private String mAlias;
    private int mStringResource;

    /**
     * Matching ignores case, so "Message" and "MESSAGE" both give MESSAGE. A null or unknown
     * description matches nothing and throws IllegalArgumentException.
     */
    public static EliteErrorAction fromDescription(String description) {
        if (NO_ACTION.getAlias().equalsIgnoreCase(description)) {
            return NO_ACTION;
        } else if (MESSAGE.getAlias().equalsIgnoreCase(description)) {
            return MESSAGE;
        } else if (UPLOAD_PROFILE_PHOTO.getAlias().equalsIgnoreCase(description)) {
            return UPLOAD_PROFILE_PHOTO;
        } else if (WRITE_A_REVIEW.getAlias().equalsIgnoreCase(description)) {
            return WRITE_A_REVIEW;
        } else {
            throw new IllegalArgumentException("The alias does not match any action.");
        }
    }

    private EliteErrorAction(String alias, int actionString) {
        mAlias = alias;
        mStringResource = actionString;
    }

    @Override
    public final String getAlias() {
        return mAlias;
    }

    @Override
    public final int getTextResourceForAction() {
        return mStringResource;
    }

    @Override
    public final void performAction(Context context) {
        switch (this) {
            case MESSAGE:
                context.startActivity(ActivityInbox.createInboxIntent(context));
                break;
            case UPLOAD_PROFILE_PHOTO:
                context.startActivity(ProfileIntents.newProfilePhotoIntent(context));
                break;
            case WRITE_A_REVIEW:
                // ReviewSource.EliteNominations is passed so the suggestion screen knows the
                // request came from this flow.
                context.startActivity(ReviewSuggestionActivity.newIntent(context,
                        ReviewSource.EliteNominations));
                break;
            case NO_ACTION:
            default:
                // Do nothing
                break;
        }
    }
}
