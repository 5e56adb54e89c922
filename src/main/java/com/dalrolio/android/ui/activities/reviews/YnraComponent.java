/*
 * Shows a header and a paged list of review suggestions, plus a show-more row while more
 * suggestions remain, and shows nothing while loading or after an error. load() subscribes to the
 * repository, stores all suggestions and the first page in the shared view model, builds row view
 * models, and emits LOADING, READY or ERROR through a replay subject that completes when each load
 * ends. refresh() replaces that subject and clears the repository before loading again. Show-more
 * clicks widen the visible slice by one page, removals update repository, state and rows, and
 * clicks log an event and navigate.
 */
package com.dalrolio.android.ui.activities.reviews;

import android.support.v7.widget.GridLayoutManager;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.YNDA;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.commoncomponents.HeaderComponent;
import com.dalrolio.android.components.ListComponent;
import com.dalrolio.android.components.SingleViewComponent;
import com.dalrolio.android.datalayer.SimpleSubscriber;
import com.dalrolio.android.model.app.YnraViewModel;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.serializable.ReviewSuggestion;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.nearby.NearbyComponent;
import com.dalrolio.android.ui.activities.nearby.RefreshableComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.ReplaySubject;

/**
 * Decorator for the YNRA adapter that adds loading/error/empty state and the description header.
 */
public class YnraComponent extends com.dalrolio.android.components.ComponentGroup implements
		NearbyComponent, RefreshableComponent, YnraShowMoreViewHolder.Presenter,
		YnraContract.Presenter {

	/**
	 * Number of suggestions revealed per page, both on the first load and on each show-more click.
	 */
	private static final int PAGE_SIZE = 4;

	private final com.dalrolio.android.datalayer.DataRepository suggestionRepository;
	private final MetricsManager metricsManager;
	private final YnraContract.Navigator navigator;
	private final com.dalrolio.android.subscriptions.SubscriptionManager fetcher;
	private final YnraViewModel suggestionState;
	private final IriSource iriSource;
	private final ReviewSource reviewSource;
    private final com.dalrolio.android.datalayer.cache.BusinessCache businessStore;
	private final LocaleSettings localeSettings;
	/**
	 * Supplies the column count and row holder class, and the full-width span used by
	 * getSpanSizeLookup.
	 */
	private YnraStyle style;

	/**
	 * Layout variants, each pairing a column count with the view holder class the adapter builds
	 * rows from.
	 */
	public enum YnraStyle {
		LIST(1, YnraListViewHolder.class),
		GRID(2, YnraGridViewHolder.class);

		int mColumns;
		Class<? extends YnraViewHolder> mViewHolderClass;

		YnraStyle(int numColumns, Class<? extends YnraViewHolder> viewHolderClass) {
			mColumns = numColumns;
			mViewHolderClass = viewHolderClass;
		}
	}

    /**
	* Maps items to their holders
	*/
	private final Map<ReviewSuggestion, YnraViewHolder.ViewModel> holdersByItem;

	/**
	 * Rows for the visible suggestions. setData replaces them wholesale on load and show-more, and
	 * remove drops single rows.
	 */
	private final ListComponent<YnraContract.Presenter, com.dalrolio.android.ui.activities.reviews.YnraViewHolder.ViewModel> adapter;

	/**
	 * Footer row with the show-more button. It is in the group only while suggestions remain
	 * beyond the visible slice, and its clicks come back to this component.
	 */
	private final SingleViewComponent<YnraShowMoreViewHolder.Presenter> moreHolder =
			new SingleViewComponent<YnraShowMoreViewHolder.Presenter>(this, YnraShowMoreViewHolder.class);

	/**
	 * Replays state events to late subscribers. It is completed at the end of each load, so
	 * refresh() must create a new one before states can be emitted again.
	 */
	private ReplaySubject<YNDA.State> stateSubject;

	public YnraComponent(com.dalrolio.android.datalayer.DataRepository suggestionRepository,
            MetricsManager metricsManager, YnraContract.Navigator navigator,
                    com.dalrolio.android.subscriptions.SubscriptionManager fetcher,
                    com.dalrolio.android.datalayer.cache.BusinessCache businessStore, YnraViewModel suggestionState,
                    IriSource iriSource, ReviewSource reviewSource,
                    LocaleSettings localeSettings, YnraStyle style) {

		this.stateSubject = ReplaySubject.n();
		this.suggestionRepository = suggestionRepository;
		this.metricsManager = metricsManager;
		this.navigator = navigator;
		this.fetcher = fetcher;
		this.suggestionState = suggestionState;
		this.iriSource = iriSource;
		this.reviewSource = reviewSource;
        this.businessStore = businessStore;
		this.localeSettings = localeSettings;
		this.style = style;
		holdersByItem = new HashMap<ReviewSuggestion, YnraViewHolder.ViewModel>();
        adapter = new ListComponent<YnraContract.Presenter, com.dalrolio.android.ui.activities.reviews.YnraViewHolder.ViewModel>(
                this, style.mViewHolderClass);
		adapter.setExpandable(false);

		// The header is added before the adapter, so the header is position 0 and suggestion rows
		// start at position 1.
		setColumnCount(style.mColumns);
		addComponent(new HeaderComponent(R.string.your_next_review_awaits));
		addComponent(adapter);
	}


	@Override
	public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
		return new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int itemSpan = 1;
				// With N visible suggestions, the header (0) and the show-more row (N+1) span all
				// columns. For example, GRID with 4 visible gives positions 0 and 5 a span of 2,
				// and each suggestion a span of 1.
				if (position == 0 || position == suggestionState.getVisibleSuggestions().size() + 1) {
					itemSpan = style.mColumns;
				}
				return itemSpan;
			}
		};
	}

	@Override
	public int getCount() {
		// Show nothing while loading or after an error
		if (suggestionState.isLoaded() && suggestionState.getErrorType() == ErrorType.NO_ERROR) {
			return super.getCount();
		} else {
			return 0;
		}
	}

	@Override
	public void refresh() {
	    // A completed ReplaySubject ignores further onNext calls. Anyone still subscribed to the
	    // old subject sees none of the new states.
	    stateSubject = ReplaySubject.n();
		suggestionRepository.clearReviewSuggestions();
		load();
	}

	@Override
	public void load() {
		// Until the subscriber below marks the load done, getCount returns 0.
		suggestionState.setLoaded(false);
		stateSubject.onNext(YNDA.State.LOADING);
		fetcher.subscribe(suggestionRepository.getReviewSuggestions(),
				new SimpleSubscriber<List<ReviewSuggestion>>() {
            @Override
            public void onNext(List<ReviewSuggestion> data) {
                // On an empty result the error type becomes NO_RESULTS, and the stored suggestion
                // lists are left as they were.
                if (data.isEmpty()) {
                    showNoResults();
                } else {
                    suggestionState.setErrorType(ErrorType.NO_ERROR);
                    suggestionState.setAllSuggestions(data);

                    // With 6 suggestions this takes the first min(4, 6) = 4 and adds the footer.
                    // With 3 it takes all 3 and removes the footer.
                    List<ReviewSuggestion> firstBatch = data.subList(0,
                            Math.min(PAGE_SIZE, data.size()));
					suggestionState.setVisibleSuggestions(firstBatch);
                    adapter.setData(createHolders(firstBatch));

                    if (data.size() > PAGE_SIZE) {
                        // The check keeps repeated loads from adding the footer twice.
                        if (!containsComponent(moreHolder)) {
                            addComponent(moreHolder);
                        }
                    } else {
                        removeComponent(moreHolder);
                    }

                    Map<String, Object> iriParams = com.dalrolio.android.analytics.AnalyticsUtil
                            .getReviewSuggestionParams(iriSource, data);
                    metricsManager.log(
                        ViewIri.ReviewSuggestionsViewed, iriParams);
                    suggestionState.markSuggestionsViewed();
                    stateSubject.onNext(YNDA.State.READY);
                }

                // This runs for empty and non-empty results alike. Completing the subject ends
                // this load's state stream, and notifyDataChanged redraws using the count that
                // getCount now allows.
                suggestionState.setLoaded(true);
                stateSubject.onCompleted();
                notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A missing location provider maps to NO_LOCATION, a YelpException maps to a type
                // derived from it, and anything else maps to GENERIC_ERROR. Loaded with any type
                // other than NO_ERROR makes getCount return 0.
                ErrorType errorType = ErrorType.GENERIC_ERROR;
                if (e instanceof LocationService.NoProvidersException) {
                    errorType = ErrorType.NO_LOCATION;
                } else if (e instanceof YelpException) {
                    errorType = ErrorType.getTypeFromException((YelpException) e);
                }
                suggestionState.setErrorType(errorType);
                suggestionState.setLoaded(true);

                stateSubject.onNext(YNDA.State.ERROR);
                stateSubject.onCompleted();
                notifyDataChanged();
            }
        });
	}

	@Override
	public rx.Observable<YNDA.State> getStateObservable() {
		// Returns whichever subject is current, so a caller that subscribed before refresh() keeps
		// the old, completed one.
		return stateSubject;
	}

	@Override
	public void onShowMoreClicked() {
		// With 4 of 10 visible, numUnloaded is 6 and numToLoad is 4, so 8 become visible. On the
		// next click numUnloaded is 2 and numToLoad is 2, so all 10 become visible and the footer
		// is removed.
		int numLoaded = suggestionState.getVisibleSuggestions().size();
		int totalNumberOfSuggestions = suggestionState.getAllSuggestions().size();
		int numUnloaded = totalNumberOfSuggestions - numLoaded;
		int numToLoad = Math.min(PAGE_SIZE, numUnloaded);
		List<ReviewSuggestion> allThatShouldBeVisible =
				suggestionState.getAllSuggestions().subList(0, numLoaded + numToLoad);
		suggestionState.setVisibleSuggestions(allThatShouldBeVisible);

        // When the remainder fits in this page, nothing is left to reveal. The visible list is
        // always a prefix of all suggestions.
        if (numUnloaded == numToLoad) {
            // There are no more items left to load
            removeComponent(moreHolder);
        }

        adapter.setData(createHolders(allThatShouldBeVisible));
	}

	@Override
	public void onSuggestionRemoved(ReviewSuggestion item) {
		// Dismisses the suggestion in the repository by business id, then drops it from the stored
		// lists. Removing its row is left to removeSuggestionView.
		suggestionRepository.dismissReviewSuggestion(item.getBusiness().getId());
		removeSuggestion(item);
		metricsManager.log(
            EventIri.ReviewSuggestionRemoved, "business_id",
                    item.getBusiness().getId());
	}

	@Override
	public void removeSuggestionView(ReviewSuggestion item) {
        // Finds the row view model recorded by createHolders. The emptiness check reads state that
        // removeSuggestion has already updated.
        adapter.remove(holdersByItem.get(item));
		if (suggestionState.getVisibleSuggestions().isEmpty()) {
			// Refresh once the last visible suggestion is gone
			notifyDataChanged();
		}
	}

	/**
	 * The visible list is copied before editing, while the all-suggestions list is edited as
	 * returned and then set back. Each list is stored again only if it actually contained the
	 * suggestion.
	 */
	private void removeSuggestion(ReviewSuggestion suggestion) {
		List<ReviewSuggestion> unloadedItems
				= new ArrayList<ReviewSuggestion>(suggestionState.getVisibleSuggestions());
		List<ReviewSuggestion> allItems = suggestionState.getAllSuggestions();

		if (allItems.remove(suggestion)) {
			suggestionState.setAllSuggestions(allItems);
		}
		if (unloadedItems.remove(suggestion)) {
			suggestionState.setVisibleSuggestions(unloadedItems);
		}
	}

	@Override
	public void onSuggestionClicked(int index, ReviewSuggestion suggestion) {
		// The log parameters start from the source's base map, then add the business id,
		// suggestion type and uuid.
		Map<String, Object> iriParams = iriSource.getMapWithParameter();
		iriParams.put("business_id", suggestion.getBusiness().getId());
		iriParams.put("suggestion_type", suggestion.getSuggestionType());
		iriParams.put("review_suggestion_uuid", suggestion.getUuid());
		metricsManager.log(
            EventIri.ReviewSuggestionOpened, iriParams);
        // The business is cached before navigating, because only its id is passed to the
        // navigator.
        businessStore.put(suggestion.getBusiness());
		navigator.openReviewSuggestion(suggestion.getBusiness().getId(), index, suggestion.getUuid(), reviewSource);
	}

	@Override
	public NearbyComponentPriority getPriority() {
		return NearbyComponentPriority.LOW;
	}

	/**
	* Marks the suggestions as having no results.
	*/
	private void showNoResults() {
		// The caller then marks the load done, completes the subject and notifies.
		suggestionState.setErrorType(ErrorType.NO_RESULTS);
		stateSubject.onNext(YNDA.State.ERROR);
	}

	/**
	* Builds view models for the given suggestions and remembers them by suggestion.
	*/
	private List<YnraViewHolder.ViewModel> createHolders(List<ReviewSuggestion> items) {
		// Each new view model is recorded by suggestion, replacing any earlier one, so
		// removeSuggestionView can find the row later. Entries for suggestions no longer shown
		// stay in the map.
		List<YnraViewHolder.ViewModel> holders = new ArrayList<YnraViewHolder.ViewModel>(items.size());

		for (ReviewSuggestion suggestion : items) {
			YnraViewHolder.ViewModel holder =
					new YnraViewHolder.ViewModel(suggestion, localeSettings);
			holders.add(holder);
			holdersByItem.put(suggestion, holder);
		}

		return holders;
	}
}
