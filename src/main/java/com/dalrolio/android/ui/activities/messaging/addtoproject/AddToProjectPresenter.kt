/*
 * Drives the add-to-project modal. When the lifecycle reaches ON_CREATE it loads the project's
 * messaging details, and it turns UI events into state pushes and analytics. Both network calls go
 * through the injected DataRepository on the configured scheduler threads. Each first pushes
 * ShowLoading and later a result or ShowError state, and each subscription is handed to
 * addDisposable. What the primary button does depends on viewModel.status, and it reuses the two
 * navigation handlers that also answer their own click events.
 */
package com.dalrolio.android.ui.activities.messaging.addtoproject

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.network.core.MetricsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddToProjectPresenter(
    eventBusRx: EventBusRx,
    private val viewModel: AddToProjectViewModel
) : AutoMviPresenter<AddToProjectEvent, AddToProjectState>(eventBusRx), KoinComponent {

    private val dataRepository: DataRepository by inject()
    private val metricsManager: MetricsManager by inject()
    private val schedulerConfig: SchedulerConfig by inject()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun getProjectDetails() {
        pushState(AddToProjectState.ShowLoading)
        // The project id is read from the view model's extras params under the key project_id; the
        // same map supplies business_id further down.
        val projectId = viewModel.extras.params["project_id"]
        val disposable = dataRepository.getMessagingProjectDetails(projectId)
            .subscribeOn(schedulerConfig.subscribeOnThread)
            .observeOn(schedulerConfig.observeOnThread)
            .subscribe({
                pushState(AddToProjectState.ShowContent(it))
            }, {
                pushState(AddToProjectState.ShowError(it.message))
            })

        addDisposable(disposable)
    }

    @EventHandler(eventClass = AddToProjectEvent.ModalDismissed::class)
    private fun onModalDismissed() {
        metricsManager.trackIri(EventIri.AtpDismiss, null, getIriParams())
    }

    @EventHandler(eventClass = AddToProjectEvent.PrimaryButtonClicked::class)
    private fun onPrimaryButtonClicked() {
        when (viewModel.status) {
            AddToProjectStatus.UNCONTACTED -> {
                pushState(AddToProjectState.ShowLoading)
                metricsManager.trackIri(EventIri.AtpClicked, null, getIriParams())
                // The post is only made when project_id is present, and on success that id is
                // carried in ShowSuccess.
                viewModel.extras.params["project_id"]?.let { projectId ->
                    val disposable = dataRepository.postMessageAddToProject(
                        projectId,
                        viewModel.extras.params["business_id"]
                    )
                        .subscribeOn(schedulerConfig.subscribeOnThread)
                        .observeOn(schedulerConfig.observeOnThread)
                        .subscribe({
                            pushState(AddToProjectState.ShowSuccess(projectId))
                        }, {
                            pushState(AddToProjectState.ShowError(it.message))
                        })

                    addDisposable(disposable)
                }
            }
            // A contacted or already-successful status opens the project, and a contacted business
            // with new messages opens the conversation. Any other status does nothing.
            AddToProjectStatus.CONTACTED, AddToProjectStatus.SUCCESS -> pushNavigateToProjectState()
            AddToProjectStatus.CONTACTED_HAS_NEW_MESSAGE -> pushNavigateToConversationState()
            else -> {}
        }
    }

    @EventHandler(eventClass = AddToProjectEvent.SecondaryButtonClicked::class)
    private fun onSecondaryButtonClicked() {
        metricsManager.trackIri(EventIri.AtpNewProject, null, getIriParams())
        pushState(AddToProjectState.NavigateToNewProject)
    }

    @EventHandler(eventClass = AddToProjectEvent.ViewConversationClicked::class)
    private fun pushNavigateToConversationState() {
        // Both navigation handlers push a state and track the click only when the view model holds
        // the target object, so a null conversation or project turns the click into a no-op.
        viewModel.conversation?.let {
            pushState(AddToProjectState.NavigateToConversation(it.id))
            metricsManager.trackIri(EventIri.AtpViewMessages, null, getIriParams())
        }
    }

    @EventHandler(eventClass = AddToProjectEvent.ViewProjectClicked::class)
    private fun pushNavigateToProjectState() {
        viewModel.project?.let {
            pushState(AddToProjectState.NavigateToProject(it.id))
            metricsManager.trackIri(EventIri.AtpViewMessages, null, getIriParams())
        }
    }

    /**
     * These are the analytics params shared by every tracked event: the business id from the
     * extras, which may be null, the status's iriValue, and a fixed cohort string.
     */
    private fun getIriParams(): Map<String, String?> {
        return mapOf(
            "business_id" to viewModel.extras.params["business_id"],
            "type" to viewModel.status.iriValue,
            "cohort" to "android_test"
        )
    }
}
