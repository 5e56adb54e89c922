package com.dalrolio.android.preferencespage;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.enums.PreferencesPageSource;
import com.dalrolio.android.ui.activities.profile.preferences.ActivityUserPreferencesPage;
import com.dalrolio.android.ui.activities.profile.preferences.UserPreferencesPageRouter;

/**
 * Intents of the preferences page: a user's preferences, where the page is opened from and the
 * search that led to it (may be null).
 */
public final class PreferencesPageIntentFactory {

    private PreferencesPageIntentFactory() {
    }

    public static Intent create(Context context, String userId, PreferencesPageSource source, String searchRequestId) {
        return new Intent(context, ActivityUserPreferencesPage.class)
                .putExtra(UserPreferencesPageRouter.PREFERENCES_PAGE_MODEL_USER_ID_KEY, userId)
                .putExtra(UserPreferencesPageRouter.PREFERENCES_PAGE_MODEL_SOURCE_KEY, source.getValue())
                .putExtra("preferences_page_search_request_id", searchRequestId);
    }
}
