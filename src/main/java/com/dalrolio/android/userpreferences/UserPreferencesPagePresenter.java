package com.dalrolio.android.userpreferences;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.UserPreferencesNetworkModel;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.PreferenceCategory;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.usermodels.PreferenceModel;
import com.dalrolio.android.usermodels.PreferencesPageViewModel;
import com.dalrolio.android.usermodels.PreferencesViewModel;
import com.dalrolio.android.util.ResourceProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a user's dietary and food preferences, one tab each (loaded from the server unless the page
 * was opened with them), lets the user choose or drop each and counts the changes; the page saves
 * the changed ones.
 */
public class UserPreferencesPagePresenter extends BasePresenter<UserPreferencesView, PreferencesViewModel>
        implements UserPreferencesPresenter {
    public final UserPreferencesRepository dataRepository;
    public final MetricsManager metricsManager;
    private final ResourceProvider resourceProvider;
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean tabsShown;
    private boolean saved;

    /** Loads the preferences again after a failed load. */
    public class RetryListener implements ErrorPanel.ErrorPanelListener {
        @Override
        public void onRetry() {
            refresh();
        }
    }

    public UserPreferencesPagePresenter(UserPreferencesRepository dataRepository, ResourceProvider resourceProvider,
            Scheduler ioScheduler, Scheduler mainScheduler, UserPreferencesView view,
            PreferencesPageViewModel viewModel) {
        super(null, view, viewModel);
        this.dataRepository = dataRepository;
        this.resourceProvider = resourceProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.metricsManager = AppData.instance().getAnalyticsTracker();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    public void onDestroy() {
        disposables.clear();
    }

    /** Shows the preferences, loading them first when the page has none yet. */
    public void refresh() {
        if (viewModel.networkModel == null) {
            loadPreferences();
        } else if (!tabsShown) {
            if (viewModel.dietaryPreferences.isEmpty() && viewModel.foodPreferences.isEmpty()) {
                ((PreferencesPageViewModel) viewModel).applyNetworkModel();
            }
            showPreferences();
        }
    }

    private void loadPreferences() {
        view.showLoadingState();
        disposables.add(dataRepository.getUserPreferences(viewModel.userId)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(model -> {
                    viewModel.networkModel = model;
                    ((PreferencesPageViewModel) viewModel).applyNetworkModel();
                    view.hideLoading();
                    showPreferences();
                }, error -> {
                    view.hideLoading();
                    view.showLoadError(ErrorType.getTypeFromException(YelpException.from(error)), new RetryListener());
                }));
    }

    private void showPreferences() {
        tabsShown = true;
        view.hideError();
        HashMap<PreferenceCategory, ArrayList<PreferenceModel.Option>> selections = new HashMap<>();
        for (PreferenceCategory category : PreferenceCategory.values()) {
            selections.put(category, PreferencesPageViewModel.toSelections(preferencesOf(category)));
        }
        view.setUpTabs(selections);
        updateTabCounts();
        updateClearButton();
        updateSaveButton();
    }

    private List<PreferenceModel> preferencesOf(PreferenceCategory category) {
        return category == PreferenceCategory.DIETARY ? viewModel.dietaryPreferences : viewModel.foodPreferences;
    }

    /** The user chose or dropped the preference at the position of the category's tab. */
    public void onPreferenceClicked(PreferenceCategory category, int position) {
        PreferenceModel preference = preferencesOf(category).get(position);
        preference.toggle();
        countChanges();
        view.setPreferenceSelected(category, position, preference.getValue(false));
        updateTabCounts();
        updateClearButton();
        updateSaveButton();
        HashMap<String, Object> parameters = getIriParameters();
        parameters.put("preference", preference.key);
        parameters.put("selected", preference.getValue(false));
        metricsManager.track(EventIri.PreferencesPagePreferenceToggled, null, parameters);
    }

    private void countChanges() {
        int changes = 0;
        for (PreferenceCategory category : PreferenceCategory.values()) {
            for (PreferenceModel preference : preferencesOf(category)) {
                if (preference.isChanged()) {
                    changes++;
                }
            }
        }
        viewModel.changeCount = changes;
        if (changes > 0) {
            saved = false;
        }
    }

    private void updateTabCounts() {
        ArrayList<Integer> counts = new ArrayList<>();
        for (PreferenceCategory category : PreferenceCategory.values()) {
            int chosen = 0;
            for (PreferenceModel preference : preferencesOf(category)) {
                if (preference.getValue(false)) {
                    chosen++;
                }
            }
            counts.add(chosen);
        }
        view.setTabCounts(counts);
    }

    public void updateClearButton() {
        if (viewModel.changeCount > 0) {
            view.enableClearButton();
        } else {
            view.disableClearButton();
        }
    }

    public void updateSaveButton() {
        if (viewModel.changeCount > 0) {
            view.enableSaveButton(resourceProvider.getQuantityString(R.plurals.preferences_page_save_button,
                    viewModel.changeCount, viewModel.changeCount));
        } else {
            view.disableSaveButton(saved);
        }
    }

    /** The page's source and search, sent with its events. */
    public HashMap<String, Object> getIriParameters() {
        PreferencesPageViewModel pageViewModel = (PreferencesPageViewModel) viewModel;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("source", pageViewModel.source);
        if (pageViewModel.searchRequestId != null) {
            parameters.put("search_request_id", pageViewModel.searchRequestId);
        }
        return parameters;
    }

    /** Runs a save in the background, its end told to the observer on the main thread, even once the page is closed. */
    public void subscribe(Completable save, DisposableCompletableObserver observer) {
        save.subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer);
    }

    void onPreferencesSaved(Map<String, ?> savedPreferences) {
        UserPreferencesNetworkModel networkModel = viewModel.networkModel;
        for (PreferenceCategory category : PreferenceCategory.values()) {
            for (PreferenceModel preference : preferencesOf(category)) {
                if (savedPreferences.containsKey(preference.key)) {
                    preference.originalValue = preference.currentValue;
                }
            }
        }
        for (UserPreferencesNetworkModel.Preference preference : networkModel.dietaryPreferences) {
            keepSaved(preference, savedPreferences);
        }
        for (UserPreferencesNetworkModel.Preference preference : networkModel.foodPreferences) {
            keepSaved(preference, savedPreferences);
        }
        countChanges();
        saved = true;
        view.clearUserPreferencesCache();
        updateClearButton();
        updateSaveButton();
        metricsManager.track(EventIri.PreferencesPageSaved, null, getIriParameters());
    }

    private static void keepSaved(UserPreferencesNetworkModel.Preference preference, Map<String, ?> savedPreferences) {
        Object value = savedPreferences.get(preference.key);
        if (value instanceof Boolean) {
            preference.value = (Boolean) value;
        }
    }

    void onSaveFailed() {
        updateSaveButton();
    }
}
