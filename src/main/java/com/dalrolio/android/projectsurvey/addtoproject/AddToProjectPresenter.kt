/*
 * Drives the add-to-project modal: it loads a messaging project, picks one of several screens from
 * a saved starting action, and then reacts to button, dismiss and navigation intents. Every step
 * runs through a shared AddToProjectRepository that holds the saved arguments, the loaded project,
 * the matched conversation, the modal id and the current status. onCreate must finish loading
 * before the button handlers can act, because they read the project and conversation it stores.
 * Each state change is posted to the view, and analytics and workflow events are logged next to
 * it.
 */
package com.dalrolio.android.projectsurvey.addtoproject

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.preferences.Preferences
import com.dalrolio.android.projectapi.ProjectApi
import com.dalrolio.android.projectmessaging.AddProviderFailure
import com.dalrolio.android.projectmessaging.AddProviderResult
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.projectstate.AddToProjectRepository
import com.dalrolio.android.projectsurvey.analytics.WorkflowEvent
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.serviceslib.projects.model.MessagingProject
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.workflowtracking.WorkflowTracker

class AddToProjectPresenter(
    eventBusRx: EventBusRx,
    val state: AddToProjectRepository
) : AutoMviPresenter<AddToProjectIntent, AddToProjectState>(eventBusRx), org.koin.core.component.KoinComponent {

    /**
     * Each collaborator is fetched from Koin with no qualifier or parameters on first access, and
     * the synchronized lazy makes that lookup happen once, even across threads.
     */
    private val requestService: MessagingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(MessagingRepository::class, null, null)
    }
    private val projectApi: ProjectApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ProjectApi::class, null, null)
    }
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SchedulerProvider::class, null, null)
    }
    val workflowTracker: WorkflowTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(WorkflowTracker::class, null, null)
    }
    private val preferences: Preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Preferences::class, null, null)
    }

    override fun onCreate(lifecycle: androidx.lifecycle.LifecycleOwner) {
        // Loading is posted before any saved argument is read, so the view has a state while the
        // project request runs.
        postState(AddToProjectState.LoadingState)

        // The starting action and modal id are replaced only when present in saved state;
        // otherwise the repository keeps its current values.
        state.savedState.b<NextProjectActionData.ProjectActions>("starting_action")?.let {
            state.startingAction = it
        }
        state.savedState.b<String>("modal_id")?.let { state.modalId = it }

        // A missing or non-String project id makes this cast throw, so onCreate requires
        // "project_id" to be saved as a String.
        val projectId = state.savedState.b<Any>("project_id") as String
        val request = projectApi.getMessagingProject(projectId)
            .n(schedulers.ioScheduler())
            .j(schedulers.mainScheduler())
        val disposable = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<MessagingProject>(
            onProjectLoaded@{ response ->
                val details = response.details ?: return@onProjectLoaded
                state.messagingProject = response
                // This picks the first conversation whose business id equals the saved
                // "business_id", or null if none matches or the id is absent.
                state.conversation = response.conversations.firstOrNull {
                    it.business.id == state.savedState.b<String>("business_id")
                }
                // This is the project details id, used as the workflow subject for every branch
                // below.
                val bizId = details.id

                when (state.startingAction) {
                    NextProjectActionData.ProjectActions.RESUME_CONVERSATION_WITH_BUSINESS -> {
                        // In both contacted branches a null conversation means no status is set
                        // and no screen is posted, though the view event on the last line of this
                        // handler is still tracked.
                        state.conversation?.let {
                            state.updateStatus(AddToProjectStatus.CONTACTED_HAS_NEW_MESSAGE)
                            postState(AddToProjectState.ContactedWithMessageState(it, response))
                            workflowTracker.logEvent(
                                state.modalId,
                                bizId,
                                WorkflowEvent.NPA_RESUME_CONVERSATION_WITH_BUSINESS_VIEW
                            )
                        }
                    }

                    NextProjectActionData.ProjectActions.AWAIT_BUSINESS_REPLY -> {
                        state.conversation?.let {
                            state.updateStatus(AddToProjectStatus.CONTACTED)
                            postState(AddToProjectState.ContactedState(it))
                            workflowTracker.logEvent(
                                state.modalId,
                                bizId,
                                WorkflowEvent.NPA_AWAIT_BUSINESS_REPLY_VIEW
                            )
                        }
                    }

                    else -> {
                        // Any other starting action, including one never restored, falls back to
                        // the uncontacted screen.
                        state.updateStatus(AddToProjectStatus.UNCONTACTED)
                        postState(AddToProjectState.UncontactedState(response))
                        workflowTracker.logEvent(
                            state.modalId,
                            bizId,
                            WorkflowEvent.NPA_ADD_PROVIDER_VIEW
                        )
                    }
                }
                // This is tracked after the branch updated the status, so the "type" parameter
                // reports the new status.
                analytics.track(ViewIri.AtpModalShown, null, buildIriParams())
            },
            { error ->
                postState(AddToProjectState.ErrorState(error.message))
            }
        )
        request.a(disposable)
        // The disposable is registered with SubscriptionHelper under this presenter.
        SubscriptionHelper.add(this, disposable)
    }

    @EventHandler(eventClass = AddToProjectIntent.PrimaryButtonClickIntent::class)
    private fun onPrimaryButtonClicked() {
        val bizId = state.messagingProject?.details?.id
        // Branches follow the declaration order of AddToProjectStatus.
        when (state.status.ordinal) {
            2 -> {
                postState(AddToProjectState.LoadingState)
                analytics.track(EventIri.AtpClicked, null, buildIriParams())
                workflowTracker.logEvent(state.modalId, bizId, WorkflowEvent.NPA_ADD_PROVIDER_ACTION)
                // If no project details id is loaded, the request is skipped and an error with no
                // message is posted.
                bizId?.let {
                    // A missing "business_id" becomes "", and that also turns off the
                    // more-providers follow-up. For example, an id of "" with an eligible flag of
                    // true still passes false.
                    val businessId = state.savedState.b<String>("business_id").orEmpty()
                    requestAddToProject(
                        businessId,
                        it,
                        state.modalId,
                        businessId.isNotEmpty() &&
                            state.savedState.b<Boolean>("is_more_providers_eligible") == true
                    )
                } ?: postState(AddToProjectState.ErrorState(null))
            }

            // These reuse the click-intent handlers directly, so navigation logs the same events
            // as a direct tap.
            0, 3 -> {
                pushNavigateToProjectState()
            }

            1 -> {
                pushNavigateToConversationState()
            }

            4 -> {
                postState(AddToProjectState.LoadingState)
                workflowTracker.logEvent(state.modalId, bizId, WorkflowEvent.NPA_FIND_MORE_PROVIDERS_ACTION)
                bizId?.let {
                    // Passing an empty business id and false means a successful add here always
                    // ends in SUCCESS, never another ADDITIONAL_QUOTES round.
                    requestAddToProject("", it, state.modalId, false)
                } ?: postState(AddToProjectState.ErrorState(null))
            }
            else -> {}
        }
    }

    @EventHandler(eventClass = AddToProjectIntent.SecondaryButtonClickIntent::class)
    private fun onSecondaryButtonClicked() {
        // Declining extra quotes finishes the flow, and unlike the other workflow logs this one
        // uses the saved project id instead of the details id.
        if (state.status == AddToProjectStatus.ADDITIONAL_QUOTES) {
            state.updateStatus(AddToProjectStatus.SUCCESS)
            analytics.track(EventIri.AtpOptOutSuggestedBusinesses, null, buildIriParams())
            val projectId = state.savedState.b<String>("project_id").orEmpty()
            workflowTracker.logEvent(
                state.modalId,
                projectId,
                WorkflowEvent.NPA_FIND_MORE_PROVIDERS_NO_THANKS_ACTION
            )
            postState(AddToProjectState.SuccessState(projectId))
        } else {
            analytics.track(EventIri.AtpNewProject, null, buildIriParams())
            postState(AddToProjectState.QocState)
        }
    }

    @EventHandler(eventClass = AddToProjectIntent.ModalDismissedIntent::class)
    private fun onModalDismissed() {
        analytics.track(EventIri.AtpDismiss, null, buildIriParams())
    }

    @EventHandler(eventClass = AddToProjectIntent.ConversationClickIntent::class)
    private fun pushNavigateToConversationState() {
        // If no conversation was matched during loading, this does nothing, including when it is
        // reached from the primary button.
        state.conversation?.let { conversation ->
            postState(AddToProjectState.ConversationState(conversation.id))
            analytics.track(EventIri.AtpViewMessages, null, buildIriParams())
            workflowTracker.logEvent(
                state.modalId,
                state.messagingProject?.details?.id,
                WorkflowEvent.GO_TO_PROJECT_WORKSPACE_ACTION
            )
        }
    }

    @EventHandler(eventClass = AddToProjectIntent.ProjectClickIntent::class)
    private fun pushNavigateToProjectState() {
        state.messagingProject?.details?.let {
            // The id posted and logged comes from Preferences for these details, not from the
            // details id directly.
            val bizId = preferences.getProjectId(it)
            postState(AddToProjectState.ProjectNavigationState(bizId))
            analytics.track(EventIri.AtpViewMessages, null, buildIriParams())
            workflowTracker.logEvent(state.modalId, bizId, WorkflowEvent.GO_TO_PROJECT_WORKSPACE_ACTION)
        }
    }

    fun requestAddToProject(
        originalBizID: String,
        projectID: String, modalId: String, showMoreProvidersOnSuccess: Boolean
    ) {
        // The lambda given with the request posts an error state with the failure's message.
        val request = com.dalrolio.android.nj1.h(
            requestService.addToProject(originalBizID, projectID, modalId)
        ) { error -> postState(AddToProjectState.ErrorState(error.message)) }
            .n(schedulers.ioScheduler())
            .j(schedulers.mainScheduler())
        val disposable = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<AddProviderResult>(
            { result ->
                if (result is AddProviderFailure) {
                    postState(AddToProjectState.ErrorState(result.errorMessage))
                } else if (showMoreProvidersOnSuccess) {
                    // Setting ADDITIONAL_QUOTES lets the secondary button later convert this
                    // outcome into SUCCESS.
                    state.updateStatus(AddToProjectStatus.ADDITIONAL_QUOTES)
                    postState(AddToProjectState.AdditionalQuotesState(projectID))
                    workflowTracker.logEvent(
                        modalId,
                        projectID,
                        WorkflowEvent.NPA_FIND_MORE_PROVIDERS_VIEW
                    )
                } else {
                    state.updateStatus(AddToProjectStatus.SUCCESS)
                    postState(AddToProjectState.SuccessState(projectID))
                }
            },
            { error ->
                postState(AddToProjectState.ErrorState(error.message))
            }
        )
        request.a(disposable)
        SubscriptionHelper.add(this, disposable)
    }

    /**
     * Values are read at call time and may be null, so parameters reflect whatever status and
     * modal id the repository holds when tracking fires.
     */
    fun buildIriParams(): Map<String, String?> = mapOf(
        "business_id" to state.savedState.b<String>("business_id"),
        "type" to state.status.iriValue,
        "modal_id" to state.modalId
    )
}
