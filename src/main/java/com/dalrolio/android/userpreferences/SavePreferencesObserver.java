package com.dalrolio.android.userpreferences;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.Map;

/**
 * Hears how a save of the changed preferences ended: once saved they are the user's preferences;
 * a failed save keeps the changes so the user can save again.
 */
public class SavePreferencesObserver extends DisposableCompletableObserver {
    private final UserPreferencesPagePresenter presenter;
    private final Map<String, ?> savedPreferences;

    public SavePreferencesObserver(UserPreferencesPagePresenter presenter, Map<String, ?> savedPreferences) {
        this.presenter = presenter;
        this.savedPreferences = savedPreferences;
    }

    @Override
    public void onComplete() {
        presenter.onPreferencesSaved(savedPreferences);
    }

    @Override
    public void onError(Throwable e) {
        presenter.onSaveFailed();
    }
}
