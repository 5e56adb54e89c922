/*
 * Drives the home body screen state: it builds the home components from the cache and the injected
 * factory, prepares loading-placeholder carousels, and posts HomeBodyState updates through
 * AutoMviPresenter. Component notifications reach one ReplaySubject from two sources, the
 * factory-built components and SendNotification events, and onCreate subscribes a
 * ComponentNotificationConsumer to that subject. Dependencies come from Koin's lazy inject, so of
 * them only componentFactory is resolved during init. The ComponentsRendered event records a
 * render time on the performance tracker. handleError posts an error state, preceded by Reset when
 * the feature toggle is off.
 */
package com.dalrolio.android.home.ui.mvi.body

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.bunsen.genericcarousel.UxInteractionPage
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bento.components.carousel.GenericCarouselImageFormat
import com.dalrolio.android.bento.components.carousel.GenericCarouselItemSize
import com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel.ContentItemV2AppModel
import com.dalrolio.android.cache.HomeCache
import com.dalrolio.android.carouselheader.CarouselHeaderViewModel
import com.dalrolio.android.carouselitems.CarouselItemsViewModel
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experiments.ExperimentsManager
import com.dalrolio.android.featuretoggle.FeatureToggle
import com.dalrolio.android.feed.FeedState
import com.dalrolio.android.genericcarousel.GenericCarouselComponentViewModel
import com.dalrolio.android.genericcarousel.GenericCarouselRepository
import com.dalrolio.android.genericcarousel.GenericCarouselViewModel
import com.dalrolio.android.home.ui.mvi.HomeMviPresenter
import com.dalrolio.android.homecomponents.HomeComponents
import com.dalrolio.android.homecomponents.HomeComponentsFactory
import com.dalrolio.android.homedata.HomeContentRepository
import com.dalrolio.android.homenotifications.NotificationsRepository
import com.dalrolio.android.homeperformance.HomePerformanceTracker
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.model.genericcarousel.network.v1.GenericCarouselNetworkModel
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * feedEnabled goes to the component factory once in init, so the components get the value it held
 * at construction.
 */
class HomeBodyMviPresenter(
    eventBusRx: EventBusRx,
    cache: HomeCache,
    resourceProvider: ResourceProvider,
    activityLauncher: ActivityLauncher,
    private val parentPresenter: HomeMviPresenter,
    private var feedEnabled: Boolean,
) : AutoMviPresenter<HomeBodyEvent, HomeBodyState>(eventBusRx), KoinComponent {

    private val featureFlag: FeatureToggle by inject()
    private val notifications: NotificationsRepository by inject()
    private val carousel: GenericCarouselRepository by inject()
    private val experiments: ExperimentsManager by inject()
    private val clock: Clock by inject()
    private val imageLoader: ImageLoader by inject()
    private val componentFactory: HomeComponentsFactory by inject()
    private val content: HomeContentRepository by inject()
    private val tracker: HomePerformanceTracker by inject()
    private val viewModel: HomeBodyViewModel by inject()
    private val schedulers: SchedulerProvider by inject()
    /**
     * Shared stream of component notifications that the factory-built components and
     * SendNotification events both feed. Being a ReplaySubject, it can hold notifications sent
     * before onCreate subscribes and deliver them on subscription.
     */
    private val componentNotificationSubject: ReplaySubject<ComponentNotification> = ReplaySubject.w()
    private var feedState: FeedState? = null
    private val loadedContentTypes: HashSet<GenericCarouselNetworkModel.ItemContentType> = hashSetOf()
    /**
     * Assigned in init before the placeholders are built, because building them reads its
     * carouselItemMapper, carouselTracker and carouselCallbacks.
     */
    private val components: HomeComponents
    private val carouselItems: List<GenericCarouselComponentViewModel>

    init {
        // The factory receives componentNotificationSubject, so components and SendNotification
        // events feed the same stream consumed in onCreate.
        components = componentFactory.create(
            cache,
            componentNotificationSubject,
            feedEnabled,
            HomeBodyComponentListener(this),
            activityLauncher,
            resourceProvider,
        )
        // Placeholder carousels shown while the home content is loading.
        carouselItems = buildList {
            // Three placeholder carousels of three loading items each, giving nine loading tiles
            // in total.
            repeat(3) {
                val header = CarouselHeaderViewModel("", isLoading = true)
                val size = GenericCarouselItemSize.LARGE
                // Loading items are mapped with the LOADING content type at the LARGE size chosen
                // above, using the LARGE_ONE_PHOTO format.
                val items = components.carouselItemMapper.toCarouselItems(
                    GenericCarouselNetworkModel.ItemContentType.LOADING,
                    List(3) { ContentItemV2AppModel.Loading },
                    size,
                    GenericCarouselImageFormat.LARGE_ONE_PHOTO,
                )
                // carouselId and requestId are both the constant LOADING, so all three
                // placeholders carry identical ids.
                val carouselViewModel = GenericCarouselViewModel(
                    header,
                    CarouselItemsViewModel(items),
                    null,
                    carouselId = "LOADING",
                    requestId = "LOADING",
                    subtitle = null,
                    isSponsored = false,
                )
                // Each component view model gets the factory's shared tracker and callbacks, plus
                // a separate list of three Loading items next to the mapped ones.
                add(
                    GenericCarouselComponentViewModel(
                        carouselViewModel,
                        components.carouselTracker,
                        components.carouselCallbacks,
                        listOf(
                            ContentItemV2AppModel.Loading,
                            ContentItemV2AppModel.Loading,
                            ContentItemV2AppModel.Loading,
                        ),
                        UxInteractionPage.HOME,
                    ),
                )
            }
        }.toList()
    }

    @EventHandler(eventClass = HomeBodyEvent.SendNotification::class)
    private fun sendNotificationComponent(event: HomeBodyEvent.SendNotification) {
        // Emits on the subject directly; nothing reaches the consumer until onCreate has subscribed.
        componentNotificationSubject.onNext(event.notification)
    }

    /**
     * Subscribing here starts delivery of notifications to ComponentNotificationConsumer, which is
     * given this presenter so it can act on it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Errors go to RxJava's ON_ERROR_MISSING handler, which passes them to RxJavaPlugins as
        // OnErrorNotImplementedException. Completion runs an empty action.
        subscribe(
            componentNotificationSubject.q(schedulers.backgroundThread()).l(schedulers.mainThread()).n(
                ComponentNotificationConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
            ),
        )
    }

    @EventHandler(eventClass = HomeBodyEvent.ComponentsRendered::class)
    private fun onHomeComponentsRendered() {
        // Uses elapsedRealtime rather than wall-clock time, so changes to the device clock do not
        // shift the recorded render time.
        tracker.setComponentsRenderedTime(clock.elapsedRealtime())
    }

    private fun onComponentsLoaded(loadedComponents: List<*>) {
        if (loadedComponents.isEmpty()) {
            onHomeComponentsRendered()
        }
    }

    /**
     * Public so that code outside this class can report load failures. ErrorType.fromThrowable
     * turns the throwable into the error category carried by ShowError.
     */
    fun handleError(error: Throwable) {
        // With the toggle off, two states go out in order, Reset then ShowError. With it on, only
        // ShowError is posted.
        if (!featureFlag.isEnabled()) {
            postState(HomeBodyState.Reset)
        }
        postState(HomeBodyState.ShowError(ErrorType.fromThrowable(error)))
    }

    companion object {
        private val defaultFeatureFlags = mapOf("yelp.android.homepage.feed" to "true")
    }
}
