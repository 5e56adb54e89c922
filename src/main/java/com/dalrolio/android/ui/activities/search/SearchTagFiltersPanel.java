/*
 * A horizontal strip of search tag filters with a detail panel under it, turning taps into new
 * searches through the host activity. setHost and setData must come first: setData stores the
 * request with its filter params, term and location, fills the adapter, then refreshes the detail
 * panel and the tooltip. A tag tap and a confirmed reservation or platform dialog all end in
 * applyFilters, which rebuilds the stored request with new filter params and asks the host to
 * start the search. The detail panel shows the HTML text of the highest-priority active filter,
 * and tapping it opens the dialog for that filter's type.
 */
package com.dalrolio.android.ui.activities.search;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.GADimensions;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.app.SearchTagTooltip;
import com.dalrolio.android.model.network.FilterDetails;
import com.dalrolio.android.model.network.FilterOption;
import com.dalrolio.android.model.network.FilterParams;
import com.dalrolio.android.model.network.GenericSearchFilter;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.model.network.PlatformFilter;
import com.dalrolio.android.model.network.PlatformServiceType;
import com.dalrolio.android.model.network.ReservationFilter;
import com.dalrolio.android.model.network.ReservationSearchParams;
import com.dalrolio.android.model.network.SearchTerm;
import com.dalrolio.android.network.SearchRequest;
import com.dalrolio.android.network.SearchRequestBuilder;
import com.dalrolio.android.styleguide.widgets.tooltip.TooltipStyle;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.search.searchtagfilters.GenericSearchTagFilter;
import com.dalrolio.android.ui.dialogs.PlatformSearchDialogFragment;
import com.dalrolio.android.ui.dialogs.ReservationSearchDialogFragment;
import com.dalrolio.android.ui.util.PlatformSearchUtils;
import com.dalrolio.android.ui.widgets.SearchTagFilterView;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

/**
 * The host supplies the support fragment manager the dialogs use, and applyFilters also casts it
 * to SearchRequestHost, so a host without that type throws ClassCastException there.
 */
public class SearchTagFiltersPanel<FragSearch extends FragmentActivity & SearchHost> extends FrameLayout {
    private FragSearch host;
    private RecyclerView filtersList;
    private View detailPanel;
    private SearchTagFiltersAdapter adapter;

    /**
     * Params of the current request, set by setData; the dialog listeners add filters to this same
     * object before searching.
     */
    private FilterParams searchParams;
    private SearchRequest searchRequest;
    private String term;
    private String location;

    private SearchTagFiltersPanel<FragSearch>.FilterClickListener detailClickListener;

    /**
     * Tag taps land here: the tap is reported to NearbyContract first, then new params are derived
     * from the stored searchParams and a search starts.
     */
    private final SearchTagFilterView.OnFilterSelectedListener filterListener = new SearchTagFilterView.OnFilterSelectedListener() {
        @Override
        public void onFilterSelected(Pair<SearchTagFilter, Integer> filterPair) {
            NearbyContract.getInstance().onFilterSelected(filterPair, SearchTagFiltersPanel.this);
            FilterParams filterParams = SearchTagFilter.applyToRequest(filterPair, searchParams);
            applyFilters(filterParams);
        }
    };

    public SearchTagFiltersPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTagFiltersPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int filtersPanel = R.layout.panel_search_tag_filters;
        inflater.inflate(ExperimentChecks.modernSearchTags.isEnabled() ? R.layout.panel_modern_search_tag_filters : filtersPanel, this);
        filtersList = (RecyclerView) findViewById(R.id.search_tag_filters);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean b() {
                return true;
            }
        };
        layoutManager.c(true);
        filtersList.setLayoutManager(layoutManager);

        detailPanel = findViewById(R.id.search_tag_detailed_panel);
    }

    /**
     * The host is kept only when the filter list view was found in the inflated layout; otherwise
     * it stays null.
     */
    public void setHost(FragSearch host) {
        if (filtersList != null) {
            this.host = host;
        }
    }

    /**
     * An empty list hides the strip and the detail panel and skips the tooltip. The adapter is
     * built once and reused, so the sessionTracker of later calls is ignored.
     */
    public void setData(SearchRequest request, List<SearchTagFilter> filtersList, SearchSessionTracker sessionTracker) {
        if (this.filtersList != null) {
            term = request.getTerm();
            location = request.getLocation();

            this.filtersList.setVisibility(View.VISIBLE);
            searchParams = request.getFilterParams();
            // Falls back to empty params so later taps and dialog callbacks have an object to read
            // and add to.
            if (searchParams == null) {
                searchParams = new FilterParams();
            }
            searchRequest = request;
            if (filtersList.isEmpty()) {
                this.filtersList.setVisibility(View.GONE);
                setDetailedPanelVisibility(false);
            } else {
                if (adapter == null) {
                    adapter = new SearchTagFiltersAdapter(filterListener, sessionTracker);
                }
                adapter.setFilters(filtersList);
                this.filtersList.setAdapter(adapter);

                updateDetailPanel(filtersList);
                showTooltip();
            }
        }
    }

    /**
     * The adapter exists only after setData got a non-empty list, so calling this earlier throws
     * NullPointerException.
     */
    void highlightFilter(int index) {
        adapter.highlightFilter(index);
    }

    private boolean isInactive(SearchTagFilter filter) {
        return filter == null || !filter.isActive();
    }

    /**
     * Priority order is Reservation, Platform, PlatformDelivery, OpenNow, and the first one found
     * and active wins. With Reservation inactive and both Platform and OpenNow active, Platform is
     * chosen. Null means none is active.
     */
    private SearchTagFilter findPrimaryFilter(List<SearchTagFilter> filtersList) {
        SearchTagFilter primaryFilter = NearbyContract.findFilter(filtersList, GenericSearchFilter.FilterType.Reservation);
        if (isInactive(primaryFilter)) {
            primaryFilter = NearbyContract.findFilter(filtersList, GenericSearchFilter.FilterType.Platform);
        }
        if (isInactive(primaryFilter)) {
            primaryFilter = NearbyContract.findFilter(filtersList, GenericSearchFilter.FilterType.PlatformDelivery);
        }
        if (isInactive(primaryFilter)) {
            primaryFilter = NearbyContract.findFilter(filtersList, GenericSearchFilter.FilterType.OpenNow);
        }
        return isInactive(primaryFilter) ? null : primaryFilter;
    }

    private void updateDetailPanel(List<SearchTagFilter> filtersList) {
        SearchTagFilter primaryFilter = findPrimaryFilter(filtersList);
        // With no active primary filter, the first regular tag flagged ANIMATE_HIDE slides a
        // visible panel out and has its flag cleared, and the method ends there; with no such tag
        // the panel is hidden at once. Every REGULAR_BUTTON tag is cast to GenericSearchTagFilter.
        if (primaryFilter == null) {
            // Is there a pending view update?
            for (SearchTagFilter filter : filtersList) {
                if (filter.getButtonType() == SearchTagFilter.SearchTagButtonType.REGULAR_BUTTON) {
                    GenericSearchTagFilter genericFilter = (GenericSearchTagFilter) filter;
                    if (genericFilter.getDetailPanelAnimate() == GenericSearchTagFilter.DetailPanelAnimate.ANIMATE_HIDE) {
                        if (isDetailPanelVisible()) {
                            animateDetailPanelOut();
                        }
                        genericFilter.setDetailPanelAnimate(GenericSearchTagFilter.DetailPanelAnimate.NONE);
                        return;
                    }
                }
            }

            setDetailedPanelVisibility(false);
            return;
        }
        // The panel stays hidden when the chosen option has no details or no HTML text.
        final FilterOption primaryBusinessFilter = (FilterOption) primaryFilter.getValue();
        FilterDetails extendedBusinessFilter = primaryBusinessFilter.getDetails();
        if (extendedBusinessFilter == null || extendedBusinessFilter.getHtmlText() == null) {
            setDetailedPanelVisibility(false);
            return;
        }
        Spanned renderedText = Html.fromHtml(extendedBusinessFilter.getHtmlText());
        TextView detailTextView = (TextView) detailPanel.findViewById(R.id.search_tag_filter_text);
        detailTextView.setText(StringUtils.applyHighlights(renderedText, extendedBusinessFilter.getHighlights()));

        // The listener is rebuilt on each update, so the panel and its edit button both open the
        // dialog for the current primary filter.
        detailClickListener = new FilterClickListener(primaryBusinessFilter);
        detailPanel.setOnClickListener(detailClickListener);
        // An already visible panel just gets new text. A hidden one is shown, and fades in only
        // when flagged ANIMATE_SHOW; the flag is then cleared so the animation does not replay on
        // the next setData.
        if (!isDetailPanelVisible()) {
            setDetailedPanelVisibility(true);
            if (((GenericSearchTagFilter) primaryFilter).getDetailPanelAnimate() == GenericSearchTagFilter.DetailPanelAnimate.ANIMATE_SHOW) {
                animateDetailPanelIn();
                ((GenericSearchTagFilter) primaryFilter).setDetailPanelAnimate(GenericSearchTagFilter.DetailPanelAnimate.NONE);
            }
        }
        View editButton = detailPanel.findViewById(R.id.filter_modify_button);
        editButton.setOnClickListener(detailClickListener);
    }

    private void animateDetailPanelOut() {
        // For a height of 120 and a top of 20 this gives -(120 - 20) = -100, so the panel slides
        // up 100 px while it fades.
        int offsetY = (detailPanel.getHeight() - detailPanel.getTop()) * -1;
        // The panel becomes GONE, with its alpha and translation reset, once the animation ends.
        detailPanel.animate().translationY(offsetY).alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                setDetailedPanelVisibility(false);
                detailPanel.setTranslationY(0);
            }
        });
    }

    /**
     * Alpha starts at 0 and fades to 1 while any leftover translation animates back to 0.
     */
    private void animateDetailPanelIn() {
        detailPanel.setAlpha(0.0f);
        detailPanel.animate().translationY(0).alpha(1.0f);
    }

    /**
     * Alpha is reset to 1 on each call, so a panel hidden partway through a fade shows fully when
     * next made visible.
     */
    private void setDetailedPanelVisibility(boolean isVisible) {
        detailPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        detailPanel.setAlpha(1.0f);
    }

    private boolean isDetailPanelVisible() {
        return detailPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * The result comes back through reservationSearchListener; the cancel event is handed to the
     * dialog, and the open event is tracked here.
     */
    private void openReservationDialog() {
        ReservationSearchDialogFragment dialogFragment = ReservationSearchDialogFragment.newInstance(EventIri.SearchTagFilterReservationCancel);
        dialogFragment.setListener(reservationSearchListener);
        dialogFragment.setSearchTerm(term);
        dialogFragment.show(host.getSupportFragmentManager(), "reservation_search_dialog");
        AppData.trackEvent(EventIri.SearchTagFilterReservationOpen);
    }

    private void openPlatformDialog(FilterOption genericSearchFilter) {
        // The address is null when the option has no details.
        PlatformDisambiguatedAddress platformAddress = genericSearchFilter.getDetails() != null ? genericSearchFilter.getDetails().getAddress() : null;
        PlatformFilter filter = (PlatformFilter) genericSearchFilter.getSearchFilter();
        PlatformServiceType filterRequest = filter.getServiceType();
        String filterType = filterRequest == null ? "" : filterRequest.getName();
        // A service type named "pickup" preselects index 1, and any other or missing type
        // preselects 0: with no service type filterType is "", which gives 0.
        Integer selectedIndex = "pickup".equals(filterType) ? 1 : 0;
        PlatformSearchDialogFragment dialogFragment = PlatformSearchDialogFragment.newInstance(genericSearchFilter.getPlatformOptions(), new SearchTerm(term, term), location, platformAddress, "search_tag_filter", selectedIndex);
        dialogFragment.setListener(platformSearchListener);
        dialogFragment.show(host.getSupportFragmentManager(), "platform_search_dialog");
        AppData.trackEvent(EventIri.SearchTagFilterDeliveryOpen);
    }

    /**
     * Applies the chosen service type to the stored request, adds a PlatformFilter to the stored
     * params and starts the search; the analytics dimensions are set afterwards.
     */
    private final PlatformSearchDialogFragment.OnPlatformSearchListener platformSearchListener = new PlatformSearchDialogFragment.OnPlatformSearchListener() {
        @Override
        public void onPlatformSearch(PlatformServiceType selectedServiceType, String searchTerm, String searchLocation) {
            PlatformSearchUtils.applyServiceType(selectedServiceType, searchRequest);

            PlatformFilter platformFilter = new PlatformFilter(selectedServiceType, true);
            // Adds to the stored params object itself, so the filter stays in this panel's params
            // until the next setData replaces them.
            searchParams.addFilter(platformFilter);
            applyFilters(searchParams);

            // Google Analytics
            GADimensions.MOBILE_VERTICAL_SEARCH_ENTRY.value = "search_tag";
            GADimensions.MOBILE_VERTICAL_SEARCH_TYPE.value = selectedServiceType.getName();
        }
    };

    private final ReservationSearchDialogFragment.OnReservationSearchListener reservationSearchListener = new ReservationSearchDialogFragment.OnReservationSearchListener() {
        @Override
        public void onReservationSearch(ReservationSearchParams params, String searchTerms) {
            ReservationFilter reservationFilter = new ReservationFilter(params, true);
            searchParams.addFilter(reservationFilter);
            applyFilters(searchParams);
        }
    };

    /**
     * Starts from the stored request with only its filter params replaced; null is passed as the
     * second argument to startSearch.
     */
    private void applyFilters(FilterParams filterRequest) {
        SearchRequestBuilder searchRequestBuilder = new SearchRequestBuilder(searchRequest).setFilterParams(filterRequest);
        ((SearchRequestHost) host).startSearch(searchRequestBuilder, null);
    }

    /**
     * Acts on the filter type of the option captured when the detail panel was last updated; any
     * type other than OpenNow, Reservation, Platform or PlatformDelivery does nothing.
     */
    private class FilterClickListener implements View.OnClickListener {
        private FilterOption filter;

        public FilterClickListener(FilterOption filter) {
            this.filter = filter;
        }

        @Override
        public void onClick(View view) {
            switch (filter.getFilterType()) {
                case OpenNow:
                    ((SearchHost) host).showOpenNowDialog(EventIri.SearchTagFilterOpenNowCancel);
                    AppData.trackEvent(EventIri.SearchTagFilterOpenNowOpen);
                    break;
                case Reservation:
                    openReservationDialog();
                    break;
                case Platform:
                case PlatformDelivery:
                    openPlatformDialog(filter);
                    break;
            }
        }
    }

    /**
     * Runs only when the request carries a tooltip with non-empty text and filter name. The index
     * is looked up in NearbyContract's filter list, not in the list passed to setData, and -1 ends
     * the method.
     */
    private void showTooltip() {
        SearchTagTooltip tooltipParams = searchRequest.getTooltip();
        if (tooltipParams != null && !TextUtils.isEmpty(tooltipParams.getText()) && !TextUtils.isEmpty(tooltipParams.getFilterName())) {
            List<SearchTagFilter> filterList = NearbyContract.getInstance().getFilters();
            final String tooltipText = tooltipParams.getText();
            final int index = SearchTagFilter.indexOfFilter(tooltipParams.getFilterName(), filterList);
            if (index == -1) {
                return;
            }
            filtersList.a(index);
            // The tooltip is posted to the current thread's looper, so its anchor view is looked
            // up after the current work finishes.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    YelpTooltip
                            .with(host)
                            .setAnchor(filtersList.getLayoutManager().c(index))
                            .setText(tooltipText)
                            .setLocation(YelpTooltip.TooltipLocation.BOTTOM)
                            .show(new TooltipStyle());
                }
            });

            // The tooltip is cleared from the request so a later setData with the same request
            // does not show it again.
            searchRequest.setTooltip((SearchTagTooltip) null);
        }
    }
}
