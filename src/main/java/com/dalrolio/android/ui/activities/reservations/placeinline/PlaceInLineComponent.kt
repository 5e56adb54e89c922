/*
 * Loads the waitlist confirmation for viewModel.reservationId when constructed, then builds or
 * refreshes a group of child components from the response. Each load goes through loadWaitlist,
 * which subscribes a WaitlistObserver. The first (NONE) load records view analytics and adds the
 * business, parties-ahead, walk-in, seating policy, share and educational components that the
 * response supports. AUTO and MANUAL loads only push the new response into components already
 * added. Successful loads other than MANUAL schedule an AutoRefreshObserver through
 * subscribeDelayed with 60 seconds. User actions arrive through the presenter and event-listener
 * overrides and go to placeInLineRouter, metrics and event logging, all reading the shared
 * pilResponse.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.android.bunsenevents.PlaceInLineWaitTimeEvent
import com.dalrolio.android.bunsenevents.WaitlistSurveyEvent
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.database.adapters.reservations.AdapterReservation
import com.dalrolio.android.experiments.NamespacedTwoBucketExperiment
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.mappers.VisitPartyMapper
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.model.reservations.app.PlaceInLineViewModel
import com.dalrolio.android.model.waitlist.app.VisitParty
import com.dalrolio.android.placeinline.AutoRefreshObserver
import com.dalrolio.android.placeinline.BusinessComponent
import com.dalrolio.android.placeinline.EducationalContentComponent
import com.dalrolio.android.placeinline.PartiesAheadComponent
import com.dalrolio.android.placeinline.PlaceInLineEventListener
import com.dalrolio.android.placeinline.PlaceInLinePresenter
import com.dalrolio.android.placeinline.PlaceInLineRouter
import com.dalrolio.android.placeinline.PlaceInLineShareComponent
import com.dalrolio.android.placeinline.PlaceInLineShareContract
import com.dalrolio.android.placeinline.SeatingPolicyComponent
import com.dalrolio.android.placeinline.SeatingPolicyContract
import com.dalrolio.android.placeinline.SectionDividerComponent
import com.dalrolio.android.placeinline.WaitlistBusinessObserver
import com.dalrolio.android.placeinline.WalkInComponent
import com.dalrolio.android.placeinline.WalkInComponentBase
import com.dalrolio.android.util.DisposableUtils
import com.dalrolio.android.s01.d
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.ui.util.reservations.WaitlistSurveyManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.visitlist.VisitListResponse
import com.dalrolio.android.waitlist.placeinline.PlaceInLineBunsenCoordinator
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The boolean flags change the layout: businessWaitlistMode swaps educational content for a fixed
 * channel and adds a business-details fetch, partiesAheadEnabled adds the parties-ahead section,
 * and showWalkInModal allows the deep-link modal. waitlistSurveyExperimentCohort enables survey
 * bookkeeping for any value except "status_quo".
 */
class PlaceInLineComponent(
    private val subscriptionManager: SubscriptionManager,
    private val dataRepository: DataRepository,
    private val viewModel: PlaceInLineViewModel,
    private val placeInLineRouter: PlaceInLineRouter,
    private val sharePILExperiment: NamespacedTwoBucketExperiment,
    private val loginManager: LoginManager,
    private val metricsManager: MetricsManager,
    private val bunsen: Bunsen,
    private val adapterReservation: AdapterReservation,
    private val bunsenCoordinator: PlaceInLineBunsenCoordinator,
    private val onWaitlistLoadedListener: WaitlistLoadedListener,
    private val applicationSettings: ApplicationSettings,
    private val waitlistSurveyExperimentCohort: String,
    private val showWalkInModal: Boolean,
    private val businessWaitlistMode: Boolean,
    private val resourceProvider: ResourceProvider,
    private val partiesAheadEnabled: Boolean,
) : ComponentGroup(),
    PlaceInLinePresenter,
    PlaceInLineEventListener {

    /**
     * Assigned only in the NONE branch of WaitlistObserver, so it is rebuilt each time an initial
     * load succeeds.
     */
    private lateinit var placeInLineShareComponent: PlaceInLineShareComponent
    /**
     * Public so other code can reach it; like the other lateinit components, it is set only after
     * the first successful NONE load.
     */
    lateinit var seatingPolicyComponent: SeatingPolicyComponent

    private lateinit var businessComponent: BusinessComponent

    private var walkInComponent: WalkInComponentBase? = null

    /**
     * Handle returned by subscriptionManager.subscribe for the current confirmation request;
     * loadWaitlist checks it so that only one request runs at a time.
     */
    private var loadSubscription: com.dalrolio.android.a01.b? = null

    /**
     * Latest error-free response, set in WaitlistObserver before the listener is told and before
     * components are built. Later actions and events read it.
     */
    private lateinit var pilResponse: WaitlistConfirmation

    /**
     * The first load uses NONE, so the full component set gets built. With loadInitialInfo false,
     * parties ahead goes through updatePartiesAhead rather than showPartiesAhead.
     */
    init {
        loadWaitlist(RefreshType.NONE, false)
    }

    /**
     * Deletes the reservation on the server first. Only on success is the local copy removed, a
     * reservations refresh flagged, the router told and the cancellation tracked. A failure only
     * shows the error and leaves local state unchanged.
     */
    override fun cancelWaitlist() {
        subscriptionManager.subscribe(
            dataRepository.deleteWaitlistReservation(viewModel.reservationId),
            object : d<EmptyResponse>() {
                override fun onError(e: Throwable) {
                    placeInLineRouter.showError(e)
                }

                override fun onSuccess(emptyResponse: EmptyResponse) {
                    adapterReservation.deleteReservation(viewModel.reservationId)
                    applicationSettings.setShouldRefreshReservations(true)

                    placeInLineRouter.onCancelReservation()

                    // A new map per call, holding just the business id and the fixed "waitlist"
                    // type for the cancel-confirm event.
                    val props: MutableMap<String, Any?> = ArrayMap()
                    props["business_id"] = viewModel.businessId
                    props["reservation_type"] = "waitlist"

                    metricsManager.track(EventIri.ReservationCancelConfirm, null, props)
                    logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.LEAVE_WAITLIST)
                }
            }
        )
    }

    override fun openEducationalBusiness(businessId: String) {
        logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.TAP_EDU_BUSINESS)
        placeInLineRouter.openBusiness(businessId)
    }

    /**
     * In business waitlist mode the router always gets the "waitlist" channel and empty URLs.
     * Otherwise the response's educational content supplies channel, URL and website URL, and
     * nothing happens when that content is null.
     */
    override fun openEducationalContent() {
        if (businessWaitlistMode) {
            logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.TAP_EDU_SEE_MORE)
            placeInLineRouter.showEducationalContent("waitlist", "", "")
        } else {
            pilResponse.educationalContent?.let {
                val websiteUrl = it.websiteUrl
                // analyticsParams returns a fresh map on each read, so adding title_text here does
                // not leak into other events.
                val analyticsParams = analyticsParams
                analyticsParams["title_text"] = it.title
                metricsManager.track(EventIri.PlaceInLineEducationalContentButtonClicked, null, analyticsParams)
                placeInLineRouter.showEducationalContent(it.channel, it.url, websiteUrl)
            }
        }
    }

    /**
     * Tracks the cancel view, then passes this component to the router as the PlaceInLinePresenter
     * for the leave-waitlist flow.
     */
    override fun showLeaveWaitlistDialog() {
        metricsManager.track(ViewIri.ReservationCancel, null, mapOf(
            Pair("business_id", viewModel.businessId),
            Pair("reservation_type", "waitlist")

        ))
        placeInLineRouter.onLeaveWaitListClicked(this)
    }

    /**
     * Computed on every access from the current viewModel, so values updated by WaitlistObserver
     * appear in later events.
     */
    private val analyticsParams: MutableMap<String, Any?>
        get() = mutableMapOf(
            Pair("biz_id", viewModel.businessId),
            Pair("sharee", viewModel.isSharee),
            Pair("party_size", viewModel.partySize)
        )

    /**
     * Returns an empty string when the response has no visit or no timeJoined. Otherwise the
     * result is a plural string in minutes or whole hours.
     */
    private fun getTimeInLineText(waitlistConfirmation: WaitlistConfirmation, resourceProvider: ResourceProvider): String {
        val timeInLine = waitlistConfirmation.visit?.timeJoined
        timeInLine?.let {
            // Elapsed minutes come from the clock time of day, wrapping past midnight. Under an
            // hour is shown in minutes; otherwise in whole hours.
            val now = Calendar.getInstance()
            // Example: at 01:10 with h0() = 23 and i0() = 50, this gives (1 - 23) * 60 + 10 - 50 =
            // -1360.
            var minutesInLine = (now[Calendar.HOUR_OF_DAY] - it.h0()) * 60 + now[Calendar.MINUTE] - it.i0()
            // Continuing the example, -1360 + 1440 = 80 minutes. A time 24 hours or more in the
            // past cannot be told apart from a recent one.
            if (minutesInLine < 0) minutesInLine += 24 * 60
            return if (minutesInLine < 60) {
                StringUtils.getQuantityFormat(resourceProvider, R.plurals.parties_ahead_time_in_line_in_minutes, minutesInLine)
            } else {
                // Integer division truncates, so 80 minutes shows as 1 hour and 119 minutes also
                // shows as 1 hour.
                StringUtils.getQuantityFormat(resourceProvider, R.plurals.parties_ahead_time_in_line_in_hours, minutesInLine / 60)
            }
        } ?: return ""
    }

    /**
     * Actions logged before any successful load are dropped rather than throwing on the
     * uninitialized lateinit.
     */
    private fun logBunsenAction(action: PlaceInLineBunsenCoordinator.PlaceInLineAction) {
        if (this::pilResponse.isInitialized) bunsenCoordinator.logAction(pilResponse, action)
    }

    /**
     * Sends nothing when the response has no visit or the view model has no business id. The
     * remaining-time value is the difference between estimatedSeatingTime.V() and the current
     * epoch seconds, cast to Int, and is negative once that time has passed.
     */
    override fun sendWaitTimeEvent(action: PlaceInLineBunsenCoordinator.PlaceInLineAction) {
        val waitTime = pilResponse.visit
        if (waitTime != null) {
            val businessId = viewModel.businessId
            if (businessId != null) {
                // seconds left until the estimated seating time
                bunsenCoordinator.bunsen.log(
                    PlaceInLineWaitTimeEvent(
                        viewModel.reservationId,
                        businessId,
                        (waitTime.estimatedSeatingTime.V() - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())).toInt(),
                        action.action,
                        waitTime.placeInLine
                    )
                )
            }
        }
    }

    /**
     * A MANUAL or NONE request made while a load is running is dropped. An AUTO request instead
     * schedules another AutoRefreshObserver after 60 seconds.
     */
    override fun loadWaitlist(refresh: RefreshType, loadInitialInfo: Boolean) {
        if (!DisposableUtils.isInProgress(loadSubscription)) {
            loadSubscription = subscriptionManager.subscribe(dataRepository.getWaitlistConfirmation(viewModel.reservationId), WaitlistObserver(refresh, loadInitialInfo))
        } else if (refresh == RefreshType.AUTO) {
            // keep the auto-refresh cycle going when the scheduled load is skipped
            subscriptionManager.subscribeDelayed(com.dalrolio.android.zz0.a.n(60L, TimeUnit.SECONDS), AutoRefreshObserver(this))
        }
    }

    /**
     * Logged without the isInitialized guard. The modal is only shown from WaitlistObserver after
     * pilResponse has been assigned.
     */
    override fun onWalkInModalDismissed() {
        bunsenCoordinator.logAction(pilResponse, PlaceInLineBunsenCoordinator.PlaceInLineAction.WALK_IN_MODAL_DISMISSED)
    }

    /**
     * Each request gets its own observer carrying the refresh type and initial-info flag, so
     * concurrent outcomes are handled per request.
     */
    inner class WaitlistObserver(private val refreshType: RefreshType, private val loadInitialInfo: Boolean) : d<WaitlistConfirmation>() {
        override fun onSuccess(placeInLineResponse: WaitlistConfirmation) {
            // Shadowed as a var because the parties-ahead step may replace it with the result of
            // updatePartiesAhead.
            @Suppress("NAME_SHADOWING") var loadInitialInfo = loadInitialInfo

            // TextUtils.isEmpty treats null and "" alike, so any missing or empty errorMessage
            // counts as success.
            if (TextUtils.isEmpty(placeInLineResponse.errorMessage)) {

                // The view model is updated before pilResponse and the listener, so
                // analyticsParams and later steps see the response's business id and party size.
                placeInLineResponse.business?.let { viewModel.businessId = it.id }
                placeInLineResponse.visit?.let {
                    val size = it.partySize
                    viewModel.partySize = size
                }

                pilResponse = placeInLineResponse
                onWaitlistLoadedListener.onWaitlistLoaded(placeInLineResponse)

                // AUTO and MANUAL only refresh existing components through updateComponents. Any
                // other type, here NONE, builds and adds them.
                when (refreshType) {
                    RefreshType.AUTO -> {
                        logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.AUTO_REFRESH_NEW_STAGE)
                        updateComponents(this@PlaceInLineComponent, placeInLineResponse)
                    }
                    RefreshType.MANUAL -> {
                        logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.MANUAL_REFRESH)
                        metricsManager.track(EventIri.ReservationWaitListDetailsRefresh, null, analyticsParams)
                        updateComponents(this@PlaceInLineComponent, placeInLineResponse)
                    }
                    else -> {
                        // detailsViewLogged lives on the view model, so repeated NONE loads for
                        // the same view model log the open and details view only once.
                        if (!viewModel.detailsViewLogged) {
                            logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.OPEN)

                            // store the info of this waitlist for the waitlist survey
                            if (waitlistSurveyExperimentCohort != "status_quo") {
                                // Records the current time under waitlist_time_seated, then stores
                                // the visit details the survey later reads.
                                applicationSettings.editor
                                    .putLong("waitlist_time_seated", System.currentTimeMillis())
                                    .apply()

                                applicationSettings.editor
                                    .putString("waitlist_survey_param_date", placeInLineResponse.visit?.timeJoined.toString())
                                    .putString("waitlist_survey_param_biz_name", placeInLineResponse.business?.name)
                                    .putString("waitlist_survey_param_confirmation_num", viewModel.reservationId)
                                    .putInt("waitlist_survey_param_party_size", viewModel.partySize)
                                    .putString("waitlist_survey_param_biz_id", viewModel.businessId)
                                    .putString("waitlist_survey_param_source", WaitlistSurveyManager.WaitlistSurveySource.ORGANIC.source)
                                    .apply()

                                // The event fields are read back from applicationSettings getters
                                // after the edits above were applied.
                                bunsenCoordinator.bunsen.log(WaitlistSurveyEvent(
                                    applicationSettings.waitlistSurveyParamConfirmationNum,
                                    applicationSettings.waitlistSurveyParamBizId,
                                    applicationSettings.waitlistSurveyBizName,
                                    applicationSettings.waitlistSurveyParamPartySize,
                                    applicationSettings.waitlistSurveyParamDate
                                ))
                            }
                            metricsManager.track(ViewIri.ReservationWaitListDetails, null, analyticsParams)
                            viewModel.detailsViewLogged = true
                        }

                        // Components are added in order: business, optional parties ahead and
                        // divider; walk-in, seating policy and divider; share and divider;
                        // educational content last.
                        businessComponent = BusinessComponent(placeInLineResponse, placeInLineRouter, bunsenCoordinator)
                        val seatingPolicyArgs = SeatingPolicyContract.ViewModel(viewModel.isSharee, placeInLineResponse)
                        seatingPolicyComponent = SeatingPolicyComponent(seatingPolicyArgs, this@PlaceInLineComponent)
                        val shareParams = PlaceInLineShareContract.ViewModel(
                            viewModel.shareEnabled,
                            viewModel.isSharee,
                            placeInLineResponse
                        )

                        placeInLineShareComponent = PlaceInLineShareComponent(
                            shareParams, placeInLineRouter, metricsManager, bunsen, sharePILExperiment
                        )
                        // The business section and its divider, plus parties ahead, appear only
                        // when the response includes a business.
                        placeInLineResponse.business?.let {
                            val business = businessComponent
                            addComponent(business)

                            if (partiesAheadEnabled) {
                                addComponent(PartiesAheadComponent(this@PlaceInLineComponent))
                            }
                            addComponent(SectionDividerComponent())
                        }

                        // The walk-in and seating-policy sections appear only when the response
                        // has a seating policy.
                        placeInLineResponse.seatingPolicy?.let {
                            addComponent(WalkInComponent(this@PlaceInLineComponent, placeInLineResponse.walkInMessage))

                            addComponent(seatingPolicyComponent)
                            addComponent(SectionDividerComponent())
                        }

                        placeInLineResponse.shareInfo?.let {
                            // Sharing needs shareInfo, the enabled experiment cohort and a party
                            // larger than one. With a party size of 1 it is hidden.
                            if (sharePILExperiment.isInCohort(NamespacedTwoBucketExperiment.Cohort.enabled) && viewModel.partySize > 1) {
                                addComponent(placeInLineShareComponent)
                                addComponent(SectionDividerComponent())
                            }
                        }

                        // On a deep link, the modal appears at most once per business, tracked in
                        // a stored string set. Showing it also suppresses educational content for
                        // this load.
                        var walkInModalShown = false
                        // show walk-in modal if user comes from deep-link
                        if (viewModel.source == PlaceInLineViewModel.Source.DEEPLINK && showWalkInModal) {
                            val businessId = viewModel.businessId
                            if (!applicationSettings.preferences
                                    .getStringSet("key_waitlist_pil_walkin_modal_shown", HashSet())
                                    .contains(businessId)
                            ) {
                                bunsenCoordinator.logAction(pilResponse, PlaceInLineBunsenCoordinator.PlaceInLineAction.WALK_IN_MODAL_SHOWN)
                                placeInLineRouter.showWalkInModal(placeInLineResponse.business?.name, this@PlaceInLineComponent)
                                applicationSettings.addWalkInModalShownBusinessId(viewModel.businessId)
                                walkInModalShown = true
                            }
                        }

                        if (!walkInModalShown && !businessWaitlistMode) {
                            placeInLineResponse.educationalContent?.let {
                                addComponent(EducationalContentComponent(this@PlaceInLineComponent, it))

                                logBunsenAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.SHOW_EDU_CONTENT_STATUS_QUO)
                                metricsManager.track(ViewIri.PlaceInLineEducationalContent, null, analyticsParams)
                            }
                        }
                    }
                }

                // update parties ahead even if refresh type was AUTO or MANUAL
                if (partiesAheadEnabled) {
                    // Runs after every successful load, whatever the refresh type. It needs
                    // fullWaitlist, a visit and a business id; if any is missing the section is
                    // not touched.
                    val partiesAheadInfo = pilResponse.fullWaitlist
                    if (partiesAheadInfo != null) {
                        val visit = pilResponse.visit
                        val businessId = viewModel.businessId
                        if (visit != null && businessId != null) {
                            val now = visit.estimatedSeatingTime.V()
                            val businessInfo = partiesAheadInfo.partyCount
                            @Suppress("UNCHECKED_CAST")
                            val avgWaitTimeInfo = VisitPartyMapper(1).mapList(partiesAheadInfo.parties) as List<VisitParty>

                            val partiesAheadList = VisitListResponse(businessInfo, avgWaitTimeInfo)
                            // With loadInitialInfo true the router shows the section and the
                            // initial wait-time event is sent. Otherwise the router updates it,
                            // and the AUTO_REFRESH event is sent only when updatePartiesAhead
                            // returns true.
                            if (loadInitialInfo) {
                                sendWaitTimeEvent(PlaceInLineBunsenCoordinator.PlaceInLineAction.LOAD_INITIAL_INFO)
                                val waitTimeText = getTimeInLineText(pilResponse, resourceProvider)
                                val confNum = viewModel.reservationId
                                placeInLineRouter.showPartiesAhead(partiesAheadList, waitTimeText, confNum, businessId, now)
                            } else {
                                val waitTimeText = getTimeInLineText(pilResponse, resourceProvider)
                                // if frag is null, don't send the Bunsen event
                                loadInitialInfo = placeInLineRouter.updatePartiesAhead(partiesAheadList, waitTimeText, now)
                                if (loadInitialInfo) sendWaitTimeEvent(PlaceInLineBunsenCoordinator.PlaceInLineAction.AUTO_REFRESH)
                            }
                        }
                    }
                }

                // In business waitlist mode the business details are fetched again after every
                // successful load, not only the first.
                if (businessWaitlistMode) {
                    subscriptionManager.subscribe(
                        dataRepository.getWaitlistBusinessDetailsV1(viewModel.businessId),
                        WaitlistBusinessObserver(this@PlaceInLineComponent)
                    )
                }

                // MANUAL loads skip scheduling, so a manual refresh never starts a second delayed
                // chain alongside the one from NONE or AUTO loads.
                if (refreshType != RefreshType.MANUAL) {
                    // enable auto-refresh
                    subscriptionManager.subscribeDelayed(com.dalrolio.android.zz0.a.n(60L, TimeUnit.SECONDS), AutoRefreshObserver(this@PlaceInLineComponent))
                }
            } else {
                // The !! holds because isEmpty returned false. The local reservation is removed
                // and no refresh is scheduled, so auto-refresh stops here.
                val errorMessage = placeInLineResponse.errorMessage!!
                val prevPageSource = viewModel.source
                val businessId = viewModel.businessId
                placeInLineRouter.onError(errorMessage, prevPageSource, businessId)

                adapterReservation.deleteReservation(viewModel.reservationId)
                applicationSettings.setShouldRefreshReservations(true)
            }
        }

        /**
         * No refresh is scheduled on failure, so a failed AUTO load ends the delayed refresh
         * chain.
         */
        override fun onError(error: Throwable) {
            placeInLineRouter.showError(error)
        }
    }

    /**
     * Called with each error-free response after pilResponse and the view model are updated,
     * before components change.
     */
    interface WaitlistLoadedListener {
        fun onWaitlistLoaded(waitlistConfirmation: WaitlistConfirmation)
    }

    /**
     * NONE is the initial load that builds components. AUTO comes from the delayed observer, and
     * MANUAL is a user refresh that does not schedule another.
     */
    enum class RefreshType {
        MANUAL, AUTO, NONE
    }

    companion object {
        /**
         * The business component always takes the new response when attached. The seating policy
         * component is updated and redrawn only when the waitlist status differs from the one it
         * holds.
         */
        fun updateComponents(component: PlaceInLineComponent, waitlistConfirmation: WaitlistConfirmation) {
            with(component) {
                if (containsComponent(businessComponent)) {
                    businessComponent.placeInLineResponse = waitlistConfirmation
                    businessComponent.notifyDataChanged()
                }
                if (containsComponent(seatingPolicyComponent)) {
                    val seatingPolicy = seatingPolicyComponent
                    if (seatingPolicy.viewModel.placeInLineResponse.status != waitlistConfirmation.status) {
                        seatingPolicy.viewModel.placeInLineResponse = waitlistConfirmation
                        seatingPolicy.notifyDataChanged()
                    }
                }
            }
        }
    }
}
