package com.dalrolio.android.usermodels;

import com.dalrolio.android.model.app.UserPreferencesNetworkModel;

import java.util.ArrayList;

/**
 * The preferences a user edits on the page, by category, and how many of them differ from what
 * the server has.
 */
public class PreferencesViewModel {
    public final String userId;
    public UserPreferencesNetworkModel networkModel;
    public ArrayList<PreferenceModel> dietaryPreferences = new ArrayList<>();
    public ArrayList<PreferenceModel> foodPreferences = new ArrayList<>();
    public int changeCount;

    public PreferencesViewModel(String userId, UserPreferencesNetworkModel networkModel) {
        this.userId = userId;
        this.networkModel = networkModel;
    }
}
