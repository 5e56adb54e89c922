package com.dalrolio.android.model.app;

/**
 * What the preferences page is opened with: where it was opened from, whose preferences it shows
 * and, when the opener already has them, the preferences themselves.
 */
public class PreferencesPageModel {
    public final String source;
    public final String userId;
    public final UserPreferencesNetworkModel networkModel;

    public PreferencesPageModel(String source, String userId) {
        this(source, userId, null);
    }

    public PreferencesPageModel(String source, String userId, UserPreferencesNetworkModel networkModel) {
        this.source = source;
        this.userId = userId;
        this.networkModel = networkModel;
    }
}
