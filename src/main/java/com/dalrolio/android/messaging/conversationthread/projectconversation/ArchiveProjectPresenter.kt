/*
 * Handles unarchiving of the conversation's project. A backend unarchive notice for the shown
 * project marks the shared ConversationData active and posts ProjectUnarchived. A click on the
 * reminder's unarchive call to action either unarchives through the backend, when the data source
 * requires it, or posts an UnarchiveReminder state and publishes a tap analytics event. The
 * backend call runs as a coroutine on the repository's background context, and its subscription is
 * registered with this presenter.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.R
import com.dalrolio.android.archivedprojects.ArchivedProjectEvents
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.repository.ProjectRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.messaging.conversationthread.ConversationEvent
import com.dalrolio.android.messaging.conversationthread.ConversationState
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.projectconversations.UnarchiveCompleteAction
import com.dalrolio.android.projectsdata.ProjectsDataSource as ReminderService
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.subscriptions.SubscriptionHelper
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ArchiveProjectPresenter(
    eventBus: EventBusRx,
    private val projectViewModel: ConversationData
) : AutoMviPresenter<ConversationEvent, ConversationState>(eventBus), KoinComponent {
    private val analyticsTracker: EventPublisher by inject()
    private val reminderService: ReminderService by inject()

    @EventHandler(eventClass = ConversationEvent.ProjectUnarchivedInBackend::class)
    fun onProjectUnarchivedInBackend(event: ConversationEvent.ProjectUnarchivedInBackend) {
        // Notices for other projects are ignored. The status is set before the state is posted, so
        // observers reading projectViewModel already see Active.
        if (event.projectId == projectViewModel.projectId) {
            projectViewModel.projectStatus = ProjectStatus.Active
            postState(ConversationState.ProjectUnarchived)
        }
    }

    @EventHandler(eventClass = ConversationEvent.UnarchiveProjectReminderCtaClicked::class)
    fun onUnarchiveProjectReminderCtaClicked() {
        if (reminderService.requiresBackendUnarchive()) {
            // With a null project id, nothing is sent to the backend and no state is posted.
            projectViewModel.projectId?.let { projectId ->
                rxCompletable(get<ProjectRepository>().backgroundContext) {
                    reminderService.unarchive(projectId)
                }
                    .subscribe(UnarchiveCompleteAction(this, projectId)
                    ) {
                        // Failure posts UnarchiveError with the error string resource and the
                        // throwable. Success is handed to UnarchiveCompleteAction with this
                        // presenter and the id.
                        postState(ConversationState.UnarchiveError(R.string.unarchive_error, it))
                    }
                    .also { SubscriptionHelper.addTo(this, it) }
            }
        } else {
            projectViewModel.projectId?.let { projectId ->
                postState(ConversationState.UnarchiveReminder(projectId))
            }

            // The tap event is published even when the project id is null, in which case it
            // carries null.
            analyticsTracker.publish(
                ArchivedProjectEvents.tapUnarchive(
                    projectViewModel.projectId,
                    null,
                    EntryPoints.ProjectArchivedReminder
                )
            )
        }
    }
}
