/*
 * Turns home-feed events into side effects: render events store a render time, tap events go to
 * the tap logger, generic actions go to the component dispatcher, and notification components go
 * into a replay subject. The component factory is built during construction with that same
 * subject, and its callback reuses the render handler. onCreate attaches a ComponentsConsumer to
 * the subject. Save and remove callbacks on collections become HomeBodyAction states posted to the
 * view.
 */
package com.dalrolio.android.home.ui.model.body

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.componentfactory.ComponentFactory
import com.dalrolio.android.componentfactory.ComponentFactoryProvider
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.feedcomponents.ComponentDispatcher
import com.dalrolio.android.feedcomponents.ComponentListener
import com.dalrolio.android.helpers.HomeBodyHelper
import com.dalrolio.android.home.ui.model.HomePresenter
import com.dalrolio.android.home.ui.mvi.body.HomeBodyAction
import com.dalrolio.android.home.ui.mvi.body.HomeBodyEvent
import com.dalrolio.android.homebody.ComponentsConsumer
import com.dalrolio.android.homedata.HomeRepository
import com.dalrolio.android.homefeed.FeedViewState
import com.dalrolio.android.homefeed.TapLogger
import com.dalrolio.android.model.collections.network.Collection
import com.dalrolio.android.model.genericcarousel.network.v1.GenericCarouselNetworkModel
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.util.ResourceProvider

import io.reactivex.rxjava3.internal.functions.Functions

import java.util.HashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The presenter is both the MVI event handler and the ComponentListener handed to the dispatcher,
 * so component callbacks such as collection saves come back into this class.
 */
class HomeBodyPresenter(
    eventBus: EventBusRx,
    repository: HomeRepository,
    resourceProvider: ResourceProvider,
    activityLauncher: ActivityLauncher,
    val parentPresenter: HomePresenter,
    var useNewFeed: Boolean
) : AutoMviPresenter<HomeBodyEvent, HomeBodyAction?>(eventBus), ComponentListener, KoinComponent {
    // region Dependencies
    private val clock by inject<Clock>()
    private val configLazy by inject<ComponentFactoryProvider>()
    private val feedViewState by inject<FeedViewState>()
    private val rxSchedulers by inject<SchedulerProvider>()
    private val tapLogger by inject<TapLogger>()

    /**
     * Resolved on first use, which is the first generic action, with the activity launcher and
     * this presenter as Koin parameters.
     */
    private val componentDispatcher by lazy { get<ComponentDispatcher> { parametersOf(activityLauncher, this) } }


    // endregion
    private val notificationSubject: io.reactivex.rxjava3.subjects.ReplaySubject<ComponentNotification> = io.reactivex.rxjava3.subjects.ReplaySubject.w<ComponentNotification>()
    private val contentTypes: HashSet<GenericCarouselNetworkModel.ItemContentType> = HashSet<GenericCarouselNetworkModel.ItemContentType>()
    private var subscriptionHelper: HomeBodyHelper? = null
    /**
     * Runs while the object is constructed, so the ComponentFactoryProvider delegate declared
     * above is resolved here. The factory gets the notification subject that onCreate later
     * subscribes to, and the useNewFeed value at construction time.
     */
    private val componentFactory: ComponentFactory? = configLazy.create(
        repository,
        notificationSubject,
        useNewFeed,
        // An empty component list counts as a finished render
        { components -> if (components.isEmpty()) onHomeComponentsRendered() },
        activityLauncher,
        resourceProvider)

    /**
     * Also called directly by the factory callback when the list is empty. For example, a render
     * that reports zero components still stores a render time.
     */
    @EventHandler(eventClass = HomeBodyEvent.HomeComponentsRendered::class)
    private fun onHomeComponentsRendered() {
        // elapsedRealtime counts from boot, so the stored time does not shift when the wall clock
        // changes.
        getFeedState().setRenderTime(clock.elapsedRealtime())
    }

    @EventHandler(eventClass = HomeBodyEvent.FeedComponentItemTapped::class)
    private fun onHomeFeedComponentItemTappedEvent(event: HomeBodyEvent.FeedComponentItemTapped) {
        tapLogger.logItemTapped(event.id, event.position, event.type, event.title, event.metadata)
    }

    @EventHandler(eventClass = HomeBodyEvent.FeedComponentTapped::class)
    private fun onHomeFeedComponentTappedEvent(event: HomeBodyEvent.FeedComponentTapped) {
        tapLogger.logComponentTapped(event.id, event.position, event.type)
    }

    @EventHandler(eventClass = HomeBodyEvent.FeedGenericAction::class)
    private fun onHomeFeedGenericActionEvent(action: HomeBodyEvent.FeedGenericAction) {
        // Each action starts its own coroutine on the main dispatcher, so dispatch runs on the
        // main thread and may suspend without holding up this handler.
        CoroutineScope(Dispatchers.Main).launch  {
            componentDispatcher.dispatch(action.action)
        }
    }

    @EventHandler(eventClass = HomeBodyEvent.SendNotificationComponent::class)
    private fun sendNotificationComponent(event: HomeBodyEvent.SendNotificationComponent) {
        // Notifications sent before onCreate subscribes are not handed to ComponentsConsumer by this
        // handler.
        notificationSubject.onNext(event.notification)
    }
    /**
     * Every inject and get call in this class resolves against the Koin instance returned here.
     */
    override fun getKoin(): Koin = super.getKoin()

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        val scheduler: com.dalrolio.android.pj1.f = rxSchedulers.io()
        // The chain is registered through SubscriptionHelper with this presenter. Each
        // notification reaches a ComponentsConsumer built on this presenter. Errors go to RxJava's
        // missing-error handler, and completion does nothing.
        SubscriptionHelper.subscribe(
            this,
            notificationSubject
            .q(scheduler)
            .l(rxSchedulers.main())
            .n(
                ComponentsConsumer(this@HomeBodyPresenter),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        );

    }

    /**
     * Turns the listener callback into a state posted to the view.
     */
    override fun collectionSaved(collection: Collection) {
        postState(HomeBodyAction.CollectionSaved(collection))
    }

    override fun collectionRemoved(collection: Collection) {
        postState(HomeBodyAction.CollectionRemoved(collection))
    }

    /**
     * Returns the single lazily injected instance, so every call gets the same FeedViewState.
     */
    private fun getFeedState(): FeedViewState {
        return feedViewState
    }

    companion object {
        /**
         * Holds one flag, with its value stored as the string "true".
         */
        val homepageFlags: Map<String, String> = mapOf(
            "yelp.android.homepage.feed" to
            "true"
        )
    }
}
