/*
 * Loads the sticky call-to-action for a business page together with its above-the-fold
 * connections, and turns the combined result into one StickyCtaLoaded state. A FetchStickyCtaData
 * event starts both requests. Their outcome, or a fallback on error, goes through updateState,
 * which stores the sticky CTA on the objective-targeting manager before posting. Two other events
 * forward modal clicks to that manager, and onResume refreshes the tracking component once its
 * expiration date has passed. The caller must assign viewModel and business before any fetch is
 * handled.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.stickybutton

import com.dalrolio.android.utils.ActivityLauncher
import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.apis.mobileapi.models.ObjectiveTargetingBusinessStickyCtaResponseV3
import com.dalrolio.android.apis.mobileapi.models.ObjectiveTargetingBusinessStickyCtaV3
import com.dalrolio.android.appdata.bizpage.PhoneCallManager
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizcallbacks.BizPageCallbacks
import com.dalrolio.android.bizconnections.BusinessConnectionsRepository
import com.dalrolio.android.bizinfo.BizCacheProvider
import com.dalrolio.android.bizinfo.BizInfoRepository
import com.dalrolio.android.bizinfo.BizStateProvider
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.bizviewmodel.PhotoCarouselViewModel
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.BusinessPageMviFragment
import com.dalrolio.android.businesspage.ui.newbizpage.objectivetargeting.ObjectiveTargetingManager
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.ctaanalytics.CtaAnalyticsProvider
import com.dalrolio.android.ctadata.CtaDataProvider
import com.dalrolio.android.ctalogger.CtaLoggerProvider
import com.dalrolio.android.ctatracking.CtaTrackingProvider
import com.dalrolio.android.ctaview.CtaViewProvider
import com.dalrolio.android.datetime.DateTimeUtils
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.graphqlresultstate.FoundBusinessConnectionsAboveTheFoldResultState
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.locale.LocaleProvider
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.router.CtaStateProvider
import com.dalrolio.android.router.PlatformRouter
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.shared.type.ConnectionAboveTheFold
import com.dalrolio.android.appdata.ApplicationSettings as UserSession
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import kotlin.LazyThreadSafetyMode

class StickyButtonPresenter(
    private val bizPageScope: Scope,
    fragmentCallbacks: BusinessPageMviFragment.Callbacks,
    private val phoneCallManager: PhoneCallManager,
    eventBusRx: EventBusRx,
) : AutoMviPresenter<StickyButtonEvent, StickyButtonState>(eventBusRx), KoinComponent {

    private val fragmentCallbacks: BizPageCallbacks = fragmentCallbacks

    /**
     * Supplies the subscribe and observe schedulers used by the fetch. Like the other by-inject
     * fields, it is resolved lazily from Koin on first access.
     */
    private val stickyCtaConfig: SchedulerProvider by inject()

    private val dataManager: BizPageRepository by inject()
    private val bizDetailsProvider: BusinessConnectionsRepository by inject()
    private val localeProvider: LocaleProvider by inject()
    private val bizInfoRepository: BizInfoRepository by inject()
    private val bizCacheProvider: BizCacheProvider by inject()
    private val bizStateProvider: BizStateProvider by inject()

    /**
     * Unlike the injected fields, this field and platformRouter are taken from the business-page
     * scope during construction, so the scope must already provide them when the presenter is
     * created.
     */
    private val activityLauncher: ActivityLauncher = bizPageScope.get()

    private val userSessionProvider: UserSession by inject(mode = LazyThreadSafetyMode.NONE)

    private val platformRouter: PlatformRouter =
        bizPageScope.get(named("platformBusinessPageRouterName")) { parametersOf(this@StickyButtonPresenter) }

    private val objectiveTargetingProvider: ObjectiveTargetingManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * These providers are created on first access without synchronization and are passed unchanged
     * into every StickyCtaLoaded state that updateState builds.
     */
    private val ctaTrackingProvider: CtaTrackingProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val ctaDataProvider: CtaDataProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val ctaStateProvider: CtaStateProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val ctaViewProvider: CtaViewProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val ctaAnalyticsProvider: CtaAnalyticsProvider by inject(mode = LazyThreadSafetyMode.NONE)
    private val ctaLoggerProvider: CtaLoggerProvider by inject(mode = LazyThreadSafetyMode.NONE)

    private val clickHandler = StickyButtonClickHandler(this)
    private val stateHandler = StickyButtonStateHandler(this)

    /**
     * Must be set before FetchStickyCtaData is handled, because the fetch reads its businessId.
     * onResume checks it before doing anything.
     */
    lateinit var viewModel: PhotoCarouselViewModel

    /**
     * updateState reads this on both the success and the error path, so it must be assigned before
     * a fetch completes or the access throws.
     */
    lateinit var business: BizPageModel

    @EventHandler(eventClass = StickyButtonEvent.FetchStickyCtaData::class)
    private fun fetchStickyCtaData() {
        // Both requests use the same business id, and the lambda pairs the sticky CTA response
        // with the connections result so that one observer handles them together.
        val stickyCtaSingle = Single.u(
            dataManager.getStickyCta(viewModel.businessId),
            bizDetailsProvider.getConnectionsAboveTheFold(viewModel.businessId, localeProvider.getLocale())
        ) { stickyCtaResponse, connectionsResult -> Pair(stickyCtaResponse, connectionsResult) }
            .n(stickyCtaConfig.subscribeOnScheduler())
            .j(stickyCtaConfig.observeOnScheduler())
        // The first consumer handles a successful pair and the second handles any error. On error
        // the state is posted as logged out, with no sticky CTA and no connections.
        val observer = ConsumerSingleObserver<Pair<ObjectiveTargetingBusinessStickyCtaResponseV3?, Any?>>(
            Consumer { (stickyCtaResponse, bizResponse) ->
                // Review connections are left out of the above-the-fold list
                val deliveryModes = if (bizResponse is FoundBusinessConnectionsAboveTheFoldResultState.FoundBusinessConnectionsAboveTheFoldState) {
                    // For example, a found state whose connections are [REVIEW] yields an empty
                    // list here.
                    bizResponse.connections.filter { it != ConnectionAboveTheFold.REVIEW }
                } else {
                    // Any other result state, or a null result, also gives an empty list.
                    emptyList()
                }
                // Login status is read when the result arrives, not when the fetch started. A null
                // response leaves the sticky CTA null.
                updateState(userSessionProvider.isLoggedIn, stickyCtaResponse?.stickyCta, deliveryModes)
            },
            Consumer { updateState(false, null, emptyList()) }
        )
        // The observer is both the subscriber and the disposable handle, so it is kept through
        // addDisposable after subscribing.
        stickyCtaSingle.a(observer)
        addDisposable(observer)
    }

    /**
     * Modal click events pass their payload straight to the objective-targeting manager, and this
     * presenter posts no state for them.
     */
    @EventHandler(eventClass = StickyButtonEvent.MtbModalClicked::class)
    private fun mtbModalClicked(event: StickyButtonEvent.MtbModalClicked) {
        objectiveTargetingProvider.onMtbModalClicked(event.data)
    }

    @EventHandler(eventClass = StickyButtonEvent.ObjectiveTargetingBottomModalClicked::class)
    private fun objectiveTargetingBottomModalClicked(event: StickyButtonEvent.ObjectiveTargetingBottomModalClicked) {
        objectiveTargetingProvider.onBottomModalClicked(event.data)
    }

    private fun updateState(userLoggedIn: Boolean, stickyCta: ObjectiveTargetingBusinessStickyCtaV3?, connectionAboveTheFoldList: List<ConnectionAboveTheFold>) {
        // Stored before postState, so the manager, which is also carried inside the state, already
        // holds the new sticky CTA (or null on error) when the state is consumed.
        objectiveTargetingProvider.stickyCta = stickyCta
        postState(
            StickyButtonState.StickyCtaLoaded(
                userLoggedIn,
                business,
                connectionAboveTheFoldList,
                ctaTrackingProvider,
                ctaDataProvider,
                ctaStateProvider,
                ctaViewProvider,
                objectiveTargetingProvider,
                ctaAnalyticsProvider,
                ctaLoggerProvider
            )
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        // Does nothing until viewModel is set, or when the tracking component or its expiration
        // date is null.
        if (::viewModel.isInitialized) {
            val component = ctaTrackingProvider.component
            if (component != null) {
                val now = DateTimeUtils.now()
                val expirationDate = component.expirationDate
                // Refresh once the expiration date is no longer after the current time
                if (expirationDate != null && !expirationDate.isAfter(now)) {
                    component.refresh()
                }
            }
        }
    }

}
