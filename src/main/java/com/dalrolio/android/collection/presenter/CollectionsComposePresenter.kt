/*
 * Drives the collections screen: lifecycle callbacks and annotated event handlers update the
 * shared CollectionsPresenterData and post CollectionsState values for the view. Three request
 * paths feed it. loadCollections fetches the user's collections and splits them into own and
 * followed lists, fetchFeaturedCollections fetches featured ones for state.location, and
 * createCollection adds a new one; each is registered with addSubscription. Local edits and
 * deletions change the lists in place and repost them instead of reloading, while refresh and a
 * fresh login trigger full reloads. onCreate must run before a creation succeeds, because it
 * builds the analytics helper that the success path uses.
 */
package com.dalrolio.android.collection.presenter

import android.annotation.SuppressLint
import android.location.Location
import com.dalrolio.android.R
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.badges.BadgeSubscriptions
import com.dalrolio.android.badgetypes.CollectionsBadge
import com.dalrolio.android.collectionscompose.CollectionsEvent
import com.dalrolio.android.collectionscompose.CollectionsPresenterData
import com.dalrolio.android.collectionscompose.CollectionsState
import com.dalrolio.android.collectionscompose.toCollectionUiModels
import com.dalrolio.android.collectionsdata.CollectionsService
import com.dalrolio.android.collectionserrors.CollectionsErrorHandler
import com.dalrolio.android.collectionsrequests.FeaturedCollectionsRequest
import com.dalrolio.android.collectionsrequests.UserCollectionsRequest
import com.dalrolio.android.collectionsrouter.CollectionsRouter
import com.dalrolio.android.commonevents.CommonEvent
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.consumer.core.locationmodels.exceptions.NoProvidersException
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.groupcollections.GroupCollectionAnalytics
import com.dalrolio.android.appdata.LocationService
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.collections.network.Collection
import com.dalrolio.android.model.search.network.SearchResults
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchanalytics.SearchAnalyticsEvent
import com.dalrolio.android.searcheventtypes.SearchEventType
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.utils.ApiResultCode
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.internal.functions.Functions
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Receives CollectionsEvent values from the event bus and emits CollectionsState values; the
 * constructor's presenter data object holds the lists, location and login flag that the handlers
 * read and write.
 */
@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
class CollectionsComposePresenter(
    eventBus: EventBusRx,
    private val state: CollectionsPresenterData,
    private val activityResults: io.reactivex.rxjava3.core.Flowable<ActivityLauncher.Result>,
    private val context: ResourceProvider,
    private val navigator: CollectionsRouter,
) : AutoMviPresenter<CollectionsEvent, CollectionsState>(eventBus), org.koin.core.component.KoinComponent {
    /**
     * Assigned at the end of onCreate; reading it earlier, as a createCollection success arriving
     * before onCreate would, throws UninitializedPropertyAccessException.
     */
    private lateinit var groupCollectionAnalytics: GroupCollectionAnalytics
    private var loaded = false
    private var counter = 0

    /**
     * Each service here is resolved from Koin on first access and then reused; the synchronized
     * lazy mode makes concurrent first reads get one instance.
     */
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }
    private val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ApplicationSettings>() }
    private val collectionsService: CollectionsService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<CollectionsService>() }
    private val loginManager: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ConfigRepository>() }
    private val locationManager: LocationService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<LocationService>() }
    val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SchedulerProvider>() }
    private val subscriptions: BadgeSubscriptions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<BadgeSubscriptions>() }
    private val errorHandler: CollectionsErrorHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<CollectionsErrorHandler>() }
    private val mutex = Mutex()

    @EventHandler(eventClass = CollectionsEvent.CreateCollection::class)
    fun createCollection(event: CollectionsEvent.CreateCollection) {
        val single = collectionsService.createCollection(event.name, event.isPublic)
            .n(schedulers.subscribeOnScheduler()).j(schedulers.observeOnScheduler())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Collection>(
            io.reactivex.rxjava3.functions.Consumer<Collection> { newCollection ->
                state.myCollections.add(0, newCollection)
                // The new collection goes to index 0 first so the reposted list shows it at the
                // top, then CollectionCreated tells the view which collection was made.
                postState(CollectionsState.MyCollections.Loaded(toCollectionUiModels(state.myCollections)))
                postState(CollectionsState.CollectionCreated(newCollection))
                // Relies on onCreate having run, since this helper is only assigned there.
                groupCollectionAnalytics.track(EventIri.CollectionCreate)
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { error ->
                val message = error.message
                // Errors without a message are passed to the error handler instead.
                if (message != null) {
                    // A non-null failure message is shown to the user as it is.
                    postState(CollectionsState.ShowErrorMessage(message))
                } else {
                    errorHandler.handleError(error, true)
                }
            }
        )
        single.a(observer)
        addSubscription(observer)
    }

    /**
     * Runs on every resume: it adds a new subscription to activity results, logs the timing, and
     * reloads user collections only if the user has just logged in.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Activity results are handled as business page navigation events
        addSubscription(
            activityResults.j(
                io.reactivex.rxjava3.functions.Consumer<ActivityLauncher.Result> { result ->
                    onNavigateToBizPage(CollectionsEvent.NavigateToBizPage(result))
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        )
        TimingTracker.logTiming(TimingIri.HomeToCollectionsFragment)
        // checkLoginChanged also posts LoginStatus, so the view gets the current login state on
        // every resume even when nothing reloads.
        if (checkLoginChanged()) loadCollections()
    }

    /**
     * Clears the collections badge and reports the tab view first; featured collections are
     * fetched whether or not the user is logged in.
     */
    override fun onCreate(owner: LifecycleOwner) {
        subscriptions.clearBadge(CollectionsBadge)
        postEvent(SearchAnalyticsEvent(SearchEventType.CollectionsTab))

        fetchFeaturedCollections()

        // When this returns true it has already stored the new flag, so the onResume check that
        // follows returns false and the collections are not loaded twice.
        if (checkLoginChanged()) loadCollections()

        groupCollectionAnalytics = GroupCollectionAnalytics(applicationSettings, analytics)
    }

    /**
     * Returns true only on a logged-out to logged-in change: wasLoggedIn false with loggedIn true
     * gives true, while true/true, true/false and false/false give false. It always posts
     * LoginStatus and overwrites state.isLoggedIn, so two calls in a row never both return true.
     */
    fun checkLoginChanged(): Boolean {
        val loggedIn = loginManager.isLoggedIn()
        val wasLoggedIn = state.isLoggedIn
        postState(CollectionsState.LoginStatus(loggedIn))
        state.isLoggedIn = loggedIn

        return loggedIn && !wasLoggedIn
    }

    /**
     * Opens the picker with state.location, which is null after the current-location label is
     * chosen in onLocationChanged or after a featured response reports no location.
     */
    @EventHandler(eventClass = CollectionsEvent.LocationClicked::class)
    fun onCollectionClicked() {
        val location = state.location
        navigator.showLocationPicker(location)
    }

    @EventHandler(eventClass = CollectionsEvent.CollectionClicked::class)
    fun onCollectionClicked(collectionClicked: CollectionsEvent.CollectionClicked) {
        val collectionId = collectionClicked.collectionId
        val isFeaturedCard = collectionClicked.isFeatured
        // first throws NoSuchElementException when no collection in the searched lists has the id,
        // so the id must come from a list currently held in state. Followed collections are
        // searched before own ones, so a duplicate id resolves to the followed entry.
        val collection = if (isFeaturedCard) {
            state.featuredCollections.first { it.collectionId == collectionId }
        } else {
            (state.followedCollections + state.myCollections).first { it.collectionId == collectionId }
        }

        if (isFeaturedCard) {
            // Joins every featured id in list order, for example ids a, b and c become "a,b,c".
            val featuredCollectionIds = state.featuredCollections.joinToString(separator = ",") { it.collectionId }
            val eventProps = mutableMapOf<String, Any>(
                "collection_id" to collection.collectionId,
                "featured_collections_ids" to featuredCollectionIds,
                "collection_kind" to collection.collectionKind
            )

            // The location key is added only when a last location is known; otherwise the event is
            // sent without it.
            val currentLocation: Location? = locationManager.getLastLocation()
            if (currentLocation != null) {
                eventProps["location"] = "${currentLocation.latitude},${currentLocation.longitude}"
            }

            analytics.trackWithParams(
                EventIri.CollectionFeaturedClicked, null, eventProps
            )
        }

        // This open event is sent for every click, featured or not, and after the featured click
        // event when both apply.
        val eventProps = mutableMapOf<String, Any>(
            "source" to "collection_tab",
            "collection_id" to collection.collectionId,
            "collection_type" to collection.collectionType,
            "collection_kind" to collection.collectionKind,
            "rank_enabled" to !collection.isRankingDisabled
        )
        analytics.trackWithParams(EventIri.CollectionsOpenCollection, null, eventProps)

        navigator.openCollection(collection)
    }

    @EventHandler(eventClass = CollectionsEvent.CollectionDeleted::class)
    fun onCollectionDeleted(itemDeleted: CollectionsEvent.CollectionDeleted) {
        // Only the own list changes; the followed list and the service cache stay as they are, and
        // the list is reposted without a reload.
        state.myCollections.removeIf { collection -> collection.collectionId == itemDeleted.collection.collectionId }
        postState(CollectionsState.MyCollections.Loaded(toCollectionUiModels(state.myCollections)))
    }

    @EventHandler(eventClass = CollectionsEvent.CollectionEdited::class)
    fun onCollectionEdited(itemEdited: CollectionsEvent.CollectionEdited) {
        val collection: Collection = itemEdited.collection
        // Removing from both lists first lets an edit move a collection between them, for example
        // from own to followed when its type changes.
        state.myCollections.removeIf { it.collectionId == collection.collectionId }
        state.followedCollections.removeIf { it.collectionId == collection.collectionId }

        // Clearing the cache makes later service reads fetch fresh data instead of the pre-edit
        // copy.
        collectionsService.clearCache()

        when (collection.collectionType) {
            // The edited collection goes back at index 0 of the list for its type, so it shows
            // first in that section.
            Collection.CollectionType.MANUAL -> state.myCollections.add(0, collection)
            Collection.CollectionType.FOLLOWED -> state.followedCollections.add(0, collection)
        }
        fetchFeaturedCollections()

        // Both sections are reposted because the removal above may have changed either list.
        postState(CollectionsState.MyCollections.Loaded(toCollectionUiModels(state.myCollections)))
        postState(CollectionsState.FollowedCollections.Loaded(toCollectionUiModels(state.followedCollections)))
    }

    @EventHandler(eventClass = CollectionsEvent.LocationPermissionDenied::class)
    fun onLocationPermissionDenied() {
        // Denial and grant both bump the same prompt counter key, so it counts every answer to the
        // prompt.
        applicationSettings.incrementCount("key_location_prompt_count")
        analytics.track(EventIri.PermissionLocationDenied)
    }

    @EventHandler(eventClass = CollectionsEvent.LocationPermissionGranted::class)
    fun onLocationPermissionGranted(permissionResponse: CollectionsEvent.LocationPermissionGranted) {
        val eventProperties = hashMapOf(
            "source" to "collection_tab",
            "location_permission_type" to permissionResponse.permissionType
        )
        applicationSettings.incrementCount("key_location_prompt_count")
        analytics.trackWithParams(
            EventIri.PermissionLocationAllowed, null, eventProperties
        )

        // After a grant the featured list is refetched.
        onRefreshFeatureCollections()
    }

    @EventHandler(eventClass = CollectionsEvent.RefreshFeaturedCollections::class)
    fun onRefreshFeatureCollections() {
        fetchFeaturedCollections()
    }

    @EventHandler(eventClass = CollectionsEvent.LoggedInForCreateCollection::class)
    fun onLoggedInForCreateCollection() {
        analytics.track(EventIri.CollectionCreateOpen)
        // Opens creation directly, without the login check that onCreateCollectionClicked makes.
        postState(CollectionsState.OpenCreateCollection)
    }

    @EventHandler(eventClass = CollectionsEvent.CreateCollectionClicked::class)
    fun onCreateCollectionClicked() {
        // Logged-out users get a login prompt instead, and no open event is tracked for them.
        if (loginManager.isLoggedIn()) {
            analytics.track(EventIri.CollectionCreateOpen)
            postState(CollectionsState.OpenCreateCollection)
        } else {
            postState(CollectionsState.ShowLoginPrompt)
        }
    }

    @EventHandler(eventClass = CollectionsEvent.LoginClicked::class)
    fun onLoginClick() {
        postState(CollectionsState.OpenLogin)
    }

    @EventHandler(eventClass = CollectionsEvent.SignUpClicked::class)
    fun onSignUpClick() {
        postState(CollectionsState.OpenSignUp)
    }

    @EventHandler(eventClass = CollectionsEvent.NavigateToBizPage::class)
    fun onNavigateToBizPage(result: CollectionsEvent.NavigateToBizPage) {
        val activityResult = result.activityResult
        // Successful result of the business page request
        if (activityResult.resultCode == -1 && activityResult.requestCode == 1118) {
            // Both codes must match; any other result is ignored and nothing is posted.
            val intent = activityResult.data

            // getStringExtra returns null for a missing extra, in which case OpenBizPage receives
            // null for that value.
            val bizId = intent.getStringExtra("extra_biz_id")
            val source = intent.getStringExtra("extra_biz_source")

            postState(CollectionsState.OpenBizPage(bizId, source))
        }
    }

    @EventHandler(eventClass = CollectionsEvent.Refresh::class)
    fun onRefresh() {
        subscriptions.clearBadge(CollectionsBadge)
        // Clearing the cache before loading makes loadCollections fetch fresh data instead of
        // cached results.
        collectionsService.clearCache()
        loadCollections()
        fetchFeaturedCollections()
        // RefreshCompleted is posted as soon as both requests are subscribed, not when their
        // results arrive.
        postEvent(CommonEvent.RefreshCompleted)
    }

    @EventHandler(eventClass = CollectionsEvent.LocationError::class)
    fun setLocationError(locationError: CollectionsEvent.LocationError) {
        // Only the featured section shows this error; user collections are left as they are.
        postState(CollectionsState.FeaturedCollections.Error(locationError.errorType))
    }

    @EventHandler(eventClass = CollectionsEvent.LocationChanged::class)
    fun onLocationChanged(locationChanged: CollectionsEvent.LocationChanged) {
        val location = locationChanged.location
        // Choosing the localized current-location label stores null, so the featured request is
        // then sent with no explicit location.
        state.location = if (location == context.getString(R.string.current_location)) null else location
        fetchFeaturedCollections()
    }

    @EventHandler(eventClass = CollectionsEvent.RequestLocationPermission::class)
    fun onRequestLocationPermission() {
        postState(CollectionsState.RequestPermission(PermissionGroup.LOCATION))
    }

    @EventHandler(eventClass = CollectionsEvent.ViewAllCollectionsClicked::class)
    fun onViewAllCollectionsClicked(viewAllClickedEvent: CollectionsEvent.ViewAllCollectionsClicked) {
        if (viewAllClickedEvent.isFollowed) {
            // The counts are the sizes of the lists in state, which loadCollections limits to 10
            // but later local creations can push past.
            navigator.showAllFollowedCollections(state.followedCollections.size)
        } else {
            navigator.showAllMyCollections(state.myCollections.size)
        }
    }

    fun loadCollections() {
        val single = collectionsService.getUserCollections(null, true)
            .n(schedulers.subscribeOnScheduler()).j(schedulers.observeOnScheduler())
        val subscribedSingle = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe(single, io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {
            // Both sections switch to loading as soon as the request is subscribed, before any
            // result.
            postState(CollectionsState.MyCollections.Loading)
            postState(CollectionsState.FollowedCollections.Loading)
            // Counts requests that are in flight
            runBlocking {
                mutex.withLock {
                    counter++
                }
            }
        })
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<UserCollectionsRequest.Response>(
            io.reactivex.rxjava3.functions.Consumer<UserCollectionsRequest.Response> { result ->
                val (manualCollections, autoCollections) = result.collections.partition {
                    it.collectionType == Collection.CollectionType.MANUAL
                }

                state.myCollections = manualCollections
                    .take(10)
                    .toMutableList()
                // An empty side posts NO_RESULTS for that section only; the other side is still
                // posted on its own.
                if (state.myCollections.isEmpty()) {
                    postState(CollectionsState.MyCollections.Error(ErrorType.NO_RESULTS))
                } else {
                    postState(CollectionsState.MyCollections.Loaded(toCollectionUiModels(state.myCollections)))
                }
                state.followedCollections = autoCollections
                    .take(10)
                    .toMutableList()
                if (state.followedCollections.isEmpty()) {
                    postState(CollectionsState.FollowedCollections.Error(ErrorType.NO_RESULTS))
                } else {
                    postState(CollectionsState.FollowedCollections.Loaded(toCollectionUiModels(state.followedCollections)))
                }
                runBlocking {
                    mutex.withLock {
                        counter--
                        loaded = counter == 0
                    }
                }
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { e ->
                errorHandler.handleError(e, false)
                // After a failure both lists are empty, so later clicks and view-all counts see no
                // entries from an earlier load, and both sections show NO_RESULTS rather than a
                // separate failure state.
                state.myCollections = ArrayList()
                postState(CollectionsState.MyCollections.Error(ErrorType.NO_RESULTS))
                state.followedCollections = ArrayList()
                postState(CollectionsState.FollowedCollections.Error(ErrorType.NO_RESULTS))
            }
        )
        subscribedSingle.a(observer)
        addSubscription(observer)
    }

    fun fetchFeaturedCollections() {
        // Sent with state.location, which is null for the current location; a successful response
        // then replaces state.location with the location it reports.
        val single = collectionsService.getFeaturedCollections(0, 20, state.location)
            .n(schedulers.subscribeOnScheduler()).j(schedulers.observeOnScheduler())
        val subscribedSingle = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe(single, io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {
            postState(CollectionsState.FeaturedCollections.Loading)
            runBlocking {
                mutex.withLock {
                    counter++
                }
            }
        })
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<FeaturedCollectionsRequest.Response>(
            io.reactivex.rxjava3.functions.Consumer<FeaturedCollectionsRequest.Response> { nonNullResponse ->
                val collectionResults: SearchResults? = nonNullResponse.searchResults
                // A response counts as a result only when search results are present and the
                // collection list is non-empty; a response with collections but no search results
                // also posts NO_RESULTS and leaves state unchanged.
                if (collectionResults != null && nonNullResponse.collections.isNotEmpty()) {
                    state.featuredCollections = nonNullResponse.collections.toMutableList()
                    val location = collectionResults.location
                    // The reported location may be null; state then holds null while the view gets
                    // an empty string in its place.
                    state.location = location
                    postState(
                        CollectionsState.FeaturedCollections.Loaded(
                            toCollectionUiModels(state.featuredCollections),
                            collectionResults.location ?: ""
                        )
                    )
                } else {
                    postState(CollectionsState.FeaturedCollections.Error(ErrorType.NO_RESULTS))
                }
                runBlocking {
                    mutex.withLock {
                        counter--
                        loaded = counter == 0
                    }
                }
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { e ->
                when {
                    // Three outcomes: an exception matching both checked exception types with
                    // result code INVALID_PARAMETER shows the invalid-location state, a
                    // NoProvidersException shows that no location provider exists, and both of
                    // these are only logged; anything else goes to handleError and shows a generic
                    // error.
                    e is YelpException && e is ApiException && e.resultCode == ApiResultCode.INVALID_PARAMETER -> {
                        errorHandler.logError(e)
                        postState(CollectionsState.FeaturedCollections.InvalidLocation)
                    }

                    e is NoProvidersException -> {
                        errorHandler.logError(e)
                        postState(CollectionsState.NoLocationProviders)
                    }

                    else -> {
                        errorHandler.handleError(e, true)
                        postState(CollectionsState.FeaturedCollections.Error(ErrorType.GENERIC_ERROR))
                    }
                }
            }
        )
        // Subscribing here posts the featured loading state and starts the request.
        subscribedSingle.a(observer)
        addSubscription(observer)
    }
}
