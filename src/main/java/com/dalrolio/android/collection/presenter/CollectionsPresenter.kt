/*
 * Drives the collections screen as an MVI presenter. It builds carousel components for featured,
 * own and followed collections plus a login prompt, adds or removes them through bento state
 * changes, and answers screen events by updating the shared collectionsData lists and the
 * carousels that show them. onCreate must run before most handlers, because it creates the
 * featured carousel, the login component and the analytics helper those handlers use.
 * setupComponents adds the signed-in carousels only for a logged-in user and repeats that check on
 * each onResume. Page loading is posted as Loading at create and as Ready once
 * observeComponentStates has counted a READY from every stateful component.
 */
package com.dalrolio.android.collection.presenter

import android.annotation.SuppressLint
import android.app.Activity
import com.dalrolio.android.R
import com.dalrolio.android.utils.ActivityLauncher
import io.reactivex.rxjava3.core.Flowable
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.ComponentStateProvider
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoState
import com.dalrolio.android.bento.components.CollectionsComponentFactory
import com.dalrolio.android.bento.components.collectionscarousel.CollectionsCarouselComponentGroup
import com.dalrolio.android.bentotracking.ConsumerTracker
import com.dalrolio.android.carouselcomponents.CarouselErrorComponent
import com.dalrolio.android.carouselcomponents.FollowingEmptyStateComponent
import com.dalrolio.android.collectionanalytics.GroupCollectionAnalytics
import com.dalrolio.android.collectionsapi.CollectionsApi
import com.dalrolio.android.collectionsdata.CollectionsData
import com.dalrolio.android.collectionsdatasource.CollectionsDataSource
import com.dalrolio.android.collectionsdatasource.DefaultCollectionsDataSource
import com.dalrolio.android.collectionserrors.CollectionsErrorHandler
import com.dalrolio.android.collectionslogin.CollectionsLoginComponent
import com.dalrolio.android.collectionsmvi.CollectionsEvent
import com.dalrolio.android.collectionsmvi.CollectionsState
import com.dalrolio.android.collectionspaging.MyCollectionsPagingListener
import com.dalrolio.android.collectionsproviders.ActivityResultConsumer
import com.dalrolio.android.collectionsproviders.AnalyticsTrackerProvider
import com.dalrolio.android.collectionsproviders.ApplicationSettingsProvider
import com.dalrolio.android.collectionsproviders.CollectionsApiProvider
import com.dalrolio.android.collectionsproviders.CollectionsRefresherProvider
import com.dalrolio.android.collectionsproviders.CommandBusProvider
import com.dalrolio.android.collectionsproviders.ComponentFactoryProvider
import com.dalrolio.android.collectionsproviders.ComponentRetryAction
import com.dalrolio.android.collectionsproviders.ErrorHandlerProvider
import com.dalrolio.android.collectionsproviders.FeaturedCarouselListener
import com.dalrolio.android.collectionsproviders.LoginManagerProvider
import com.dalrolio.android.collectionsproviders.SchedulersProvider
import com.dalrolio.android.collectionsrefresh.CollectionsRefresher
import com.dalrolio.android.commandbus.CommandBus
import com.dalrolio.android.componentstate.StatefulComponent
import com.dalrolio.android.model.collections.network.Collection
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.states.CommonViewState as LoadingState
import com.dalrolio.android.pageloadstate.PageLoadStateUpdate
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.presenterui.onUI
import com.dalrolio.android.pulltorefresh.PullToRefreshState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.tabcommands.CollectionsTabCommand
import com.dalrolio.android.timing.TimingTracker as IriTimer
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.util.ResourceProvider
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.internal.functions.Functions
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * CollectionsPresenter
 *
 * Presenter for the Collection list that handles login states, featured, my list, and following.
 */
@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
class CollectionsPresenter(
    eventBus: EventBusRx,
    private val collectionsData: CollectionsData,
    private val activityResults: Flowable<ActivityLauncher.ActivityResult>,
    private val resources: ResourceProvider,
    private val consumerTracker: ConsumerTracker,
    collectionsDataSource: DefaultCollectionsDataSource
) : AutoMviPresenter<CollectionsEvent, CollectionsState>(eventBus), CollectionsCarouselComponentGroup.CarouselListener, CollectionsLoginComponent.Listener, CollectionsCarouselComponentGroup.MyCollectionsListener, org.koin.core.component.KoinComponent {

    /**
     * Each carousel is built only once, guarded by isInitialized checks: the featured one in
     * onCreate and the own and following ones in setupComponents. Later lifecycle calls therefore
     * never make duplicates, but handlers that touch the own or following carousel need a
     * logged-in setup to have run first.
     */
    private lateinit var featuredCollectionsComponent: CollectionsCarouselComponentGroup
    private lateinit var followingCollectionsComponent: CollectionsCarouselComponentGroup
    /**
     * Created in onCreate but not shown there; setupComponents posts an add or a remove for it
     * depending on login state.
     */
    private lateinit var collectionsLoginComponent: CollectionsLoginComponent
    private lateinit var myCollectionsComponent: CollectionsCarouselComponentGroup
    /**
     * Assigned at the end of onCreate, so the success path of createCollection depends on onCreate
     * having run.
     */
    private lateinit var groupCollectionAnalytics: GroupCollectionAnalytics

    /**
     * Kept as the CollectionsDataSource interface even though the constructor takes the default
     * implementation; the same instance is passed to every carousel the factory builds.
     */
    private val collectionsDataSource: CollectionsDataSource = collectionsDataSource
    /**
     * Each dependency below is obtained from its provider on first access, with synchronized lazy
     * initialization so concurrent first reads build it only once; analytics is the only public
     * one.
     */
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnalyticsTrackerProvider(this))
    private val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationSettingsProvider(this))
    private val collectionsRefresher: CollectionsRefresher by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CollectionsRefresherProvider(this))
    private val collectionsApi: CollectionsApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CollectionsApiProvider(this))
    private val userAuth: LoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginManagerProvider(this))
    private val componentFactory: CollectionsComponentFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentFactoryProvider(this))
    private val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SchedulersProvider(this))
    private val commandSubject: CommandBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommandBusProvider(this))
    private val errorHandler: CollectionsErrorHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ErrorHandlerProvider(this))
    /**
     * Holds every component this presenter adds to the screen, in add order (featured, then own,
     * then following), but never the login component; onRefresh and observeComponentStates walk it
     * and pick out the StatefulComponent entries.
     */
    private val components = ArrayList<Any>()

    /**
     * One shared paging listener, attached to the own-collections carousel when pagination is
     * enabled, both when that carousel is created and again on each Reload.
     */
    private val pagingListener = MyCollectionsPagingListener(this)

    @EventHandler(eventClass = CollectionsEvent.CreateCollection::class)
    fun createCollection(state: CollectionsEvent.CreateCollection) {
        // The API call is chained with the provider's subscribe and observe schedulers before the
        // observer below is attached to it.
        val createdCollection = collectionsApi.createCollection(state.name, state.privacy).n(schedulers.subscribeScheduler())
            .j(schedulers.observeScheduler())
        // On success the new collection goes to index 0 of the own list, so it shows first in the
        // carousel, and the creation is tracked. On failure, only an error that carries a message
        // produces an ErrorMessage state; errors without a message are dropped silently.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Collection>(
            { collection: Collection ->
                // Add the created collection to the beginning of the collections list
                collectionsData.myCollections.collections.add(0, collection)
                // Update the component with the new collections list
                myCollectionsComponent.setCollections(collectionsData.myCollections.collections)
                // Post a new state to the UI
                postState(CollectionsState.CollectionCreated(collection))
                // Let analytics know we created a collection
                groupCollectionAnalytics.track(EventIri.CollectionCreate)
            },
            { error: Throwable ->
                // Post the error message, if there is one
                error.message?.let { postState(CollectionsState.ErrorMessage(it)) }
            }
        )
        createdCollection.a(observer)
        // The request's observer is tracked with the presenter's other subscriptions through
        // SubscriptionHelper.
        SubscriptionHelper.add(this, observer)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Every resume passes a new ActivityResultConsumer, with the missing-error and
        // empty-action functions, to the activity-results flowable and tracks the result through
        // SubscriptionHelper.
        SubscriptionHelper.add(this, activityResults.j(ActivityResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        // Timer for how long it takes the user to navigate from home to the Collection
        IriTimer.stopTiming(TimingIri.HomeToCollectionsFragment)
        // Watch the component states again when new carousels were added
        if (setupComponents()) {
            // observeComponentStates subscribes to every stateful component again, including those
            // already observed, and starts a fresh ready count for this call.
            observeComponentStates()
        }
    }

    override fun onCarouselError(
        carouselType: CollectionsCarouselComponentGroup.CarouselType,
        throwable: Throwable?
    ) {
        // A null throwable is ignored. The boolean tells the handler whether the failing carousel
        // is the featured one: FEATURED gives true, while MY_COLLECTIONS or FOLLOWING_COLLECTIONS
        // give false.
        throwable?.let {
            errorHandler.handleCarouselError(it, carouselType == CollectionsCarouselComponentGroup.CarouselType.FEATURED)
        }
    }

    /**
     * Koin lookups made through this presenter as a KoinComponent resolve against the global Koin
     * context, which has to be started before any of the lazy dependencies are read.
     */
    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    override fun onError(throwable: Throwable?) {
        // Null errors are dropped; all other errors go to the shared error handler.
        throwable?.let {
            errorHandler.handleError(it)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The tab command and the Loading page state are posted before any component is built, so
        // the page stays loading until every stateful component reports READY.
        commandSubject.post(CollectionsTabCommand)
        postStateChange(PageLoadStateUpdate(LoadingState.Loading))

        // Create featured collections carousel
        if (!::featuredCollectionsComponent.isInitialized) {
            // Only the featured carousel gets a featured listener. Because it is added to
            // components first, it always sits at index 0 of that list.
            featuredCollectionsComponent = componentFactory.createCarousel(
                marker = collectionsData.featuredCollections,
                collections = collectionsDataSource,
                consumerTracker = consumerTracker,
                collectionsType = CollectionsCarouselComponentGroup.CarouselType.FEATURED,
                fragmentCallback = null
            )
            featuredCollectionsComponent.featuredListener = FeaturedCarouselListener(this)
            featuredCollectionsComponent.carouselListener = this
            components.add(featuredCollectionsComponent)
            postStateChange(BentoState.AddComponent(featuredCollectionsComponent))
        }

        // Initialize the login/sign up component.
        if (!::collectionsLoginComponent.isInitialized) {
            // The login component takes this presenter as its Listener, so onLoginClick and
            // onSignUpClick are called back here.
            collectionsLoginComponent = CollectionsLoginComponent(this)
        }

        // Unlike onResume, create observes component states without checking setupComponents'
        // result, so the initial component set is always observed.
        setupComponents()
        observeComponentStates()

        // A new analytics helper is built on every onCreate call, replacing any earlier instance.
        groupCollectionAnalytics = GroupCollectionAnalytics(applicationSettings, analytics)
    }

    @EventHandler(eventClass = CollectionsEvent.CollectionDeleted::class)
    fun onCollectionDeleted(state: CollectionsEvent.CollectionDeleted) {
        // The data list changes immediately, but the carousel is only refreshed later on the UI
        // thread. myCollectionsComponent exists only after setupComponents has run for a logged-in
        // user.
        collectionsData.myCollections.remove(state.collection)
        onUI {
            myCollectionsComponent.setCollections(collectionsData.myCollections.collections)
        }
    }

    @EventHandler(eventClass = CollectionsEvent.CollectionEdited::class)
    fun onCollectionEdited(state: CollectionsEvent.CollectionEdited) {
        // An edited collection is first removed from both lists and then put back at index 0 of
        // the list matching its current type. For example, a collection now typed FOLLOWED moves
        // from the own carousel to the front of the following one; any type other than MANUAL or
        // FOLLOWED leaves it in neither list.
        with(collectionsData) {
            myCollections.remove(state.collection)
            followingCollections.remove(state.collection)
            when (state.collection.type) {
                Collection.CollectionType.MANUAL -> {
                    myCollections.collections.add(0, state.collection)
                }
                Collection.CollectionType.FOLLOWED -> {
                    followingCollections.collections.add(0, state.collection)
                }
                else -> {}
            }
            onUI {
                // All three carousels are refreshed: the featured one refetches through retry,
                // while the other two are reset from the updated lists.
                featuredCollectionsComponent.retry()
                myCollectionsComponent.setCollections(myCollections.collections)
                followingCollectionsComponent.setCollections(followingCollections.collections)
            }
        }
    }

    @EventHandler(eventClass = CollectionsEvent.CreateCollectionClicked::class)
    fun onCreateCollectionClicked() {
        // Logged-in users go straight to the create dialog and the dialog opening is logged. Other
        // users are sent to login first, and onLoggedInForCreateCollection finishes the same path
        // after they log in.
        if (userAuth.isLoggedIn()) {
            analytics.logEvent(EventIri.CollectionCreateOpen)
            postState(CollectionsState.CreateCollectionDialogDestination)
        } else {
            postState(CollectionsState.CreateCollectionLoginDestination)
        }
    }

    @EventHandler(eventClass = CollectionsEvent.LocationChanged::class)
    fun onLocationChanged(state: CollectionsEvent.LocationChanged) {
        val currentLocatoin = resources.getString(R.string.current_location)
        val location = state.location
        with(featuredCollectionsComponent) {
            // Choosing the localized current_location label clears any explicit location by
            // passing null. Any other string, such as a typed place name, is set as the location.
            // Either way the featured carousel then retries.
            if (location == currentLocatoin) {
                setLocation(null)
            } else {
                setLocation(location)
            }
            retry()
        }
    }

    @EventHandler(eventClass = CollectionsEvent.LocationPermissionDenied::class)
    fun onLocationPermissionDenied() {
        with(applicationSettings) {
            // The stored prompt-count key is removed whether permission is denied or granted.
            removeKey("key_location_prompt_count")
        }

        analytics.logEvent(EventIri.PermissionLocationDenied)
    }

    @EventHandler(eventClass = CollectionsEvent.LocationPermissionGranted::class)
    fun onLocationPermissionGranted(state: CollectionsEvent.LocationPermissionGranted) {
        val params = hashMapOf(
            "source" to "collection_tab",
            "location_permission_type" to state.permissionType
        )

        with(applicationSettings) {
            removeKey("key_location_prompt_count")
        }

        analytics.logEventWithParams(
            EventIri.PermissionLocationAllowed,
            null,
            params
        )

        // After permission is granted, the featured carousel is refetched so it can use the new
        // location access.
        onRefreshFeatureCollections()
    }

    @EventHandler(eventClass = CollectionsEvent.LoggedInForCreateCollection::class)
    fun onLoggedInForCreateCollection() {
        analytics.logEvent(EventIri.CollectionCreateOpen)
        postState(CollectionsState.CreateCollectionDialogDestination)
    }

    override fun onLoginClick() {
        postState(CollectionsState.LoginDestination)
    }

    @EventHandler(eventClass = CollectionsEvent.NavigateToBizPage::class)
    fun onNavigateToBizPage(state: CollectionsEvent.NavigateToBizPage) {
        val activityResult = state.activityResult
        // Only a successful result for request code 1118 leads anywhere. The business id and
        // source extras may be null and are passed on unchanged.
        if (activityResult.resultCode == Activity.RESULT_OK && activityResult.requestCode == 1118) {
            val data = activityResult.data
            val businessId = data.getStringExtra("extra_biz_id")
            val businessSource = data.getStringExtra("extra_biz_source")
            postState(CollectionsState.BusinessPageDestination(businessId, businessSource))
        }
    }

    @EventHandler(eventClass = CollectionsEvent.Refresh::class)
    fun onRefresh() {
        // Steps run in this order: post the tab command, invalidate and then reload the refresher,
        // queue a UI retry for each stateful component, and post RefreshComplete. RefreshComplete
        // is posted right after the retries are queued, not after they finish.
        with(commandSubject) { post(CollectionsTabCommand) }

        with(collectionsRefresher) {
            invalidate()
            reload()
        }
        with(components) {
            forEach {
                if (it is StatefulComponent) {
                    // Refetch the collections when the pull to refresh is called
                    onUI(ComponentRetryAction(it))
                }
            }
        }
        postStateChange(PullToRefreshState.RefreshComplete)
    }

    @EventHandler(eventClass = CollectionsEvent.RefreshFeaturedCollections::class)
    fun onRefreshFeatureCollections() {
        onUI { featuredCollectionsComponent.retry() }
    }

    @EventHandler(eventClass = CollectionsEvent.Reload::class)
    fun onReload() {
        // Does nothing unless pagination is on and the own carousel exists. Otherwise it
        // re-attaches the shared paging listener and, if the inner carousel has a collections
        // list, loads that list again.
        if (collectionsData.isPaginationEnabled && ::myCollectionsComponent.isInitialized) {
            with(myCollectionsComponent) {
                pagingListener = this@CollectionsPresenter.pagingListener
                carouselComponent?.collections?.let {
                    loadCollections(it)
                }
            }
        }
    }

    override fun onSignUpClick() {
        postState(CollectionsState.SignupDestination)
    }

    override fun onAddCollectionClick() {
        // The add button goes through the same login check as a CreateCollectionClicked event.
        onCreateCollectionClicked()
    }

    @EventHandler(eventClass = CollectionsEvent.LocationError::class)
    fun setLocationError(event: CollectionsEvent.LocationError) {
        onUI {
            with(featuredCollectionsComponent) {
                val errorType = event.errorType
                val currentErrorComponent = errorComponent
                // Reuses the featured carousel's existing error component and updates its type.
                // Only when none exists is a new one created, bound to this carousel and stored on
                // it.
                val shownErrorComponent = if (currentErrorComponent == null) {
                    CarouselErrorComponent().also {
                        it.carouselGroup = this
                        it.errorType = errorType
                        errorComponent = it
                    }
                } else {
                    currentErrorComponent.errorType = errorType
                    currentErrorComponent.gd()
                    currentErrorComponent
                }
                // Replace the carousel with the error component
                if (h_3.containsKey(carouselComponent)) {
                    ej(carouselComponent)
                }
                if (!h_3.containsKey(shownErrorComponent)) {
                    Oi(1, shownErrorComponent)
                }
            }
        }
    }

    /**
     * Returns true only if this call created at least one of the two signed-in carousels: the
     * first logged-in call returns true and later calls return false. Every logged-in call posts a
     * remove for the login component, and every logged-out call posts an add for it.
     */
    fun setupComponents(): Boolean {
        var isNewDisplay = false
        if (userAuth.isLoggedIn()) {
            postStateChange(BentoState.RemoveComponent(collectionsLoginComponent))

            // Create user's collections carousel
            if (!::myCollectionsComponent.isInitialized) {
                myCollectionsComponent = componentFactory.createCarousel(
                    marker = collectionsData.myCollections,
                    collections = collectionsDataSource,
                    consumerTracker = consumerTracker,
                    collectionsType = CollectionsCarouselComponentGroup.CarouselType.MY_COLLECTIONS,
                    fragmentCallback = null
                )
                myCollectionsComponent.carouselListener = this
                myCollectionsComponent.myCollectionsListener = this
                if (collectionsData.isPaginationEnabled) {
                    // Paging is wired only when pagination is enabled; onReload can attach the
                    // same listener later.
                    myCollectionsComponent.pagingListener = pagingListener
                }
                components.add(myCollectionsComponent)
                postStateChange(BentoState.AddComponent(myCollectionsComponent))
                isNewDisplay = true
            }

            // Create following collections carousel
            if (!::followingCollectionsComponent.isInitialized) {
                // Only the following carousel gets a FollowingEmptyStateComponent as its fragment
                // callback; the own carousel gets null.
                followingCollectionsComponent = componentFactory.createCarousel(
                    marker = collectionsData.followingCollections,
                    collections = collectionsDataSource,
                    consumerTracker = consumerTracker,
                    collectionsType = CollectionsCarouselComponentGroup.CarouselType.FOLLOWING_COLLECTIONS,
                    fragmentCallback = FollowingEmptyStateComponent()
                )
                followingCollectionsComponent.carouselListener = this
                components.add(followingCollectionsComponent)
                postStateChange(BentoState.AddComponent(followingCollectionsComponent))
                isNewDisplay = true
            }
        } else {
            postStateChange(BentoState.AddComponent(collectionsLoginComponent))
        }
        return isNewDisplay
    }

    /**
     * Each call creates one IntRef counter shared by all of its observers. Every stateful
     * component is asked for its state, its stream is filtered down to READY, and
     * ReadyCountConsumer posts Ready once the count reaches the number of stateful components.
     * With three stateful components, the third READY delivery posts Ready. With none, Ready is
     * never posted by this call. Errors are discarded through IgnoreErrorConsumer.
     */
    fun observeComponentStates() {
        val statefulComponents = components.filterIsInstance<StatefulComponent>()
        val readyCount = Ref.IntRef()

        statefulComponents.forEach { component ->
            component.requestState()
            val readyState = com.dalrolio.android.mj1.o<ComponentStateProvider.State>(
                io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<ComponentStateProvider.State>(component.observeState(), ReadyStateFilter.INSTANCE)
            )
            val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<ComponentStateProvider.State>(
                ReadyCountConsumer<Any>(readyCount, statefulComponents, this),
                IgnoreErrorConsumer.INSTANCE
            )
            readyState.a(observer)
            SubscriptionHelper.add(this, observer)
        }
    }
}
