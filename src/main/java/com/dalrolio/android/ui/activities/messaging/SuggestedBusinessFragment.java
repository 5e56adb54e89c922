/*
 * Shows a list of suggested businesses that the user can tick, and reports the results to the
 * hosting activity through SuggestedBusinessFragmentListener. The factory methods pack either a
 * business id or category aliases plus geolocation into the arguments bundle, which onCreate
 * unpacks into fields. Each onResume requests one page of suggestions, choosing the business or
 * category query by whether a business id is present, and onPause clears the container holding
 * that request. The success callback prefills selections on the first page, builds or refreshes
 * SuggestedBusinessAdapter, sets the show-more button and the more-information tooltip, and tracks
 * ad impressions. Selection and show-more state are saved from the adapter and restored into
 * fields before the next response arrives.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.InvisibizHelperExperiment;
import com.dalrolio.android.model.enums.MessageTheBusinessSource;
import com.dalrolio.android.model.messaging.app.QocAnswer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.AdData;
import com.dalrolio.android.network.messaging.SuggestionsService;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.rx.DisposableContainer;
import com.dalrolio.android.styleguide.widgets.tooltip.TooltipPresenter;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.util.StateUtils;
import com.dalrolio.android.analytics.iris.EventIri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Makes a network call to load and display business suggestions based on information provided by the user
 * and allows the user to select businesses that are relevant to them
 */
public class SuggestedBusinessFragment extends YelpFragment implements SuggestedBusinessAdapter.OnSelectionsChangedListener {

    /**
     * Business whose suggestions are requested; when null, onResume queries by category aliases
     * and location instead.
     */
    private String businessId;
    private String zipCode;
    private String modalId;
    /* package */ boolean showAllItems = false;
    private String categoryAliases, geolocatorAccuracy, geolocatorLatitude, geolocatorLongitude, geolocatorCity;
    private MessageTheBusinessSource source;
    // Selection state restored from the saved instance state
    /* package */ boolean[] selections;

    private DisposableContainer disposables;
    /**
     * Starts empty rather than null so the isEmpty check and the list copies in onResume work when
     * no answers were passed.
     */
    private List<QocAnswer> qocAnswers = Collections.emptyList();

    /**
     * Passed to both suggestion queries; null when the fragment was created by newInstance.
     */
    public String serviceOfferingId;

    /* package */ RecyclerView recyclerView;
    /* package */ SuggestedBusinessAdapter adapter;
    /* package */ List<YelpBusiness> businesses = Collections.emptyList();
    /* package */ List<AdData> items = Collections.emptyList();
    /* package */ String pagingCursor;
    /* package */ Switch selectAllSwitch;
    /* package */ Button showMoreButton;
    /* package */ YelpTooltip tooltip;

    /* package */ SuggestedBusinessFragmentListener listener;

    /**
     * Delegates with no answers, show-all off, and no service offering or zip code, so the request
     * is made for the business alone and the list starts collapsed.
     */
    public static SuggestedBusinessFragment newInstance(String businessId,
                                                        MessageTheBusinessSource source,
                                                        String modalId) {
        return newInstanceWithOptions(new ArrayList<QocAnswer>(),
                businessId, false, source, modalId, null, null);
    }


    /**
     * Packs every option under the keys onCreate reads; a null businessId sends onResume to the
     * category query with every location field unset.
     */
    public static SuggestedBusinessFragment newInstanceWithOptions(ArrayList<QocAnswer> qocAnswers,
                                                                   String businessId,
                                                                   boolean showAllItems,
                                                                   MessageTheBusinessSource source,
                                                                   String modalId,
                                                                   String serviceOfferingId,
                                                                   String zipCode) {
        SuggestedBusinessFragment fragment = new SuggestedBusinessFragment();
        Bundle args = new Bundle();
        args.putString("business_id", businessId);
        args.putParcelableArrayList("qoc_answers", qocAnswers);
        args.putString("service_offering_id", serviceOfferingId);
        args.putString("modal_id", modalId);
        args.putString("zip_code", zipCode);
        args.putBoolean("show_all_items", showAllItems);
        args.putSerializable("mtb_source", source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Omits business_id, so onResume takes the category-and-location branch, and turns
     * show_all_items on so the list starts fully expanded with no show-more button.
     */
    public static SuggestedBusinessFragment newInstanceWithLocation(ArrayList<QocAnswer> qocAnswers,
                                                                    String categoryAliases,
                                                                    String geolocatorAccuracy,
                                                                    String geolocatorLatitude,
                                                                    String geolocatorLongitude,
                                                                    String geolocatorCity,
                                                                    String serviceOfferingId,
                                                                    String zipCode, String modalId,
                                                                    MessageTheBusinessSource source) {
        SuggestedBusinessFragment fragment = new SuggestedBusinessFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_all_items", true);
        args.putParcelableArrayList("qoc_answers", qocAnswers);
        args.putString("category_aliases", categoryAliases);
        args.putString("geolocator_accuracy", geolocatorAccuracy);
        args.putString("geolocator_latitude", geolocatorLatitude);
        args.putString("geolocator_longitude", geolocatorLongitude);
        args.putString("geolocator_city", geolocatorCity);
        args.putString("service_offering_id", serviceOfferingId);
        args.putString("zip_code", zipCode);
        args.putString("modal_id", modalId);
        args.putSerializable("mtb_source", source);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            businessId = getArguments().getString("business_id");
            serviceOfferingId = getArguments().getString("service_offering_id");
            zipCode = getArguments().getString("zip_code");
            modalId = getArguments().getString("modal_id");
            showAllItems = getArguments().getBoolean("show_all_items");

            categoryAliases = getArguments().getString("category_aliases");
            geolocatorAccuracy = getArguments().getString("geolocator_accuracy");
            geolocatorLatitude = getArguments().getString("geolocator_latitude");
            geolocatorLongitude = getArguments().getString("geolocator_longitude");
            geolocatorCity = getArguments().getString("geolocator_city");

            // Keeps the empty default when the key is missing instead of storing null.
            if (getArguments().getParcelableArrayList("qoc_answers") != null) {
                qocAnswers = getArguments().getParcelableArrayList("qoc_answers");
            }

            source = (MessageTheBusinessSource) getArguments().getSerializable("mtb_source");
        }

        // A new suggestion session is started only on a fresh creation, not when the fragment is
        // recreated from saved state.
        if (savedInstanceState == null) {
            AppData.getInstance().dataRepository.startNewSuggestionSession();
        }
        disposables = new DisposableContainer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.suggested_business_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showMoreButton = (Button) getView().findViewById(R.id.show_more_button);
        selectAllSwitch = (Switch) getView().findViewById(R.id.select_all_switch);
        // Select-all writes the switch's state into every adapter selection, expands the list and
        // notifies the selection listener, so switching it off clears all selections as well.
        selectAllSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // User taps SelectAll toggle
                boolean selected = selectAllSwitch.isChecked();
                SuggestedBusinessAdapter adapter = SuggestedBusinessFragment.this.adapter;
                // Taps before the first response has built the adapter do nothing.
                if (adapter == null) {
                    return;
                }
                for (int index = 0, length = adapter.selections.length; index < length; ++index) {
                    adapter.selections[index] = selected;
                }
                adapter.showMore = true;
                if (adapter.selectionsChangedListener != null) {
                    adapter.selectionsChangedListener.onSelectionsChanged();
                }
                adapter.notifyDataSetChanged();

                // The activity hears onSelectAll only when the switch is turned on, not when it is
                // turned off.
                if (selected) {
                    listener.onSelectAll();
                }

                // hide the show more button
                showMoreButton.setVisibility(View.GONE);
                // Recorded so a later response keeps the show-more button hidden.
                showAllItems = true;
            }
        });
        recyclerView = (RecyclerView) getView().findViewById(R.id.suggested_business_list);
        recyclerView.setNestedScrollingEnabled(false);
        // Expands the list without changing any selection.
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // show all cards from the adapter
                SuggestedBusinessAdapter adapter = SuggestedBusinessFragment.this.adapter;
                adapter.showMore = true;
                adapter.notifyDataSetChanged();
                // hide the show more button
                showMoreButton.setVisibility(View.GONE);
                showAllItems = true;
            }
        });

        // The listener is set in onAttach, which runs before the view is created, so it is
        // available here.
        listener.onLoadStarted();
        // Restores into fields, not the adapter: the next response then keeps these selections
        // instead of prefilling, and showAllItems goes to a newly built adapter.
        if (savedInstanceState != null) {
            selections = savedInstanceState.getBooleanArray("saved_selections");
            showAllItems = savedInstanceState.getBoolean("show_more");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SuggestedBusinessFragmentListener; any other context
        // fails here with a more descriptive message.
        try {
            this.listener = (SuggestedBusinessFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("The activity must implement the SuggestedBusinessFragmentListener interface");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the adapter exists, so after recreation getBooleanArray returns
        // null and the next response prefills selections again.
        if (adapter != null) {
            outState.putBooleanArray("saved_selections", adapter.selections);
            outState.putBoolean("show_more", adapter.showMore);
        }
        StateUtils.saveState(this, outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        SchedulerProvider dependencyProvider = SchedulerProvider.getInstance();

        InvisibizHelperExperiment experiment = InvisibizHelperExperiment.instance;
        // Eligibility depends only on the zip code.
        boolean inExperiment = InvisibizHelperExperiment.isEnabledForZipCode(zipCode);

        // With the experiment on and answers present, the business query gets a limit of 3,
        // otherwise -1; the category query takes no such argument. Each query receives its own
        // copy of the answers list, and the request is added to disposables so onPause can clear
        // it.
        boolean useExperimentLimit = inExperiment && !qocAnswers.isEmpty();

        // Suggestions are requested either for a business or for category aliases and a location
        disposables.add((businessId != null
                ? AppData.getInstance().dataRepository.getSuggestedBusinessesForBusiness(
                        new ArrayList<QocAnswer>(qocAnswers), businessId, modalId, serviceOfferingId,
                        zipCode, source, useExperimentLimit ? 3 : -1
                )
                : AppData.getInstance().dataRepository.getSuggestedBusinessesForCategories(
                        new ArrayList<QocAnswer>(qocAnswers), categoryAliases, geolocatorAccuracy, geolocatorLatitude,
                        geolocatorLongitude, geolocatorCity, serviceOfferingId, zipCode,
                        modalId
                ))
                .b(dependencyProvider.ioScheduler)
                .a(dependencyProvider.mainScheduler)
                .b(new io.reactivex.observers.d<SuggestionsService.SuggestionsPage>() {

                    // Selections are prefilled only while the array is null, so later responses
                    // and restored state keep the existing array. Example: 8 businesses with a
                    // default count of 3 selects indices 0 to 2 and leaves the switch off; 4
                    // businesses with a default of 4 selects all four and checks the switch.
                    @Override
                    public final void onSuccess(SuggestionsService.SuggestionsPage page) {
                        // This is the first response we've received.  Prefill selections for any business we expect to be suggested
                        if (selections == null) {
                            selections = new boolean[page.businesses.size()];

                            // If there are more businesses than our default number, only preselect
                            // those. Otherwise, select them all!
                            if (page.defaultSelectionCount < page.businesses.size()) {
                                for (int index = 0; index < page.defaultSelectionCount; ++index) {
                                    selections[index] = true;
                                }
                            } else {
                                Arrays.fill(selections, true);
                            }
                        }

                        // If this single response contains all possible businesses, automatically
                        // toggle select all.
                        if (page.defaultSelectionCount >= page.businesses.size()) {
                            selectAllSwitch.setChecked(true);
                        }

                        // Stored even without a view, so getSelectedItems and the impression loop
                        // below use the latest page.
                        items = page.items;
                        pagingCursor = page.cursor;
                        // Copied so the adapter holds a list separate from the page's.
                        businesses = new ArrayList<YelpBusiness>(page.businesses);

                        // Adapter, button and item view updates run only while the view exists;
                        // the tracking steps below run in any case.
                        View view = getView();
                        if (view != null) {
                            // The adapter is built once, with selections and showAllItems; later
                            // responses swap in the new list, reattach it and notify.
                            if (adapter == null) {
                                adapter = new SuggestedBusinessAdapter(businesses,
                                        selections, SuggestedBusinessFragment.this, showAllItems);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.businesses = businesses;
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                            // An empty result hides the whole suggestions container. Otherwise the
                            // show-more button appears only when the list is collapsed and holds
                            // more than 5 businesses: 6 shows it, 5 hides it.
                            if (businesses.isEmpty()) {
                                hideEmptyState();
                            } else if (!showAllItems
                                    && adapter.businesses.size() > 5) {
                                showMoreButton.setVisibility(View.VISIBLE);
                            } else {
                                showMoreButton.setVisibility(View.GONE);
                            }

                            // Selected ids and items come from the adapter just built or updated,
                            // so the activity sees the prefilled selections.
                            listener.onSuggestionsLoaded(businesses, false, getSelectedIds(),
                                    getSelectedItems(), pagingCursor);

                        }

                        // The more-information text and tooltip appear only when the page carries
                        // ad items.
                        if (view != null && !items.isEmpty()) {
                            // Like the block above, this lookup runs only while the view exists.
                            View moreInformationText = getView().findViewById(R.id.more_information_text);
                            moreInformationText.setVisibility(View.VISIBLE);
                            // The tooltip is built once and reused across responses; only the
                            // anchor and click listener are reattached each time.
                            if (tooltip == null) {
                                tooltip = YelpTooltip.create(getActivity());
                                tooltip.text = getString(R.string.more_information_tooltip);
                                tooltip.location = YelpTooltip.TooltipLocation.RIGHT;
                            }
                            tooltip.anchorView = moreInformationText;
                            moreInformationText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // The tooltip is shown only when no view with the tooltip
                                    // container id is found, so a tap while one is present does
                                    // nothing.
                                    if (getView().findViewById(R.id.tooltip_container) == null) {
                                        new TooltipPresenter().show(tooltip);
                                    }
                                }
                            });
                        }
                        // One impression is tracked per ad item on every successful response,
                        // whether or not the view exists.
                        for (AdData adData : items) {
                            AppData.trackEvent(EventIri.AdsRAQImpression, adData
                                    .getAnalyticsParams(null,
                                            false));
                        }
                        AppData.getInstance().messagingFlowTracker.onSuggestionsShown();
                    }

                    // A failure tells the activity and hides the suggestions container if the view
                    // is still there.
                    @Override
                    public final void onError(Throwable e) {
                        listener.onLoadFailed();
                        if (getView() != null) {
                            hideEmptyState();
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which adds a fresh request to this container on every resume, so
        // each return to the screen reloads the suggestions.
        disposables.clear();
    }

    /**
     * Forwards both the selected ids and their matching ad items on every change.
     */
    @Override
    public final void onSelectionsChanged() {
        listener.onSelectedBusinessesChanged(getSelectedIds(), getSelectedItems());
    }

    /**
     * Empty until the first response creates the adapter.
     */
    final Set<String> getSelectedIds() {
        if (adapter == null) {
            return Collections.emptySet();
        }
        return adapter.getSelectedIds();
    }

    /**
     * Keeps the ad items whose business id is selected, in item order. Example: items for b1, b2
     * and b3 with only b2 selected give just the b2 item; with no adapter the result is empty.
     */
    final ArrayList<AdData> getSelectedItems() {
        Set<String> selectedIds = getSelectedIds();
        ArrayList<AdData> selectedItems = new ArrayList<AdData>();
        for (AdData item : items) {
            if (selectedIds.contains(item.getBusinessId())) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    // Hides the suggestions container
    final void hideEmptyState() {
        ((RelativeLayout) getView().findViewById(R.id.suggested_businesses_container)).setVisibility(View.GONE);
    }
}
