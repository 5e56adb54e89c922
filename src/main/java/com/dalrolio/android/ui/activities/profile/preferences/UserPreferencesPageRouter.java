/*
 * Builds the intents that open the user preferences screen and reads them back when it starts.
 * Both builders store the user id and the source's path-like string under the key constants. One
 * aims the intent straight at ActivityUserPreferencesPage; the other leaves it bare and pairs it
 * with that class in an IntentLaunch. getPageModel reads the same keys into a PreferencesPageModel
 * and also takes an optional parcelable network model.
 */
package com.dalrolio.android.ui.activities.profile.preferences;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.PreferencesPageModel;
import com.dalrolio.android.model.app.UserPreferencesNetworkModel;
import com.dalrolio.android.ui.activities.support.launch.IntentLaunch;

public class UserPreferencesPageRouter {

    public static final String PREFERENCES_PAGE_MODEL_USER_ID_KEY = "preferences_page_model_user_id";
    public static final String PREFERENCES_PAGE_MODEL_SOURCE_KEY = "preferences_page_model_source";
    public static final String PREFERENCES_PAGE_MODEL_USER_PREFERENCES_NETWORK_MODEL_KEY =
            "preferences_page_model_user_preferences_network_model";

    /**
     * Each constant carries the string written into the intent, and the receiving side gets that
     * string back, not the enum; e.g. SEARCH_OVERFLOW_MENU arrives as "search/overflow_menu".
     */
    public enum PreferencesPageSource {

        NEARBY_SURVEY_END("nearby/survey_end"),
        NEARBY_OVERFLOW_MENU("nearby/overflow_menu"),
        SEARCH_SURVEY_END("search/survey_end"),
        SEARCH_OVERFLOW_MENU("search/overflow_menu"),
        USER_PROFILE("user_profile");

        private String mValue;

        PreferencesPageSource(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public static Intent createIntent(Context context, String userId, PreferencesPageSource source) {
        Intent intent = new Intent(context, ActivityUserPreferencesPage.class);
        intent.putExtra(PREFERENCES_PAGE_MODEL_USER_ID_KEY, userId);
        intent.putExtra(PREFERENCES_PAGE_MODEL_SOURCE_KEY, source.getValue());
        return intent;
    }

    /**
     * Unlike createIntent this needs no Context: the extras go on an intent with no target, and
     * the destination class travels beside it in the IntentLaunch. A null source throws here and
     * in createIntent when getValue is called.
     */
    public static IntentLaunch createPageRequest(String userId, PreferencesPageSource source) {
        Intent intent = new Intent();
        intent.putExtra(PREFERENCES_PAGE_MODEL_USER_ID_KEY, userId);
        intent.putExtra(PREFERENCES_PAGE_MODEL_SOURCE_KEY, source.getValue());
        return new IntentLaunch(ActivityUserPreferencesPage.class, intent);
    }

    public static PreferencesPageModel getPageModel(Intent intent) {
        UserPreferencesNetworkModel userPreferencesNetworkModel = intent
                .getParcelableExtra(PREFERENCES_PAGE_MODEL_USER_PREFERENCES_NETWORK_MODEL_KEY);

        // Whether the network model extra is present decides which constructor runs; without it
        // the model gets only the source and the user id.
        return userPreferencesNetworkModel != null ?
                new PreferencesPageModel(intent.getStringExtra(PREFERENCES_PAGE_MODEL_SOURCE_KEY),
                        intent.getStringExtra(PREFERENCES_PAGE_MODEL_USER_ID_KEY), userPreferencesNetworkModel) :
                new PreferencesPageModel(intent.getStringExtra(PREFERENCES_PAGE_MODEL_SOURCE_KEY),
                        intent.getStringExtra(PREFERENCES_PAGE_MODEL_USER_ID_KEY));
    }
}
