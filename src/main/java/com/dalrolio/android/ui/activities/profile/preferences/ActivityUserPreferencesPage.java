/*
 * Lets the user view and edit dietary and food preferences on tabbed pages, then save or clear
 * their changes. onCreate wires the clear and save buttons, builds a page view model from intent
 * extras, applying the network model when one is present, and creates a
 * UserPreferencesPagePresenter with the preferences repository, resources and io and main
 * schedulers. The presenter drives the screen through the view methods: loading and error states
 * hide or show the root layout, setUpTabs builds the pager, setTabCounts labels the tabs, and the
 * other calls update selections and button states. The button handlers and the tab listener cast
 * the presenter to UserPreferencesPagePresenter and read its view model and metrics manager
 * directly.
 */
package com.dalrolio.android.ui.activities.profile.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookButton;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.PreferenceCategory;
import com.dalrolio.android.model.app.UserPreferencesNetworkModel;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.usermodels.EditablePreference;
import com.dalrolio.android.usermodels.PreferenceModel;
import com.dalrolio.android.usermodels.PreferencesPageViewModel;
import com.dalrolio.android.usermodels.PreferencesViewModel;
import com.dalrolio.android.userpreferences.PreferencesAdapter;
import com.dalrolio.android.userpreferences.PreferencesPagerAdapter;
import com.dalrolio.android.userpreferences.SavePreferencesObserver;
import com.dalrolio.android.userpreferences.UserPreferencesPagePresenter;
import com.dalrolio.android.userpreferences.UserPreferencesPresenter;
import com.dalrolio.android.userpreferences.UserPreferencesView;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.ui.widgets.YelpTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ActivityUserPreferencesPage extends YelpActivity implements UserPreferencesView {
    /**
     * Always 0, set in the static block.
     */
    public static final int defaultTabIndex;
    /**
     * Maps each PreferenceCategory to its PreferencesAdapter; setPreferenceSelected and
     * updatePreferences assume an entry exists for the category they receive.
     */
    public HashMap adaptersByCategory;
    public UserPreferencesPresenter presenter;
    public CookbookButton saveButton;
    public ConstraintLayout rootLayout = null;
    public TextView clearButton = null;
    public ViewPager tabContentPager = null;
    public YelpTabLayout tabHeader = null;

    static {
        defaultTabIndex = 0;
    }

    @Override
    public final void disableClearButton() {
        // Gray and unclickable is the disabled look; enableClearButton restores blue and
        // clickability.
        this.clearButton.setTextColor(getResourceProvider().getColor(R.color.gray_light_interface));
        this.clearButton.setClickable(false);
    }

    @Override
    public final void showLoadError(ErrorType legacyConsumerErrorType, UserPreferencesPagePresenter.RetryListener retryListener) {
        // Loading and error states both hide the root layout; hideError and hideLoading show it
        // again.
        this.rootLayout.setVisibility(View.GONE);
        populateError(legacyConsumerErrorType, retryListener);
    }

    @Override
    public final ViewIri getIri() {
        return null;
    }

    @Override
    public final void hideError() {
        clearError();
        this.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        disableLoading();
        this.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setPreferenceSelected(PreferenceCategory preferenceCategory, int i, boolean z) {
        PreferencesAdapter adapter = (PreferencesAdapter) this.adaptersByCategory.get(preferenceCategory);
        // Changes one option and redraws only that position, so the index must be within the
        // adapter's items.
        adapter.items.get(i).selected = z;
        adapter.notifyItemChanged(i);
    }

    @Override
    public final void updatePreferences(PreferenceCategory preferenceCategory, ArrayList arrayList) {
        PreferencesAdapter adapter = (PreferencesAdapter) this.adaptersByCategory.get(preferenceCategory);
        // Selections are copied by position only when the counts match; with 5 items and 4
        // selections nothing changes at all.
        if (arrayList.size() == adapter.items.size()) {
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).selected = ((PreferenceModel.Option) arrayList.get(i)).selected;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_preferences_page);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.preferences_page_root);
        int i = R.id.large_divider_clear_button;
        TextView textView = (TextView) findViewById(i);
        this.clearButton = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserPreferencesPagePresenter pagePresenter = (UserPreferencesPagePresenter) ActivityUserPreferencesPage.this.presenter;
                PreferencesViewModel viewModel = pagePresenter.viewModel;
                // Reset every changed preference to its original value.
                if (viewModel.changeCount != 0) {
                    Iterator it = viewModel.dietaryPreferences.iterator();
                    while (it.hasNext()) {
                        EditablePreference preference = (PreferenceModel) it.next();
                        preference.currentValue = preference.originalValue;
                    }
                    Iterator it2 = viewModel.foodPreferences.iterator();
                    while (it2.hasNext()) {
                        EditablePreference preference = (PreferenceModel) it2.next();
                        preference.currentValue = preference.originalValue;
                    }
                    viewModel.changeCount = 0;
                }
                // The buttons are updated after the reset so they reflect a change count of zero.
                pagePresenter.updateClearButton();
                pagePresenter.updateSaveButton();
                UserPreferencesView preferencesView = pagePresenter.view;
                preferencesView.updatePreferences(PreferenceCategory.DIETARY, PreferencesPageViewModel.toSelections(viewModel.dietaryPreferences));
                preferencesView.updatePreferences(PreferenceCategory.FOOD, PreferencesPageViewModel.toSelections(viewModel.foodPreferences));
                pagePresenter.metricsManager.track(EventIri.PreferencesPageCleared, null, pagePresenter.getIriParameters());
            }
        });
        // Starts disabled until the presenter reports changes.
        disableClearButton();
        this.tabHeader = (YelpTabLayout) findViewById(R.id.tab_header);
        this.adaptersByCategory = new HashMap();
        int i2 = R.id.save_preferences_button;
        CookbookButton cookbookButton = (CookbookButton) findViewById(i2);
        this.saveButton = cookbookButton;
        cookbookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserPreferencesPagePresenter pagePresenter = (UserPreferencesPagePresenter) ActivityUserPreferencesPage.this.presenter;
                PreferencesViewModel viewModel = pagePresenter.viewModel;
                // With a change count of zero or less, nothing is sent.
                if (viewModel.changeCount > 0) {
                    // Send only the preferences that differ from their original value.
                    HashMap hashMap = new HashMap();
                    ArrayList arrayList = new ArrayList(viewModel.dietaryPreferences);
                    // Dietary preferences come first, so if both categories held the same key, the
                    // food value would overwrite the dietary one in the map.
                    arrayList.addAll(viewModel.foodPreferences);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        PreferenceModel preference = (PreferenceModel) it.next();
                        if (preference.currentValue != preference.originalValue) {
                            // Keyed by the preference key, with the value from getValue(false).
                            hashMap.put(preference.key, preference.getValue(false));
                        }
                    }
                    String userId = viewModel.userId;
                    String networkModelId = viewModel.networkModel.id;
                    // The observer receives the same map of changes that is sent in the save
                    // request.
                    pagePresenter.subscribe(pagePresenter.dataRepository.saveUserPreferences(userId, networkModelId, null, hashMap), new SavePreferencesObserver(pagePresenter, hashMap));
                }
            }
        });
        // Starts disabled until the presenter calls enableSaveButton.
        this.saveButton.setEnabled(false);
        Intent intent = getIntent();
        UserPreferencesNetworkModel parcelableExtra = (UserPreferencesNetworkModel) intent.getParcelableExtra("preferences_page_model_user_preferences_network_model");
        PreferencesPageViewModel pageViewModel;
        // Both branches read the same three string extras, and a missing extra becomes null; only
        // a present network model is applied to the view model.
        if (parcelableExtra != null) {
            pageViewModel = new PreferencesPageViewModel(intent.getStringExtra("preferences_page_model_source"), intent.getStringExtra("preferences_page_model_user_id"), intent.getStringExtra("preferences_page_search_request_id"), parcelableExtra);
            pageViewModel.applyNetworkModel();
        } else {
            pageViewModel = new PreferencesPageViewModel(intent.getStringExtra("preferences_page_model_source"), intent.getStringExtra("preferences_page_model_user_id"), intent.getStringExtra("preferences_page_search_request_id"), null);
        }
        SchedulerProvider dependencyProvider = getAppData().dependencyProvider;
        // The presenter gets both io and main schedulers from the app's dependency provider, along
        // with this activity as its view.
        UserPreferencesPresenter preferencesPresenter = new UserPreferencesPagePresenter(AppData.instance().getUserPreferencesRepository(), new ResourceProvider.AndroidImpl(AppData.instance().getResources()), dependencyProvider.getIoScheduler(), dependencyProvider.getMainScheduler(), this, pageViewModel);
        this.presenter = preferencesPresenter;
        setPresenter(preferencesPresenter);
        ((BasePresenter) preferencesPresenter).isActive = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((UserPreferencesPagePresenter) this.presenter).refresh();
    }

    @Override
    protected void onDestroy() {
        ((UserPreferencesPagePresenter) this.presenter).onDestroy();
        super.onDestroy();
    }

    @Override
    public final void disableSaveButton(boolean z) {
        // The flag picks the label: true gives the after-save text, false the plain disabled text.
        this.saveButton.setText(getResourceProvider().getString(z ? R.string.preferences_page_save_button_disabled_after_save : R.string.preferences_page_save_button_disabled));
        this.saveButton.setEnabled(false);
    }

    @Override
    public final void setTabCounts(ArrayList arrayList) {
        // A count list that does not hold exactly one entry per category leaves every tab label
        // unchanged.
        if (arrayList.size() != PreferenceCategory.values().length) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            // Position i maps to the i-th category in enum order and to tab i.
            String string = getResourceProvider().getString(PreferenceCategory.values()[i].getStringId());
            if (((Integer) arrayList.get(i)).intValue() > 0) {
                // A zero count keeps the plain name; a positive count, e.g. 3, uses the
                // media_tab_count format with the name and 3.
                string = getResourceProvider().getFormattedString(R.string.media_tab_count, string, arrayList.get(i));
            }
            this.tabHeader.getTabAt(i).setText(string);
        }
    }

    @Override
    public final void enableSaveButton(String str) {
        this.saveButton.setEnabled(true);
        this.saveButton.setText(str);
    }

    @Override
    public final void setUpTabs(HashMap hashMap) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.tab_content_view_pager);
        this.tabContentPager = viewPager;
        viewPager.setAdapter(new PreferencesPagerAdapter(this, hashMap));
        // The listener tracks each tab the user switches to.
        this.tabContentPager.addOnPageChangeListener(this.pageChangeListener);
        this.tabHeader.setupWithViewPager(this.tabContentPager, false);
    }

    @Override
    public final void enableClearButton() {
        this.clearButton.setTextColor(getResourceProvider().getColor(R.color.blue_regular_interface));
        this.clearButton.setClickable(true);
    }

    @Override
    public final void clearUserPreferencesCache() {
        // Clears the app-wide preferences cache when the presenter asks for it.
        AppData.instance().getUserPreferencesCache().clear();
    }

    @Override
    public final void showLoadingState() {
        this.rootLayout.setVisibility(View.GONE);
        enableLoading();
    }

    /**
     * Built as a field initializer, so it exists before onCreate and before setUpTabs registers
     * it.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageSelected(int i) {
            if (i > PreferenceCategory.values().length) {
                return;
            }
            UserPreferencesPresenter currentPresenter = ActivityUserPreferencesPage.this.presenter;
            // The page index selects the category in enum order, and its tab id is added to the
            // presenter's parameters.
            PreferenceCategory preferenceCategory = PreferenceCategory.values()[i];
            UserPreferencesPagePresenter pagePresenter = (UserPreferencesPagePresenter) currentPresenter;
            HashMap parameters = pagePresenter.getIriParameters();
            parameters.put("tab_name", preferenceCategory.getTabId());
            pagePresenter.metricsManager.track(ViewIri.PreferencesPageTabShown, null, parameters);
        }

        @Override
        public final void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public final void onPageScrollStateChanged(int i) {
        }
    };
}
