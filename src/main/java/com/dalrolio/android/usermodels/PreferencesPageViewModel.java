package com.dalrolio.android.usermodels;

import com.dalrolio.android.model.app.UserPreferencesNetworkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The preferences page's model: the preferences with where the page was opened from and the search
 * that led to it, if any.
 */
public class PreferencesPageViewModel extends PreferencesViewModel {
    public final String source;
    public final String searchRequestId;

    public PreferencesPageViewModel(String source, String userId, String searchRequestId,
            UserPreferencesNetworkModel networkModel) {
        super(userId, networkModel);
        this.source = source;
        this.searchRequestId = searchRequestId;
    }

    /** Makes the page's preferences from the server's, none of them changed. */
    public void applyNetworkModel() {
        dietaryPreferences = toModels(networkModel.dietaryPreferences);
        foodPreferences = toModels(networkModel.foodPreferences);
        changeCount = 0;
    }

    private static ArrayList<PreferenceModel> toModels(List<UserPreferencesNetworkModel.Preference> preferences) {
        ArrayList<PreferenceModel> models = new ArrayList<>();
        for (UserPreferencesNetworkModel.Preference preference : preferences) {
            models.add(new PreferenceModel(preference.key, preference.title, preference.value));
        }
        return models;
    }

    /** The list rows of the preferences, each selected while its chosen value is on. */
    public static ArrayList<PreferenceModel.Option> toSelections(List<PreferenceModel> preferences) {
        ArrayList<PreferenceModel.Option> options = new ArrayList<>();
        for (PreferenceModel preference : preferences) {
            options.add(new PreferenceModel.Option(preference.title, preference.getValue(false)));
        }
        return options;
    }
}
