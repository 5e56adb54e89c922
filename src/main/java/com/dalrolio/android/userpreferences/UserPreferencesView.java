package com.dalrolio.android.userpreferences;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.PreferenceCategory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The preferences page as its presenter drives it: one tab of preferences per category, a clear
 * button and a save button.
 */
public interface UserPreferencesView {
    void showLoadingState();

    void hideLoading();

    void showLoadError(ErrorType errorType, UserPreferencesPagePresenter.RetryListener retryListener);

    void hideError();

    /** The categories' rows (lists of {@code PreferenceModel.Option}) by category. */
    void setUpTabs(HashMap hashMap);

    /** The number of chosen preferences of each category, in the categories' order. */
    void setTabCounts(ArrayList arrayList);

    void setPreferenceSelected(PreferenceCategory preferenceCategory, int position, boolean selected);

    /** The rows of a category again (a list of {@code PreferenceModel.Option}). */
    void updatePreferences(PreferenceCategory preferenceCategory, ArrayList arrayList);

    void enableClearButton();

    void disableClearButton();

    void enableSaveButton(String text);

    void disableSaveButton(boolean afterSave);

    void clearUserPreferencesCache();
}
