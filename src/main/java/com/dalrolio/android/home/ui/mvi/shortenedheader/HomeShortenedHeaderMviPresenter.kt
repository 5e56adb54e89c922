/*
 * Reacts to shortened home header events: category icon loads and clicks, content rendering and
 * search bar clicks. Each @EventHandler method first logs through the HomeComponentLogger. Where
 * an educator property or content id exists, it then sends an educator impression or action and
 * registers that subscription with this presenter through SubscriptionHelper. Clicks start a
 * TimingTracker timing and then post a navigation state with postState.
 * HomeRequestIdHolder.requestId is read anew at each event.
 */
package com.dalrolio.android.home.ui.mvi.shortenedheader

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorAction
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.educator.EducatorService
import com.dalrolio.android.home.model.app.v2.HomeCategoryIconsViewModel
import com.dalrolio.android.home.ui.mvi.HomeMviPresenter
import com.dalrolio.android.homeconfig.HomeConfigRepository
import com.dalrolio.android.homeexperiments.HomeExperimentsProvider
import com.dalrolio.android.homefeed.HomeFeedRepository
import com.dalrolio.android.homelocation.HomeLocationProvider
import com.dalrolio.android.homelogging.HomeComponentLogger
import com.dalrolio.android.homelogging.HomeLogger.SearchBarAnalytics
import com.dalrolio.android.hometiming.HomeLoadTimer
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.nj1.h
import com.dalrolio.android.requestid.HomeRequestIdHolder
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.DisposableOwner.SubscriptionHelper
import com.dalrolio.android.timing.TimingTracker
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeShortenedHeaderMviPresenter(
    eventBusRx: EventBusRx,
    private val parentPresenter: HomeMviPresenter,
    private val analyticsHelper: HomeComponentLogger,
) : AutoMviPresenter<HomeShortenedHeaderEvent, HomeShortenedHeaderState>(eventBusRx), KoinComponent {

    /**
     * Each inject<T>() returns a Koin Lazy, so a dependency is resolved only when its value is
     * first read, and a missing definition fails at that read rather than at construction.
     */
    private val lazyHomeFeedRepository = inject<HomeFeedRepository>()
    private val lazyHomeConfigRepository = inject<HomeConfigRepository>()
    private val lazyEducatorService = inject<EducatorService>()
    private val lazyAppSettings = inject<ApplicationSettings>()
    private val lazyClock = inject<Clock>()
    private val lazyHomeExperimentsProvider = inject<HomeExperimentsProvider>()
    private val lazyHomeLocationProvider = inject<HomeLocationProvider>()
    private val lazyHeaderTimer = inject<HomeLoadTimer>()
    private val lazyHeaderMetrics = inject<HomeLoadTimer>()
    private val lazyAnalyticsTracker = inject<AnalyticsTracker>()
    private val lazySchedulerProvider = inject<SchedulerProvider>()
    /**
     * Delegates to lazyHeaderTimer, so headerTimer and lazyHeaderTimer.value are the same
     * HomeLoadTimer instance.
     */
    val headerTimer by lazyHeaderTimer

    @EventHandler(HomeShortenedHeaderEvent.CategoriesLoaded::class)
    private fun onCategoriesLoaded(event: HomeShortenedHeaderEvent.CategoriesLoaded) {
        analyticsHelper.logComponentLoaded("category_icons", "category_icons", HomeRequestIdHolder.requestId, "category_icons", null, false, null)
        // The cast throws ClassCastException unless the event carries a
        // HomeCategoryIconsViewModel, and by then the component-loaded log above has already been
        // written.
        val viewModel = event.viewModel as HomeCategoryIconsViewModel
        val contentId = viewModel.contentId
        // When contentId is null, no educator impression is sent, but the load is still logged.
        if (contentId != null) {
            val sendImpression = lazyEducatorService.value.sendImpression(
                "eight_pack_icons",
                EducatorSpot.HOME_EIGHT_PACK,
                "experience",
                null,
                contentId,
                null
            )
            // Errors from this impression reach EightPackErrorConsumer, which forwards them to
            // RxJavaPlugins.onError.
            val sendImpressionSub = h(sendImpression, EightPackErrorConsumer)
                .n((lazySchedulerProvider.value).backgroundScheduler()).l()

            SubscriptionHelper.addSubscription(this, sendImpressionSub)
        }
    }

    @EventHandler(HomeShortenedHeaderEvent.CategoryClicked::class)
    private fun onCategoryClicked(event: HomeShortenedHeaderEvent.CategoryClicked) {
        analyticsHelper.logItemClicked("category_icons", "category_icons", null, HomeRequestIdHolder.requestId, event.category.alias, null, null)
        val category = event.category
        // The CTA_CLICKED action is sent only when educatorProperty is set. Because it runs before
        // the alias check, the MoreCategories item reports it too.
        category.educatorProperty?.let { property ->
            val clickObservable = lazyEducatorService.value.sendAction(
                EducatorAction.CTA_CLICKED,
                property.componentName,
                EducatorSpot.HOME_EIGHT_PACK,
                property.contentType,
                property.targetId,
                trackingId = property.trackingId
            )
            val clickSub = h(clickObservable, CategoryClickErrorConsumer)
                .n((lazySchedulerProvider.value).backgroundScheduler()).l()
            SubscriptionHelper.addSubscription(this, clickSub)
        }

        // Returning early means no search timing is started and no search state is posted for this
        // alias.
        if ("MoreCategories" == category.alias) {
            postState(HomeShortenedHeaderState.MoreCategories)
            return
        }

        // Shortcut types are matched by their enum ordinal.
        when (category.shortcutType.ordinal) {
            4 -> {
                TimingTracker.startTiming(TimingIri.HomeToSearchResultsFragment)
                postState(HomeShortenedHeaderState.CategorySearchOther(category.term, ViewIri.Home))
            }
            6 -> {
                TimingTracker.startTiming(TimingIri.HomeToSearchResultsFragment)
                postState(HomeShortenedHeaderState.CategorySearch(category.term, ViewIri.Home))
            }
            else -> {
                TimingTracker.startTiming(TimingIri.HomeToSearchResultsFragment)
                postState(HomeShortenedHeaderState.CategorySearch(category.term, ViewIri.Home))
            }
        }
    }

    @EventHandler(HomeShortenedHeaderEvent.CategoryLoaded::class)
    private fun onCategoryLoaded(event: HomeShortenedHeaderEvent.CategoryLoaded) {
        // Logs the view with event.index and the alias. The educator impression below is sent only
        // when educatorProperty is set.
        analyticsHelper.logItemViewed("category_icons", "category_icons", event.index, null, HomeRequestIdHolder.requestId, event.category.alias, null, null)
        val category = event.category
        category.educatorProperty?.let { property ->
            val impressionObservable = lazyEducatorService.value.sendImpression(
                property.componentName,
                EducatorSpot.HOME_EIGHT_PACK,
                property.contentType,
                // Adds the home request id to the item's tracking properties.
                HomeRequestIdHolder.requestId?.let { requestId ->
                    val json = property.properties?.let { JSONObject(it) } ?: JSONObject()
                    // Example: properties {"a":1} with requestId "r1" becomes
                    // {"a":1,"requestId":"r1"}. Null properties give {"requestId":"r1"}, an
                    // existing requestId key is overwritten, a null requestId passes properties
                    // through unchanged, and text that is not a JSON object makes JSONObject throw
                    // JSONException.
                    json.put("requestId", requestId).toString()
                } ?: property.properties,
                property.contentId,
                null
            )
            val impressionSub = h(impressionObservable, CategoryLoadErrorConsumer)
                .n((lazySchedulerProvider.value).backgroundScheduler()).l()
            SubscriptionHelper.addSubscription(this, impressionSub)
        }
    }

    @EventHandler(HomeShortenedHeaderEvent.ContentRendered::class)
    private fun onContentRendered() {
        // Records the render moment as Clock.elapsedRealtime(), which is milliseconds since boot
        // and so unaffected by wall-clock changes.
        headerTimer.markContentRendered((lazyClock.value).elapsedRealtime())
    }

    @EventHandler(HomeShortenedHeaderEvent.SearchBarClicked::class)
    private fun onSearchBarClicked() {
        // The overlay timing starts before the SearchOverlay state is posted. The click is logged
        // afterwards with the current request id.
        TimingTracker.startTiming(TimingIri.HomeToSearchOverlay)
        postState(HomeShortenedHeaderState.SearchOverlay)
        SearchBarAnalytics.logSearchBarClicked(analyticsHelper, HomeRequestIdHolder.requestId)
    }
}
