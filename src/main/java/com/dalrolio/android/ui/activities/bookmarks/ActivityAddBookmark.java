/*
 * Saves a bookmark for the business id passed in the intent and, once the save reports back, opens
 * that business and closes itself. onCreate shows the loading state and starts the save through
 * BookmarkHelper, tagging it as coming from the hot-new-business email. AddBookmarkListener
 * receives the result and does the hand-off.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.util.BookmarkHelper;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.profile.ProfileTask;

import java.util.Set;

/**
 * Activity that saves a bookmark for the user and then starts the business intent.
 */
public class ActivityAddBookmark extends YelpActivity {
    private static final String BUSINESS_ID_EXTRA = "business_id";

    /**
     * The business id rides in the business_id extra, which onCreate reads back and gives to both
     * the helper and the listener.
     */
    public static Intent createIntent(Context context, String businessId) {
        return new Intent(context, ActivityAddBookmark.class).putExtra(BUSINESS_ID_EXTRA, businessId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableLoading();

        String businessId = getIntent().getStringExtra(BUSINESS_ID_EXTRA);
        AddBookmarkListener listener = new AddBookmarkListener(this, businessId);
        new BookmarkHelper(this, listener, null)
                .addBookmark(businessId, BookmarkHelper.AddBookmarkSource.HOT_NEW_BIZ_EMAIL);
    }

    @Override
    public Iri getIri() {
        return null;
    }

    /**
     * Static, so it holds only the context and id it is given. It ignores both success and tasks:
     * the business screen opens whether or not the save worked, and the finish happens only when
     * the context is an Activity.
     */
    static final class AddBookmarkListener implements BookmarkHelper.BookmarkCallback {
        private final Context context;
        private final String businessId;

        AddBookmarkListener(Context context, String businessId) {
            this.context = context;
            this.businessId = businessId;
        }

        @Override
        public final void onBookmarkChanged(boolean success, Set<ProfileTask> tasks) {
            Intent intent = BusinessIntentFactory.getInstance().createIntent(context, businessId);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
