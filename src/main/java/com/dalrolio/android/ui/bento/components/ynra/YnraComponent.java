/*
 * Shows review suggestions as a header, a grid or list of suggestion items and an optional "show
 * more" footer, and reacts to taps on them. load asks the repository for suggestions through the
 * suggestion service, stores all and visible suggestions in the shared SuggestionsState, rebuilds
 * the adapter items and reports progress through the state subject. refresh clears the
 * repository's suggestions cache and loads again. Show-more, dismiss and hide taps change the
 * visible list or the preferences, then update the adapter or notify a data change. The header
 * kind comes from HeaderStyle, and column counts and group sizes come from YnraStyle; a nested
 * adapter subclass tracks an impression for each item shown.
 */
package com.dalrolio.android.ui.bento.components.ynra;

import android.support.v7.widget.GridLayoutManager;

import com.dalrolio.android.analytics.IriParams;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppPreferences;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.YNDA;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.component.Component;
import com.dalrolio.android.component.HeaderComponent;
import com.dalrolio.android.bento.core.ComponentGroup;
import com.dalrolio.android.componentholders.ComponentHolder;
import com.dalrolio.android.businesscache.BusinessCache;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.headers.CenteredLineHeader;
import com.dalrolio.android.model.app.SuggestionsState;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.serializable.ReviewSuggestion;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.reactive.StateSubject;
import com.dalrolio.android.services.ReviewSuggestionService;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.nearby.NearbyComponent;
import com.dalrolio.android.ui.activities.nearby.NearbyHeader;
import com.dalrolio.android.ui.activities.nearby.NearbyHeaderViewHolder.YnraHeaderListener;
import com.dalrolio.android.ui.activities.nearby.NearbyListener;
import com.dalrolio.android.ui.bento.BentoAdapter;
import com.dalrolio.android.ui.bento.HeaderFactory;
import com.dalrolio.android.ui.bento.PlainHeader;
import com.dalrolio.android.util.SuggestionTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This component contains inline review suggestions (YNRA).
 */
public class YnraComponent extends ComponentGroup implements NearbyComponent, NearbyListener,
                                                             YnraHeaderListener,
                                                             ShowMoreViewHolder.ShowMoreListener,
                                                             YnraContract.Presenter {
    /**
     * refresh replaces this with a fresh subject. getLoadingState returns whatever subject is in
     * the field at call time, so a caller that asked before a refresh keeps the earlier one.
     */
    private StateSubject<YNDA.State> stateSubject = StateSubject.r();

    /**
     * Footer bound to this component as its show-more listener. load adds it only while grouping
     * hides some suggestions and removes it when all fit in one group; onShowMoreClicked removes
     * it once everything is visible.
     */
    private final ComponentHolder<ShowMoreViewHolder.ShowMoreListener> showMoreFooter =
            new ComponentHolder<ShowMoreViewHolder.ShowMoreListener>(this, ShowMoreViewHolder.class);

    private final DataRepository suggestionsManager;
    private final MetricsManager metricsManager;
    private final YnraContract.Router navigator;
    private final ReviewSuggestionService reviewSuggestionService;
    private final SuggestionsState suggestionsState;
    private final IriSource iriSource;
    private final ReviewSource reviewSource;
    private final BusinessCache businessCache;
    private final LocaleSettings localeSettings;
    /**
     * Links each suggestion to the adapter item last built for it, so onRemovalFinished can find
     * the item to remove. createViewHolders overwrites the entry every time items are rebuilt.
     */
    private final Map<ReviewSuggestion, YnraViewHolder.SuggestionItem> viewHoldersByItem;

    private YnraStyle style;
    private AppPreferences preferences;
    private HeaderStyle headerStyle;
    private int headerPosition;
    private BentoAdapter<YnraContract.Presenter,
            YnraViewHolder.SuggestionItem> adapter;
    /**
     * Makes the suggestions-viewed event fire at most once per component; refresh does not reset
     * it.
     */
    private boolean suggestionsViewedLogged;

    public YnraComponent(DataRepository suggestionsManager,
                         MetricsManager metricsManager,
                         YnraContract.Router navigator,
                         ReviewSuggestionService reviewSuggestionService,
                         BusinessCache businessCache,
                         SuggestionsState suggestionsState,
                         IriSource iriSource,
                         ReviewSource reviewSource,
                         LocaleSettings localeSettings,
                         YnraStyle style, HeaderStyle headerStyle, int headerPosition,
                         HeaderFactory headerFactory,
                         AppPreferences preferences) {
        this.suggestionsManager = suggestionsManager;
        this.metricsManager = metricsManager;
        this.navigator = navigator;
        this.reviewSuggestionService = reviewSuggestionService;
        this.suggestionsState = suggestionsState;
        this.iriSource = iriSource;
        this.reviewSource = reviewSource;
        this.businessCache = businessCache;
        this.localeSettings = localeSettings;
        this.style = style;
        this.preferences = preferences;
        this.headerStyle = headerStyle;
        this.headerPosition = headerPosition;

        viewHoldersByItem = new HashMap<ReviewSuggestion, YnraViewHolder.SuggestionItem>();
        // The view holder class comes from the style, and the adapter's listener is this
        // component, which implements the presenter contract.
        adapter = new YnraTracker<YnraViewHolder.SuggestionItem>(this, style.mViewHolderClass,
                metricsManager, iriSource);
        adapter.setShowDividers(false);

        // The same column count is the span that the header and footer take in getSpanSizeLookup.
        setNumColumns(style.mColumns);

        Component header = headerStyle.createHeader(headerFactory, reviewSuggestionService, this,
                this.headerPosition);
        // The header is added before the adapter so it sits at position 0, which getSpanSizeLookup
        // relies on. A footer added later by load goes after the adapter.
        addComponent(header);
        addComponent(adapter);
    }

    @Override
    public void onItemVisible(int position) {
        super.onItemVisible(position);

        //Fire pending analytics events.
        if (suggestionsViewedLogged == false && suggestionsState.hasSuggestions()) {
            metricsManager.log(ViewIri.ReviewSuggestionsViewed,
                    IriParams.forSuggestions(iriSource, suggestionsState.getAllSuggestions()));
            suggestionsViewedLogged = true;
        }
    }

    /**
     * Suggestions take a single column, while the header and the footer span the full width.
     */
    @Override
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, and the position just past the visible suggestions is
                // where the footer sits; both span all columns. Example: GRID (2 columns) with 3
                // visible suggestions gives positions 0 and 4 a span of 2, and positions 1 to 3 a
                // span of 1.
                return (position == 0
                        || position == suggestionsState.getVisibleSuggestions().size() + 1) ?
                        style.mColumns : 1;
            }
        };
    }

    @Override
    public int getCount() {
        // Returns 0, hiding the whole group, when a dismissable header was hidden by the user,
        // while a load is in progress, or after any error, including the NO_RESULTS set for an
        // empty list; otherwise it defers to the group's own count.
        return (headerStyle == HeaderStyle.DISMISSABLE &&
                preferences.isYnraHidden()) ||
                suggestionsState.isLoaded() == false ||
                suggestionsState.getErrorType() != ErrorType.NO_ERROR ?
                0 : super.getCount();
    }

    @Override
    public void refresh() {
        // A new subject is made before the repository's suggestions cache is cleared and load runs
        // again.
        stateSubject = StateSubject.r();
        suggestionsManager.clearReviewSuggestionsCache();
        load();
    }

    @Override
    public void load() {
        // A hidden dismissable group skips the request entirely and leaves the loaded flag as it
        // was; getCount already returns 0 for this case.
        if (headerStyle == HeaderStyle.DISMISSABLE && preferences.isYnraHidden()) {
            stateSubject.bG_();
            return;
        }

        // Marking the state not loaded first makes getCount return 0 until the subscriber below
        // sets loaded again, which it does on both of its paths.
        suggestionsState.setLoaded(false);
        stateSubject.a(YNDA.State.LOADING);
        reviewSuggestionService.subscribe(suggestionsManager.getReviewSuggestions(),
                new DataSubscriber<List<ReviewSuggestion>>() {

                    @Override
                    public void a(List<ReviewSuggestion> suggestions) {
                        // An empty list is treated as an error state. showNoResults records
                        // NO_RESULTS, so getCount stays 0 even though loaded becomes true below.
                        if (suggestions.isEmpty()) {
                            showNoResults();
                        } else {
                            suggestionsState.setAllSuggestions(suggestions);
                            // With grouping on, only the first mMaxGroupSize suggestions are
                            // visible; otherwise all are. Example: GRID (group size 4) with 10
                            // suggestions shows 4 when grouping and 10 when not. With 2
                            // suggestions, min caps the count at 2.
                            List<ReviewSuggestion> visibleSuggestions =
                                    suggestions.subList(0,
                                            Math.min(
                                                    suggestionsState.shouldGroup() ?
                                                            style.mMaxGroupSize : suggestions.size(),
                                                    suggestions.size()));
                            suggestionsState.setVisibleSuggestions(visibleSuggestions);
                            adapter.setItems(createViewHolders(visibleSuggestions));
                            // The footer is added only when there are more suggestions than one
                            // group holds, grouping is on and the footer is not already present.
                            // With grouping off and a long list, this code neither adds nor
                            // removes it.
                            if (suggestions.size() > style.mMaxGroupSize) {
                                if (!containsComponent(showMoreFooter) && suggestionsState.shouldGroup()) {
                                    addComponent(showMoreFooter);
                                }
                            } else {
                                removeComponent(showMoreFooter);
                            }
                            suggestionsState.clearError();
                            stateSubject.a(YNDA.State.READY);
                        }
                        // Both the empty and the non-empty path end here: the load is marked done
                        // and a change is notified so getCount is evaluated again.
                        suggestionsState.setLoaded(true);
                        stateSubject.bG_();
                        notifyDataChanged();
                    }

                    @Override
                    public void a(Throwable e) {
                        // Falls back to GENERIC_ERROR unless the exception is the location
                        // service's no-providers case, which maps to NO_LOCATION, or a
                        // YelpException, whose type ErrorType derives.
                        ErrorType type = ErrorType.GENERIC_ERROR;
                        if (e instanceof LocationService.NoProvidersException) {
                            type = ErrorType.NO_LOCATION;
                        } else if (e instanceof YelpException) {
                            type = ErrorType.getTypeFromException((YelpException) e);
                        }
                        suggestionsState.setErrorType(type);
                        // Loaded is set even on failure, so getCount returns 0 through the error
                        // check rather than the not-loaded check.
                        suggestionsState.setLoaded(true);
                        stateSubject.a(YNDA.State.ERROR);
                        stateSubject.bG_();
                        notifyDataChanged();
                    }
                });
    }

    @Override
    public rx.d<YNDA.State> getLoadingState() {
        return stateSubject;
    }

    @Override
    public void onShowMoreClicked() {
        //Next take the the items and add them to the adapter.
        int previouslyVisible = suggestionsState.getVisibleSuggestions().size();
        int remainingCount = suggestionsState.getAllSuggestions().size() - previouslyVisible;
        int addedCount = Math.min(style.mMaxGroupSize, remainingCount);
        List<ReviewSuggestion> suggestions =
                suggestionsState.getAllSuggestions().subList(0, previouslyVisible + addedCount);
        suggestionsState.setVisibleSuggestions(suggestions);
        if (remainingCount == addedCount) {
            removeComponent(showMoreFooter);
        }
        // The adapter gets a complete new item list for the longer prefix, and the view holder map
        // is refreshed with the new items.
        adapter.setItems(createViewHolders(suggestions));
        metricsManager.log(EventIri.ReviewSuggestionLoadedMore);
    }

    @Override
    public void onSuggestionDismissed(ReviewSuggestion suggestion) {
        // The outcome of the repository dismissal is ignored on both paths; the suggestion is
        // removed from local state straight away, whatever that result is.
        reviewSuggestionService.subscribe(suggestionsManager.dismissReviewSuggestion(
                suggestion.getBusiness().getId()),
                new DataSubscriber<Void>() {
                    @Override
                    public void a(Throwable e) {}
                    @Override
                    public void a(Void aVoid) {}
                });
        // Only the state lists change here. The adapter item stays until onRemovalFinished removes
        // it.
        removeSuggestion(suggestion);
        metricsManager.log(EventIri.ReviewSuggestionRemoved,
                "business_id",
                suggestion.getBusiness().getId());
    }

    @Override
    public void onRemovalFinished(ReviewSuggestion suggestion) {
        // The item is found through the map that createViewHolders fills. A data change is
        // notified only once no visible suggestions remain.
        adapter.removeItem(viewHoldersByItem.get(suggestion));

        if (suggestionsState.getVisibleSuggestions().isEmpty()) {
            notifyDataChanged();
        }
    }

    private void removeSuggestion(ReviewSuggestion suggestion) {
        // The visible list is copied into a new ArrayList before the full list is changed, and the
        // removal is done on that copy, which then replaces the visible list. Each list is stored
        // back only if the suggestion was actually in it.
        List<ReviewSuggestion> currentSuggestions =
                new ArrayList<ReviewSuggestion>(suggestionsState.getVisibleSuggestions());
        List<ReviewSuggestion> allSuggestions = suggestionsState.getAllSuggestions();
        if (allSuggestions.remove(suggestion)) {
            suggestionsState.setAllSuggestions(allSuggestions);
        }
        if (currentSuggestions.remove(suggestion)) {
            suggestionsState.setVisibleSuggestions(currentSuggestions);
        }
    }

    @Override
    public void onSuggestionClicked(int position, ReviewSuggestion suggestion) {
        // Adds business id, suggestion type and suggestion uuid to the source's parameter map for
        // the opened event. It then caches the business and passes the list position, uuid and
        // review source to the router to open the write-review screen.
        Map<String, Object> params = iriSource.getMapWithParameter();
        params.put("business_id", suggestion.getBusiness().getId());
        params.put("suggestion_type", suggestion.getSuggestionType());
        params.put("review_suggestion_uuid", suggestion.getUuid());
        metricsManager.log(EventIri.ReviewSuggestionOpened, params);

        businessCache.cache(suggestion.getBusiness());

        navigator.showWriteReview(suggestion.getBusiness().getId(), position, suggestion.getUuid(),
                reviewSource);
    }

    @Override
    public NearbyComponent.NearbyComponentPriority getPriority() {
        return NearbyComponent.NearbyComponentPriority.LOW;
    }

    @Override
    public void onHideClicked() {
        // Stores the hidden flag, then notifies a change so that getCount, which checks this flag
        // for a dismissable header, drops to 0.
        preferences.hideYnra();
        notifyDataChanged();
    }

    public SuggestionsState getSuggestionsState() {
        return suggestionsState;
    }

    private void showNoResults() {
        // Records NO_RESULTS and passes ERROR to the subject without marking the load done; its
        // caller in load sets loaded afterwards.
        suggestionsState.setErrorType(ErrorType.NO_RESULTS);
        stateSubject.a(YNDA.State.ERROR);
    }

    private List<YnraViewHolder.SuggestionItem> createViewHolders(List<ReviewSuggestion> suggestions) {
        List<YnraViewHolder.SuggestionItem> items =
                new ArrayList<YnraViewHolder.SuggestionItem>(suggestions.size());
        // Builds fresh items on every call and records each one in viewHoldersByItem, replacing
        // any earlier item stored for an equal suggestion.
        for (ReviewSuggestion suggestion : suggestions) {
            YnraViewHolder.SuggestionItem item = new YnraViewHolder.SuggestionItem(suggestion,
                    localeSettings);
            items.add(item);
            viewHoldersByItem.put(suggestion, item);
        }
        return items;
    }

    /**
     * The tracker class tracks the suggestions shown by this component.
     */
    private static class YnraTracker<ViewHolder> extends BentoAdapter<YnraContract.Presenter,
            ViewHolder> {

        private IriSource iriSource;
        private SuggestionTracker suggestionTracker;

        public YnraTracker(YnraContract.Presenter listener,
                           Class<? extends HeaderComponent<YnraContract.Presenter, ViewHolder>> viewHolderClass,
                           MetricsManager metricsManager, IriSource iriSource) {
            super(listener, viewHolderClass);

            this.iriSource = iriSource;
            suggestionTracker = new SuggestionTracker(metricsManager);
        }

        @Override
        public void onItemVisible(int visualIndex) {
            super.onItemVisible(visualIndex);
            // The item is cast to SuggestionItem, matching the items this component puts in the
            // adapter. An impression is tracked with the component's source each time an item is
            // reported visible.
            ReviewSuggestion suggestion =
                    ((YnraViewHolder.SuggestionItem) getItem(visualIndex)).getSuggestion();
            suggestionTracker.trackImpression(suggestion, iriSource);
        }
    }

    /**
     * Creates the header component of this component in the given style.
     */
    public static enum HeaderStyle {

        /**
         * Only this style hands the listener to its header, and this component implements it with
         * onHideClicked. getCount and load check for this style together with the hidden
         * preference.
         */
        DISMISSABLE {
            @Override
            Component createHeader(HeaderFactory headerFactory,
                                   ReviewSuggestionService reviewSuggestionService,
                                   YnraHeaderListener listener,
                                   int headerPosition) {
                return new NearbyHeader(headerPosition,
                        R.string.hide, listener);
            }
        },

        REGULAR_BLACK {
            @Override
            Component createHeader(HeaderFactory headerFactory,
                                   ReviewSuggestionService reviewSuggestionService,
                                   YnraHeaderListener listener,
                                   int headerPosition) {
                PlainHeader plainHeader = new PlainHeader(headerPosition, new Object[0]);
                // The same header as REGULAR, with its title color set.
                plainHeader.setTitleColor(R.color.black_regular_interface);
                return plainHeader;
            }
        },

        POST_REVIEW {
            @Override
            Component createHeader(HeaderFactory headerFactory,
                                                 ReviewSuggestionService reviewSuggestionService,
                                                 YnraHeaderListener listener,
                                                 int headerPosition) {
                // Ignores the position and the listener; the factory builds this header from the
                // service.
                return headerFactory.createPostReviewHeader(reviewSuggestionService);
            }
        },

        CENTERED_WITH_LINE {
            @Override
            Component createHeader(HeaderFactory headerFactory,
                                   ReviewSuggestionService reviewSuggestionService,
                                   YnraHeaderListener listener,
                                   int headerPosition) {
                return new CenteredLineHeader(headerPosition);
            }
        },

        REGULAR {
            @Override
            Component createHeader(HeaderFactory headerFactory,
                                   ReviewSuggestionService reviewSuggestionService,
                                   YnraHeaderListener listener,
                                   int headerPosition) {
                return new PlainHeader(headerPosition, new Object[0]);
            }
        };

        abstract Component createHeader(HeaderFactory headerFactory,
                                        ReviewSuggestionService reviewSuggestionService,
                                        YnraHeaderListener listener,
                                        int headerPosition);
    }

    public static enum YnraStyle {
        GRID(2, 4, GridViewHolder.class),
        POST_REVIEW(1, PostReviewViewHolder.class),
        NEARBY_YNRA_PAGE(1, 2, NearbyViewHolder.class),
        NEW_YNRA_STYLE(1, NearbyViewHolder.class);

        /**
         * Used by the two styles built without an explicit group size, POST_REVIEW and
         * NEW_YNRA_STYLE.
         */
        private static final int DEFAULT_MAX_GROUP_SIZE = 3;

        /**
         * Number of grid columns, and the span that the header and footer take.
         */
        int mColumns;
        /**
         * How many suggestions are visible while grouping, and how many each show-more tap adds.
         */
        int mMaxGroupSize;
        Class<? extends YnraViewHolder> mViewHolderClass;

        YnraStyle(int columns, int maximumGroupSize,
                  Class<? extends YnraViewHolder> viewHolderClass) {
            mColumns = columns;
            mMaxGroupSize = maximumGroupSize;
            mViewHolderClass = viewHolderClass;
        }

        YnraStyle(int columns, Class<? extends YnraViewHolder> viewHolderClass) {
            this(columns, DEFAULT_MAX_GROUP_SIZE, viewHolderClass);
        }

        public int getMaxGroupSize() {
            return mMaxGroupSize;
        }
    }
}
