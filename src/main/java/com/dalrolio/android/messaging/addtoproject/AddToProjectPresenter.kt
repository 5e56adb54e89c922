/*
 * Drives the add-to-project modal. onCreate loads project actions for the project id in the screen
 * params, works out a status from whether the given business already has an active connection, and
 * pushes that status as a view state. Button and link events then branch on the stored status:
 * they either navigate to the project or conversation, or send connection requests through the
 * project repository, subscribing on the async scheduler and observing on main. View states are
 * posted through pushState, which stores the status of a Success result in the shared state object
 * first, so later handlers read whatever the last load or result set. Dependencies are fetched
 * from Koin on first use, and every subscription is added to disposables.
 */
package com.dalrolio.android.messaging.addtoproject

import com.dalrolio.android.util.ListUtils
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.apis.mobileapi.models.LocalAd
import com.dalrolio.android.apis.mobileapi.models.ProjectActions
import com.dalrolio.android.apis.mobileapi.models.ProjectConnection
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.b60.ExperimentGate
import com.dalrolio.android.experiments.FeatureToggles
import com.dalrolio.android.projectrequests.AddToProjectRepository as AddToProjectState
import com.dalrolio.android.da0.ConnectionResultMapper
import com.dalrolio.android.da0.ConnectionSuccessHandler
import com.dalrolio.android.da0.ConnectionsErrorHandler
import com.dalrolio.android.da0.ConnectionsSuccessHandler
import com.dalrolio.android.da0.SendRequestSuccessHandler
import com.dalrolio.android.metrics.AnalyticsTracker as EventBus
import com.dalrolio.android.projects.ProjectRepository
import org.koin.core.component.KoinComponent
import com.dalrolio.android.schedulers.SchedulerProvider as Schedulers
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.suggestionsapi.PhotoSuggestionsApi

/**
 * A presenter that handles display and action logic for the add-to-project modal (also known as ATP).
 */
class AddToProjectPresenter(
    eventBusRx: EventBusRx,
    private val state: AddToProjectState,
) : AutoMviPresenter<AddToProjectEvent, AddToProjectResult>(eventBusRx), KoinComponent {

    /**
     * Resolved from Koin only on first access. LazyThreadSafetyMode.NONE skips locking, so these
     * delegates must only be read from one thread.
     */
    private val photoSuggestionsApi: PhotoSuggestionsApi by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<PhotoSuggestionsApi>()
    }

    /**
     * Unlike the lazy fields, this is built during construction, so reading photoSuggestionsApi
     * here resolves it from Koin as soon as the presenter is created.
     */
    private val experimentGate = ExperimentGate(photoSuggestionsApi)

    private val projectRepository: ProjectRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ProjectRepository>()
    }
    private val analytics: EventBus by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<EventBus>()
    }
    private val schedulers: Schedulers by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Schedulers>()
    }
    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<FeatureToggles>()
    }

    /**
     * A getter rather than a stored map, so every event reports the current status and modal id,
     * including values changed by onCreate or by a button click.
     */
    private val analyticsParams: Map<String, Any?>
        get() = mapOf(
            "business_id" to state.params["business_id"],
            "type" to state.status.iriValue,
            "modal_id" to state.modalId
        )

    /**
     * A dismissal is only tracked; no view state is pushed.
     */
    @EventHandler(eventClass = AddToProjectEvent.ModalDismissed::class)
    private fun onModalDismissed() {
        analytics.track(EventIri.AtpDismiss, null, analyticsParams)
    }

    @EventHandler(eventClass = AddToProjectEvent.PrimaryButtonClicked::class)
    private fun onPrimaryButtonClicked() {
        // Read before branching. When it is null, the UNCONTACTED and ADDITIONAL_QUOTES branches
        // push an Error result right after Loading.
        val projectId = state.project?.id
        when (state.status) {
            AddToProjectStatus.UNCONTACTED -> {
                // Loading is shown and the click is tracked before the project check, so the click
                // is logged even when the result is an Error.
                pushState(AddToProjectResult.Loading)
                analytics.track(EventIri.AtpClicked, null, analyticsParams)

                if (projectId == null) {
                    pushState(AddToProjectResult.Error(null))
                    return
                }

                // With the gate on, one request is sent for the business. Eligibility is true only
                // when business_id is non-empty and is_more_providers_eligible is true; for
                // example, business_id "" with the flag true gives false.
                if (experimentGate.isEnabled) {
                    val businessId = state.params["business_id"] as String? ?: ""
                    val isProviderEligible = (businessId.isNotEmpty()) &&
                        (state.params["is_more_providers_eligible"] as Boolean? ?: false)
                    sendConnectionRequest(businessId, projectId, state.modalId, isProviderEligible)
                } else {
                    val businessId = state.params["business_id"] as String? ?: ""
                    // Connections are created against the project_id param rather than
                    // project?.id. When that param is absent, no request is made and no further
                    // state is pushed from this branch.
                    val projIdParam = state.params["project_id"] as String?
                    if (projIdParam != null) {
                        // Sends a single opted-in connection for the business with no local ads. A
                        // non-empty response list maps to SUCCESS, and an empty one maps to
                        // SUCCESS_WITH_EMPTY_CONNECTED_BIZ_LIST. On failure, the stream resumes
                        // with the Single that ConnectionResultMapper builds from the presenter
                        // and project id.
                        io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                            io.reactivex.rxjava3.internal.operators.single.SingleMap(
                                projectRepository.createConnections(
                                    projIdParam,
                                    ListUtils.singletonList(ProjectConnection(businessId, true)),
                                    emptyList(),
                                    state.modalId,
                                    "ADD_TO_PROJECT"
                                )
                            ) {
                                if (it.response.isNotEmpty()) {
                                    ConnectionsResult.SUCCESS
                                } else {
                                    ConnectionsResult.SUCCESS_WITH_EMPTY_CONNECTED_BIZ_LIST
                                }
                            },
                            ConnectionResultMapper(this, projIdParam)
                        )
                        .subscribeOn(schedulers.async())
                        .observeOn(schedulers.main())
                        .subscribe(
                            ConnectionSuccessHandler(this, projIdParam, businessId),
                            { }
                        ).let { disposables.add(it) }
                    }
                }
            }

            // The business is already connected or the flow just finished, so the button leads to
            // the project screen.
            AddToProjectStatus.CONTACTED,
            AddToProjectStatus.SUCCESS -> {
                pushNavigateToProjectState()
            }

            AddToProjectStatus.CONTACTED_HAS_NEW_MESSAGE -> {
                pushNavigateToConversationState()
            }

            AddToProjectStatus.ADDITIONAL_QUOTES -> {
                pushState(AddToProjectResult.Loading)

                if (projectId == null) {
                    pushState(AddToProjectResult.Error(null))
                    return
                }

                if (experimentGate.isEnabled) {
                    // With the gate on, the request carries an empty business id and no
                    // extra-providers flag, whatever the suggestions are.
                    sendConnectionRequest("", projectId, state.modalId, false)
                } else {
                    // connections
                    val connections = mutableListOf<ProjectConnection>()
                    val localAds = mutableListOf<LocalAd>()

                    // Every suggestion becomes a connection with its own opt-in flag. Local ads
                    // also log an impression and are listed as a LocalAd with placement "raq", the
                    // shared ad request id, and their slot position, or 0 when the position is
                    // null.
                    state.suggestedConnections.forEach { connection ->
                        if (connection.isLocalAd) {
                            val args = androidx.collection.ArrayMap<String, Any?>()
                            args["ad_business_id"] = connection.bizId
                            args["placement"] = "raq"
                            args["slot"] = connection.position
                            args["ad_request_id"] = state.adRequestId
                            args["is_showcase_ad"] = true
                            (state.params["business_id"] as String?)?.let {
                                args["business_id"] = it
                            }
                            analytics.track(EventIri.AdsRAQImpression, null, args)
                        }

                        connections.add(ProjectConnection(connection.bizId, connection.isOptedIn))

                        // localAds
                        if (connection.isLocalAd) {
                            localAds.add(
                                LocalAd(
                                    connection.bizId,
                                    "raq",
                                    state.adRequestId,
                                    connection.position ?: 0,
                                    null
                                )
                            )
                        }
                    }

                    val projIdParam = state.params["project_id"] as String?
                    if (projIdParam != null) {
                        // Both handlers receive the presenter and the project id, and the error
                        // handler also receives 0. Unlike the UNCONTACTED path, there is no
                        // mapping step before subscribing.
                        projectRepository.createConnections(
                            projIdParam,
                            connections,
                            localAds,
                            state.modalId,
                            "ADD_TO_PROJECT"
                        )
                            .subscribeOn(schedulers.async())
                            .observeOn(schedulers.main())
                            .subscribe(ConnectionsSuccessHandler(this, projIdParam),
                                ConnectionsErrorHandler(this, projIdParam, 0))
                            .let { disposables.add(it) }
                    }
                }
            }
        }
    }

    @EventHandler(eventClass = AddToProjectEvent.SecondaryButtonClicked::class)
    private fun onSecondaryButtonClicked() {
        when (state.status) {
            AddToProjectStatus.ADDITIONAL_QUOTES -> {
                // The status is set before tracking, so analyticsParams reports "success" in the
                // opt-out event and later clicks take the CONTACTED/SUCCESS path.
                state.status = AddToProjectStatus.SUCCESS
                analytics.track(EventIri.AtpOptOutSuggestedBusinesses, null, analyticsParams)
                pushState(
                    AddToProjectResult.SuggestedBusinessesOptedOut(
                        projectId = state.params["project_id"] as String? ?: ""
                    )
                )
            }

            else -> {
                // Any other status, including UNCONTACTED and CONTACTED, offers to start a new
                // project.
                analytics.track(EventIri.AtpNewProject, null, analyticsParams)
                pushState(AddToProjectResult.NewProject)
            }
        }
    }

    /**
     * Also called directly when the primary button is clicked in CONTACTED_HAS_NEW_MESSAGE. If no
     * conversation was loaded, nothing is pushed or tracked.
     */
    @EventHandler(eventClass = AddToProjectEvent.ViewMessagesClicked::class)
    private fun pushNavigateToConversationState() {
        state.conversation?.let {
            pushState(AddToProjectResult.Conversation(conversationId = it.id))
            analytics.track(EventIri.AtpViewMessages, null, analyticsParams)
        }
    }

    /**
     * Shared by the View Project event and by primary clicks in CONTACTED or SUCCESS. The feature
     * toggle chooses ProjectDetails over ProjectSummary, and if no project was loaded, nothing
     * happens.
     */
    @EventHandler(eventClass = AddToProjectEvent.ViewProjectClicked::class)
    private fun pushNavigateToProjectState() {
        state.project?.let {
            if (featureToggles.isEnabled()) {
                pushState(AddToProjectResult.ProjectDetails(projectId = it.id))
            } else {
                pushState(AddToProjectResult.ProjectSummary(projectId = it.id))
            }
            analytics.track(EventIri.AtpViewMessages, null, analyticsParams)
        }
    }

    /** Shows [result]: a status found is kept and shown as its screen, a navigation as where to go. */
    fun pushState(result: AddToProjectResult) {
        // Only Success results change the stored status; Loading, Error and navigation results
        // leave it unchanged. The status is stored first, so toViewState builds the view from the
        // new status.
        if (result is AddToProjectResult.Success) state.status = result.status
        eventBus.postState(result.toViewState(state))
    }

    private fun sendConnectionRequest(
        businessId: String,
        projectId: String,
        modalId: String,
        hasMoreProviders: Boolean
    ) {
        // The value returned by the repository is discarded, and any success becomes
        // LEGACY_SUCCESS for SendRequestSuccessHandler, which also receives the more-providers
        // flag and the project id. A failure pushes ConnectionError.
        io.reactivex.rxjava3.internal.operators.single.SingleMap(
            projectRepository.requestConnection(
                businessId = businessId,
                projectId = projectId,
                modalId = modalId
            )
        ) { ConnectionsResult.LEGACY_SUCCESS }
            .subscribeOn(schedulers.async())
            .observeOn(schedulers.main())
            .subscribe(
                SendRequestSuccessHandler(this, hasMoreProviders, projectId),
                { pushState(AddToProjectResult.ConnectionError()) }
            ).let { disposables.add(it) }
    }

    /**
     * Loading is pushed first. starting_action and modal_id are copied only when present, so
     * earlier values are kept otherwise. The project_id cast is non-null, so a missing param
     * throws here before any request is made.
     */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        pushState(AddToProjectResult.Loading)
        (state.params["starting_action"] as ProjectActions?)?.let {
            state.startingAction = it
        }

        (state.params["modal_id"] as String?)?.let {
            state.modalId = it
        }

        projectRepository.getProjectActions(
            projectId = state.params["project_id"] as String
        )
            .subscribeOn(schedulers.async())
            .observeOn(schedulers.main())
            .subscribe(
                { result ->
                    state.project = result.project
                    state.conversation = result.latestConversation
                    // A null suggestion list becomes empty, so the ADDITIONAL_QUOTES loop never
                    // needs a null check.
                    state.suggestedConnections = result.suggestedConnections ?: emptyList()
                    state.adRequestId = result.adRequestId

                    // A null or blank business_id counts as uncontacted without checking active
                    // connections.
                    val bizIdParam = state.params["business_id"] as String?
                    if (bizIdParam.isNullOrBlank()) {
                        state.status = AddToProjectStatus.UNCONTACTED
                    } else {
                        // check if project contains the same bizId
                        val firstContactedConnection = result.activeConnections.firstNotNullOfOrNull {
                            if (it.bizId == bizIdParam) {
                                it
                            } else {
                                null
                            }
                        }
                        // The first active connection whose bizId matches decides the status: none
                        // gives UNCONTACTED, hasNewMessage gives CONTACTED_HAS_NEW_MESSAGE, and
                        // anything else gives CONTACTED. For example, active connections [A, B
                        // with a new message] and business_id B give CONTACTED_HAS_NEW_MESSAGE.
                        state.status = when {
                            firstContactedConnection == null -> AddToProjectStatus.UNCONTACTED
                            firstContactedConnection.hasNewMessage -> AddToProjectStatus.CONTACTED_HAS_NEW_MESSAGE
                            else -> AddToProjectStatus.CONTACTED
                        }
                    }

                    // onCreate never yields ADDITIONAL_QUOTES or SUCCESS. Those come only from
                    // elsewhere.
                    pushState(AddToProjectResult.Success(status = state.status))
                },
                { throwable ->
                    pushState(AddToProjectResult.Error(throwable))
                }
            ).let { disposables.add(it) }
    }
}
