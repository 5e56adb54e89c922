/*
 * Runs a search page presenter that either emits SearchMapEvent values on the event bus or calls
 * SearchPageView directly; the PresenterViewProxy's useEventBus flag picks the path. A search
 * starts in startSearch, which sets presenterState.waitingForResults. onSearchResponse then uses
 * that flag to decide whether a response is shown or the list stays cleared. Latest-results
 * updates arrive through one observer, created in subscribeLatest and disposed in onDetached. The
 * request cache supplies the current, restored and latest request-response data that several
 * methods read.
 */
package com.dalrolio.android.search.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.automvi.core.bus.EventBusRx;
import com.dalrolio.android.automvi.presenter.AutoMviPresenter;
import com.dalrolio.android.events.SearchResponseEvent;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.lazy.Lazy;
import com.dalrolio.android.model.search.network.SearchResponseModel;
import com.dalrolio.android.network.search.SearchRequest;
import com.dalrolio.android.networking.NetworkRequest;
import com.dalrolio.android.observers.LatestResponseObserver;
import com.dalrolio.android.presenter.PresenterViewProxy;
import com.dalrolio.android.repository.BusinessRepository;
import com.dalrolio.android.search.ui.mvimap.SearchMapAction;
import com.dalrolio.android.search.ui.mvimap.SearchMapEvent;
import com.dalrolio.android.searchcache.SearchRequestCache;
import com.dalrolio.android.searchpage.SearchPageContract;
import com.dalrolio.android.searchpage.SearchPageErrorView;
import com.dalrolio.android.searchpage.SearchPageView;
import com.dalrolio.android.searchsource.SearchRequestSource;
import com.dalrolio.android.searchstate.LatestRequestResponse;
import com.dalrolio.android.searchstate.PresenterState;
import com.dalrolio.android.searchstate.SearchPageResult;
import com.dalrolio.android.searchutil.SearchRequestUtils;
import com.dalrolio.android.metrics.AnalyticsTracker;
import com.dalrolio.android.ui.activities.search.SearchPageBackSource;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.List;

@SuppressLint({"AndroidSdkOrAppDataImported"})
public abstract class SearchPagePresenter extends AutoMviPresenter<SearchMapAction, SearchMapEvent> implements SearchPageContract {
    // Created by subscribeLatest and reused while it is not disposed, so repeated subscribeLatest
    // calls do not subscribe again.
    public LatestResponseObserver<Object> latestObserver;
    public SearchPageView view;
    public final PresenterState presenterState;
    public SearchRequestCache requestCache;
    public ResourceProvider resources;
    public AnalyticsTracker iriLogger;
    public ActivityLauncher locationProvider;
    public PresenterViewProxy viewProxy;
    // Resolved through Koin on the first getValue call, which onResume makes.
    public Lazy<BusinessRepository> resumeRelay = KoinJavaComponent.inject(BusinessRepository.class);

    @Override
    public void onBackSource(SearchPageBackSource searchPageBackSource) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestCleared(SearchRequestSource searchRequestSource, int i) {
        // Only an existing request is cancelled. Its callback is detached and all cached entries
        // are cleared with it. With no current request the cache is left as it is.
        NetworkRequest currentRequest = (SearchRequest) this.requestCache.getCurrentRequest();
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest.callback = null;
            this.requestCache.store.entries.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
    }

    public SearchPagePresenter(SearchPageView view, PresenterState presenterState, ResourceProvider resources, AnalyticsTracker iriLogger, ActivityLauncher locationProvider, SearchRequestCache requestCache, EventBusRx eventBus, boolean shouldOverrideWithEventBus) {
        super(eventBus);
        this.view = view;
        this.presenterState = presenterState;
        this.resources = resources;
        this.iriLogger = iriLogger;
        this.locationProvider = locationProvider;
        this.requestCache = requestCache;
        this.viewProxy = new PresenterViewProxy(this, view, shouldOverrideWithEventBus);
    }

    // Used when no view is passed in: the view field is still null when the proxy is built below,
    // so the proxy receives a null view and the null checks skip the direct view calls.
    public SearchPagePresenter(PresenterState presenterState, ResourceProvider resources, AnalyticsTracker iriLogger, ActivityLauncher locationProvider, SearchRequestCache requestCache, EventBusRx eventBus, boolean shouldOverrideWithEventBus) {
        super(eventBus);
        this.presenterState = presenterState;
        this.resources = resources;
        this.iriLogger = iriLogger;
        this.locationProvider = locationProvider;
        this.requestCache = requestCache;
        this.viewProxy = new PresenterViewProxy(this, this.view, shouldOverrideWithEventBus);
    }

    // Clears shown results and marks the state as waiting, so the next non-null response goes
    // through the waiting branch of onSearchResponse. A restored request's location replaces the
    // state's search location, but only when it is non-null.
    public void startSearch() {
        if (this.view != null) { this.view.clearResults(); }
        this.presenterState.waitingForResults = true;
        if (this.requestCache.getRestoredRequest() != null) {
            String locationFromRestoredRequest = this.requestCache.getRestoredRequest().getLocation();
            if (locationFromRestoredRequest != null) {
                PresenterState presenterState = this.presenterState;
                presenterState.searchLocation = locationFromRestoredRequest;
            }
        }
    }

    // This callback, onSearchCompleted and onSearchFailed all forward the keywords and request to
    // sendSearchRequest with no explicit location, so the location label comes from the request
    // itself.
    @Override
    public void onSearchRequested(boolean showSeveralLocations, List<String> locationKeywords, SearchRequest newSearchRequest) {
        sendSearchRequest(locationKeywords, newSearchRequest, null);
    }

    @Override
    public void onSearchCompleted(boolean showSeveralLocations, List<String> locationKeywords, SearchRequest newSearchRequest) {
        sendSearchRequest(locationKeywords, newSearchRequest, null);
    }

    @Override
    public void onSearchFailed(boolean showSeveralLocations, List<String> locationKeywords, SearchRequest searchRequest, String errorMsg) {
        sendSearchRequest(locationKeywords, searchRequest, null);
    }

    // Logs the search-bar event on every call, then derives a term, coordinates and a location
    // label and sends them as a SearchRequestEvent or straight to openSearch. An explicit
    // locationString wins. Otherwise a request with coordinates gets the current-location string
    // resource and one without gets its locationText. For example, coordinates with a null
    // locationString give the current-location label plus those coordinates. A null request gives
    // an empty term, an empty label and null coordinates.
    public final void sendSearchRequest(List<String> locationKeywords, SearchRequest searchRequest, String locationString) {
        String locationName;
        double[] loc;
        this.iriLogger.logIri(EventIri.SearchBar);
        String term = "";
        double[] coordinates = null;
        if (searchRequest != null) {
            term = searchRequest.getTerm();
            coordinates = searchRequest.coordinates;
            if (locationString == null) {
                locationString = coordinates != null ? this.resources.getString(R.string.current_location_map) : searchRequest.locationText;
                locationName = locationString;
                loc = coordinates;
            } else {
                locationName = locationString;
                loc = coordinates;
            }
        } else {
            locationName = "";
            loc = null;
        }
        PresenterViewProxy presenterViewProxy = this.viewProxy;
        // In event-bus mode the view is never called directly, and in direct mode a null view
        // means nothing is opened.
        if (presenterViewProxy.useEventBus) {
            ((AutoMviPresenter) presenterViewProxy.presenter).emitEvent(new SearchMapEvent.SearchRequestEvent(term, loc, locationKeywords, locationName));
        } else {
            SearchPageView searchPageView = (SearchPageView) presenterViewProxy.view;
            if (searchPageView != null) {
                searchPageView.openSearch(term, loc, locationKeywords, locationName);
            }
        }
    }

    @Override
    public void onSearchResult(boolean fromLoading, SearchRequest searchRequest) {
        // Only results that arrive while loading update the search bar; any other call returns at
        // once.
        if (!fromLoading) {
            return;
        }
        if (searchRequest != null) {
            PresenterViewProxy presenterViewProxy = this.viewProxy;
            String term = searchRequest.getTerm();
            // In event-bus mode this method emits nothing, so the term and location text reach
            // only a directly attached view.
            if (!presenterViewProxy.useEventBus) {
                SearchPageView searchPageView = (SearchPageView) presenterViewProxy.view;
                if (searchPageView != null) {
                    searchPageView.setSearchTerm(term);
                }
            }
            // A request with coordinates shows the current-location label instead of its
            // locationText and returns before the locationText branch.
            if (searchRequest.coordinates != null) {
                PresenterViewProxy presenterViewProxy2 = this.viewProxy;
                String string = this.resources.getString(R.string.current_location_map);
                if (!presenterViewProxy2.useEventBus) {
                    SearchPageView searchPageView2 = (SearchPageView) presenterViewProxy2.view;
                    if (searchPageView2 != null) {
                        searchPageView2.setLocationText(string);
                        return;
                    }
                    return;
                }
                return;
            }
            PresenterViewProxy presenterViewProxy3 = this.viewProxy;
            String str = searchRequest.locationText;
            if (!presenterViewProxy3.useEventBus) {
                SearchPageView searchPageView3 = (SearchPageView) presenterViewProxy3.view;
                if (searchPageView3 != null) {
                    searchPageView3.setLocationText(str);
                }
            }
        }
    }

    @Override
    public void subscribeLatest(final SearchResponseEvent searchResponseEvent) {
        // A new observer and subscription are made only when there is no observer or the previous
        // one is disposed. The subscription needs the event to be a LatestSearchResponseEvent,
        // because it is cast to read latestResults.
        if (this.latestObserver == null || this.latestObserver.isDisposed()) {
            this.latestObserver = new LatestResponseObserver<Object>() {
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(Object result) {
                    // Throwables arrive as ordinary values. In direct mode they are shown as an
                    // error, and in event-bus mode they are dropped. Loading values are ignored.
                    // Any other value triggers onLatestResponse with the event captured at
                    // subscribe time, not with the value received.
                    if (result instanceof Throwable) {
                        PresenterViewProxy presenterViewProxy = SearchPagePresenter.this.viewProxy;
                        Throwable th = (Throwable) result;
                        if (!presenterViewProxy.useEventBus) {
                            SearchPageErrorView searchPageErrorView = (SearchPageView) presenterViewProxy.view;
                            if (searchPageErrorView != null) {
                                searchPageErrorView.showError(th);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    boolean loading = result instanceof SearchPageResult.Loading;
                    if (!loading) {
                        SearchPagePresenter.this.onLatestResponse(searchResponseEvent);
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            ((LatestSearchResponseEvent) searchResponseEvent).latestResults.subscribe(this.latestObserver);
        }
    }

    // Reads the request that is paired with the latest response in the cache. It then passes the
    // event's response to showLatestResults, together with the term, location source,
    // multiple-locations flag and suggestion tap data derived from that request.
    public void onLatestResponse(SearchResponseEvent searchResponseEvent) {
        LatestRequestResponse latestPayload = this.requestCache.getLatestRequestResponse();
        // A missing pair is reported to the view as an error and logged as a remote breadcrumb.
        // The exception is created only to carry the message and is never thrown.
        if (latestPayload == null) {
            Throwable error = new NullPointerException("Unexpected request-response pair null in latest response.");
            if (this.view != null) { this.view.showError(error); }
            YelpLog.remoteBreadcrumb(error.getMessage());
            return;
        }
        SearchRequest request = (SearchRequest) latestPayload.request;
        if (this.view != null) { this.view.showLatestResults(searchResponseEvent.getResponse(), SearchRequestUtils.getSearchTerm(request), SearchRequestUtils.getLocationRequestSource(request), SearchRequestUtils.hasMultipleLocations(request), SearchRequestUtils.getSuggestionTapData(request)); }
    }

    @Override
    public void onDetached(SearchResponseEvent searchResponseEvent) {
        // Disposes the upstream subscription only when the observer exists and is not already
        // disposed.
        if (this.latestObserver != null && !this.latestObserver.isDisposed()) {
            DisposableHelper.dispose(this.latestObserver.upstream);
        }
    }

    @Override
    public void onResume() {
        // Marks the business repository as resumed; the first call also resolves the injected
        // instance.
        this.resumeRelay.getValue().setResumed(true);
    }

    @Override
    public void onSearchResponse(SearchRequest request, SearchResponseModel response) {
        // A null response clears the list and stops waiting. While waiting, a request for which
        // shouldShowResults is true shows the response and stops waiting. If it is false, the list
        // is cleared and waiting stays on, so a later response can still be shown. When not
        // waiting, the response is shown and the flag is left alone.
        if (response == null) {
            if (this.view != null) { this.view.clearResults(); }
            this.presenterState.waitingForResults = false;
        } else if (this.presenterState.waitingForResults) {
            if (SearchRequestUtils.shouldShowResults(request)) {
                if (this.view != null) { this.view.showResults(response); }
                this.presenterState.waitingForResults = false;
                return;
            }
            if (this.view != null) { this.view.clearResults(); }
            this.presenterState.waitingForResults = true;
        } else {
            if (this.view != null) { this.view.showResults(response); }
        }
    }
}
