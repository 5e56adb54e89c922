/*
 * Builds the highlights section of a business page: a header, one row per review highlight, a more
 * item counting the rest, and an error panel with retry. The constructor adds the header and
 * starts two independent loads. One load fetches the business, paired with popular dishes when
 * that experiment is on. The other first looks up the last search request and then fetches up to
 * LOAD_LIMIT highlights for its term. The highlights response appends rows and the more item,
 * while the business response fills the fields that the click handlers and getCount depend on, and
 * visibility callbacks count highlight rows on screen to log the section view.
 */
package com.dalrolio.android.ui.activities.businesspage.newbizpage.insightsandhighlights;

import android.location.Location;

import com.dalrolio.android.analytics.ComplimentLogger;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analytics.iris.source.ComplimentSource;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.collections.CompactMap;
import com.dalrolio.android.collection.ValuePair;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.component.HeaderComponent;
import com.dalrolio.android.bento.core.ComponentGroup;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.experiments.PopularDishesExperiment;
import com.dalrolio.android.model.app.BizPageViewModel;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.ReviewHighlight;
import com.dalrolio.android.model.network.v2.PopularDishesResponse;
import com.dalrolio.android.network.ReviewHighlightsRequest;
import com.dalrolio.android.network.SearchRequest;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.services.ReviewSuggestionService;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.MoreItemsComponent;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.SectionHeaderComponent;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;
import com.dalrolio.android.ui.bento.PlainHeader;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.util.SubscriptionUtil;
import com.dalrolio.android.util.timer.PerformanceTimer;

import java.util.List;
import java.util.Map;

import rx.d;
import rx.functions.e;
import rx.functions.f;
import rx.k;

/**
 * The component for the insights and highlights section. It lists the review highlights for a
 * business and an item that opens more of them.
 */
public class InsightsAndHighlightsComponent extends ComponentGroup
        implements InsightsAndHighlightsContract.HighlightListener {

    /**
     * Page size of the first highlights request, which always starts at offset 0; with 10 matches
     * and 3 returned, the more item is given 7.
     */
    private static final int LOAD_LIMIT = 3;

    private final ReviewSuggestionService dataManager;
    private final DataRepository apiClient;
    private final MetricsManager metricsManager;
    private final ComplimentLogger complimentLogger;
    private final InsightsAndHighlightsContract.Router presenter;
    private final LocationService locationService;
    private final PopularDishesExperiment popularDishesExperiment;
    private final PerformanceTimer timer;
    private final boolean useAlternateLayout;
    /**
     * Tracks only the business load; loadBusinessDetails checks it so a second call does not start
     * a request while one is still subscribed. The highlights load is not kept here.
     */
    private k subscription;
    private final BizPageViewModel businessIdSource;
    /**
     * Null until the business load succeeds; openMoreHighlights and onHighlightClicked do nothing
     * while it is null.
     */
    private Business business;
    /**
     * Set inside the highlights chain just before the highlights request, then passed on to
     * showMoreHighlights; it may be null.
     */
    private SearchRequest searchRequest;

    private final PlainHeader sectionHeader;
    /**
     * At most one panel is in the group at a time; see showError.
     */
    private ErrorPanelComponent errorPanel;


    /**
     * The latest list from onHighlightsLoaded, possibly null, handed unchanged to the
     * more-highlights screen.
     */
    private List<ReviewHighlight> highlights;
    /**
     * Number of highlight items currently on screen.
     */
    private int visibleHighlightCount;
    /**
     * Total number of highlight matches reported so far.
     */
    private int totalHighlights;

    /**
     * Stays null unless the popular dishes experiment is enabled, because buildBusinessObservable
     * pairs the business with null otherwise.
     */
    private PopularDishesResponse popularDishes;

    public InsightsAndHighlightsComponent(BizPageViewModel businessIdSource,
                                          ReviewSuggestionService dataManager, DataRepository apiClient,
                                          MetricsManager metricsManager, ComplimentLogger complimentLogger, LocationService locationService,
                                          InsightsAndHighlightsContract.Router presenter, boolean useAlternateLayout,
                                          PopularDishesExperiment popularDishesExperiment, PerformanceTimer timer) {
        this.businessIdSource = businessIdSource;
        this.dataManager = dataManager;
        this.apiClient = apiClient;
        this.metricsManager = metricsManager;
        this.complimentLogger = complimentLogger;
        this.locationService = locationService;
        this.presenter = presenter;
        this.popularDishesExperiment = popularDishesExperiment;
        this.timer = timer;
        this.useAlternateLayout = useAlternateLayout;

        // The header is added before either load starts, so it is the first child; highlight rows,
        // the more item and any error panel are appended after it.
        sectionHeader = createSectionHeader();
        addComponent(sectionHeader);

        // Both loads start at once and may finish in either order; each success path calls
        // notifyDataChanged itself.
        loadBusinessDetails();
        loadSearchHighlights();
    }

    @Override
    public int getCount() {
        // Rows are shown only when highlights have matched and neither hasBusinessHighlights nor
        // hasPopularDishes is true; otherwise the section reports zero rows, header included.
        // totalHighlights stays 0 until a highlights response reports matches.
        return !hasContent() && totalHighlights != 0 ?
                super.getCount() : 0;
    }

    @Override
    public void onItemVisible(int index) {
        super.onItemVisible(index);
        // Only highlight rows are counted; the header, more item and error panel are ignored.
        if (getComponentAt(index) instanceof HighlightItem) {
            // The view is logged each time the count goes from 0 to 1, so scrolling every
            // highlight off screen and back logs it again.
            if (visibleHighlightCount == 0) {
                metricsManager.logView(ViewIri.BusinessReviewHighlights);
            }
            visibleHighlightCount++;
        }
    }

    @Override
    public void onItemNotVisible(int index) {
        super.onItemNotVisible(index);
        if (getComponentAt(index) instanceof HighlightItem) {
            visibleHighlightCount--;
        }
    }

    public void openMoreHighlights() {
        // Nothing is logged or opened until the business load has succeeded.
        if (business == null) {
            return;
        }
        metricsManager.logEventWithRequestId(EventIri.BusinessOpenMoreHighlights,
                business.getYelpRequestId(), "id",
                businessIdSource.getBusinessId());
        presenter.showMoreHighlights(business, highlights, searchRequest);
    }

    @Override
    public void onHighlightClicked(ReviewHighlight highlight) {
        if (business == null) {
            return;
        }
        Map<String, Object> properties = new CompactMap<>();
        properties.put("id", business.getId());
        properties.put("type", highlight.getType());
        properties.put("identifier", highlight.getIdentifier());
        properties.put("entity_matches_query", highlight.getEntityMatchesQuery());

        Location location = locationService.getLastKnownLocation();
        // getDistanceKm gives kilometres and the event gets metres, so 1.25 km is logged as 1250;
        // a NaN distance is left out of the properties.
        double distance = business.getDistanceKm(location);
        if (!Double.isNaN(distance)) {
            properties.put("distance", distance * 1000);
        }

        metricsManager.logEvent(EventIri.BusinessHighlightTapped, properties);

        // The compliment source is set before the highlight screen opens, so it is in place for
        // that screen.
        complimentLogger.setSource(ComplimentSource.HIGHLIGHTED_REVIEWS_LIST);

        presenter.showHighlight(business, highlight);
    }

    /**
     * @return true if the business has highlights or popular dishes to show
     */
    private boolean hasContent() {
        return hasBusinessHighlights() || hasPopularDishes();
    }

    private boolean hasBusinessHighlights() {
        // This check and hasPopularDishes are exclusive on the experiment flag: business
        // highlights count only with the experiment off, popular dishes only with it on.
        return !popularDishesExperiment.isEnabled()
                && business != null
                && business.getHighlightsInfo() != null
                && business.getHighlightsInfo().getHighlights() != null
                && business.getHighlightsInfo().getHighlights().size() > 0;
    }

    private boolean hasPopularDishes() {
        return popularDishesExperiment.isEnabled()
                && popularDishes != null
                && popularDishes.getPopularDishes() != null
                && !popularDishes.getPopularDishes().isEmpty();
    }

    private PlainHeader createSectionHeader() {
        return new SectionHeaderComponent(getHeaderLabel(), new Object[0]);
    }

    private void updateSectionHeader() {
        sectionHeader.setLabel(getHeaderLabel());
    }

    private int getHeaderLabel() {
        return R.string.section_label_highlights;
    }

    private void loadSearchHighlights() {
        // Looks up the last search request by the page's search request id, keeps it in a field,
        // then requests the first LOAD_LIMIT highlights for the business filtered by that
        // request's term.
        dataManager.subscribe(
                apiClient.getLastSearchRequest(businessIdSource.getSearchRequestId())
                        .c((SearchRequest) null)
                        .c(new e<SearchRequest, d<ReviewHighlightsRequest.Response>>() {
                            @Override
                            public d<ReviewHighlightsRequest.Response> call(SearchRequest searchRequest) {
                                // Stored here so openMoreHighlights reuses the same search; when
                                // it is null, getQuery sends a null query.
                                InsightsAndHighlightsComponent.this.searchRequest = searchRequest;
                                return apiClient.getReviewHighlights(businessIdSource.getBusinessId(),
                                        0, LOAD_LIMIT, getQuery(searchRequest));
                            }
                        }),
                new DataSubscriber<ReviewHighlightsRequest.Response>() {
                    @Override
                    public void onError(Throwable e) {
                        // A retry from this panel reruns the whole chain, the search request
                        // lookup included.
                        showError(toErrorType(e), ErrorSource.HIGHLIGHTS);
                    }

                    @Override
                    public void onSuccess(ReviewHighlightsRequest.Response result) {
                        timer.markHighlightsLoaded();
                        onHighlightsLoaded(result);
                    }
                }
        );

    }

    private String getQuery(SearchRequest searchRequest) {
        return searchRequest == null ? null : searchRequest.getTerm();
    }

    private void onHighlightsLoaded(ReviewHighlightsRequest.Response result) {
        int totalBusinessMatches = result.getTotal();
        // Added rather than assigned, so each successful load, a retry after an error included,
        // adds its total to the count that getCount reads.
        totalHighlights += totalBusinessMatches;

        highlights = result.getHighlights();
        // Rows are added only when the response reports matches and carries a non-empty list; a
        // total of 0 adds no rows even if a list came back.
        if (totalBusinessMatches > 0 && highlights != null && !highlights.isEmpty()) {
            for (ReviewHighlight highlight : highlights) {
                addComponent(createHighlightItem(highlight));
            }
        }
        updateSectionHeader();

        // The remaining count is the total minus the rows returned: a total of 10 with 3
        // highlights gives 7, and a null list counts as 0, so the whole total is used. The more
        // item is added even when this is 0.
        addMoreHighlightsItem(totalBusinessMatches - (highlights == null ? 0 : highlights.size()));

        notifyDataChanged();
    }

    private void addMoreHighlightsItem(int moreHighlightsCount) {
        // The enabled flag is true only when more highlights exist than were shown; clicks are
        // routed to openMoreHighlights.
        addComponent(new MoreItemsComponent(R.plurals.more_highlights_count, moreHighlightsCount,
                moreHighlightsCount > 0, new MoreItemsComponent.Listener() {
            @Override
            public void onMoreClicked() {
                InsightsAndHighlightsComponent.this.openMoreHighlights();
            }
        }, useAlternateLayout));
    }

    private void loadBusinessDetails() {
        // Skips a new request while the previous business subscription is still active.
        if (!SubscriptionUtil.isSubscribed(subscription)) {
            subscription = dataManager.subscribe(
                    buildBusinessObservable(),
                    new DataSubscriber<ValuePair<Business, PopularDishesResponse>>() {

                        @Override
                        public void onError(Throwable e) {
                            showError(toErrorType(e), ErrorSource.BUSINESS);
                        }

                        @Override
                        public void onSuccess(ValuePair<Business, PopularDishesResponse> result) {
                            // Both values are replaced together; notifyDataChanged makes getCount
                            // and the content checks run against them.
                            business = result.first;
                            popularDishes = result.second;
                            notifyDataChanged();
                        }
                    }
            );

        }
    }

    private d<ValuePair<Business, PopularDishesResponse>> buildBusinessObservable() {
        // With the experiment on, the combining function pairs the business with the popular
        // dishes response.
        if (popularDishesExperiment.isEnabled()) {
            return apiClient.getBusiness(businessIdSource.getBusinessId(), BusinessFormatMode.FULL)
                    .a(apiClient.getPopularDishes(businessIdSource.getBusinessId()),
                            new f<Business, PopularDishesResponse, ValuePair<Business, PopularDishesResponse>>() {
                                @Override
                                public ValuePair<Business, PopularDishesResponse> a(Business business,
                                                                                   PopularDishesResponse popularDishesResponse) {
                                    return ValuePair.of(business, popularDishesResponse);
                                }
                            });
        } else {
            // Without the experiment only the business is fetched and paired with null, so
            // hasPopularDishes stays false.
            return apiClient.getBusiness(businessIdSource.getBusinessId(), BusinessFormatMode.FULL)
                    .e(new e<Business, ValuePair<Business, PopularDishesResponse>>() {
                        @Override
                        public ValuePair<Business, PopularDishesResponse> call(Business business) {
                            return ValuePair.of(business, null);
                        }
                    });
        }
    }

    private HeaderComponent createHighlightItem(ReviewHighlight highlight) {
        return new HighlightItem(highlight);
    }

    private void showError(ErrorType errorType, final ErrorSource source) {
        // While a panel is shown, later errors are dropped, so its retry reloads only the source
        // of the error that created it.
        if (!contains(errorPanel)) {
            errorPanel = new ErrorPanelComponent(
                    errorType,
                    new ErrorPanel.ErrorPanelListener() {
                        @Override
                        public void onRetry() {
                            // Removed before reloading so that a new failure can add a fresh
                            // panel.
                            removeComponent(errorPanel);
                            if (source == ErrorSource.BUSINESS) {
                                loadBusinessDetails();
                            } else {
                                loadSearchHighlights();
                            }
                        }
                    });
            addComponent(errorPanel);
        }
    }

    private ErrorType toErrorType(Throwable e) {
        // A YelpException maps to its own error type; any other throwable becomes GENERIC_ERROR.
        return e instanceof YelpException ?
                ErrorType.getTypeFromException((YelpException) e)
                : ErrorType.GENERIC_ERROR;
    }

    /**
     * One row per highlight; its presenter is the outer component, so taps on the row reach
     * onHighlightClicked.
     */
    private class HighlightItem extends HeaderComponent {

        private final ReviewHighlight highlight;

        public HighlightItem(ReviewHighlight highlight) {
            this.highlight = highlight;
        }

        @Override
        public Object getPresenter(int i) {
            return InsightsAndHighlightsComponent.this;
        }

        @Override
        public Object getItem(int i) {
            return new HighlightViewModel.Data<>(highlight, highlight.getTitle(), highlight.getSubtitle());
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Class<? extends ComponentViewHolder> getHolderType(int i) {
            // Layout follows the same useAlternateLayout flag that is passed to the more item.
            return useAlternateLayout ?
                    AlternateHighlightViewHolder.class :
                    HighlightViewHolder.class;
        }
    }


    /**
     * Tells a retry which of the two loads to rerun.
     */
    private enum ErrorSource {
        BUSINESS,
        HIGHLIGHTS
    }
}
