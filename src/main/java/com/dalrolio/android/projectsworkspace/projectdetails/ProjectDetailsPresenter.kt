/*
 * Drives the project details screen. On create it posts a state change built on the injected
 * `DetailsState`, then loads project details inside a completable whose errors go to
 * `exceptionHandler`. Each of the three injected state objects gets the same bus as a parameter.
 * The handlers log attachment clicks and screen views, open the clicked attachment by its
 * position, and record and apply an expiry-warning dismissal for this project.
 */
package com.dalrolio.android.projectsworkspace.projectdetails

import com.dalrolio.android.attachmentscomponent.AttachmentsState
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.componentactions.ExpiryWarningDismissed
import com.dalrolio.android.automvibento.componentactions.SearchResultsAction
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.exceptionhandling.exceptionHandler
import com.dalrolio.android.phoneexpiry.ExpiryWarningStore
import com.dalrolio.android.phoneexpirycomponent.ExpiryState
import com.dalrolio.android.projectdetailscomponent.DetailsState
import com.dalrolio.android.projectdetailsdata.DetailsFactory
import com.dalrolio.android.projectdetailsdata.LoadProjectDetails
import com.dalrolio.android.projectdetailsevents.AttachmentClicked
import com.dalrolio.android.projectdetailsevents.AttachmentSelected
import com.dalrolio.android.projectdetailsevents.PhoneNumberExpiryWarningDismissed
import com.dalrolio.android.projectdetailsevents.ScreenViewed
import com.dalrolio.android.projectsanalytics.ProjectEvents
import com.dalrolio.android.repository.ProjectRepository
import com.dalrolio.android.rxactions.EmptyAction
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ProjectDetailsPresenter(
    eventBus: EventBusRx,
    val projectId: String,
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent {

    /**
     * The repository is taken from `ProjectRepository.Default` rather than injected like the other
     * dependencies.
     */
    private val projectRepository: ProjectRepository = ProjectRepository.Default
    private val expiryWarningStore by inject<ExpiryWarningStore>()
    /**
     * `parametersOf(eventBus)` builds this state on the presenter's own bus, and the two below are
     * built the same way.
     */
    private val detailsState by inject<DetailsState> { parametersOf(eventBus) }
    private val attachmentsState by inject<AttachmentsState> { parametersOf(eventBus) }
    private val expiryState by inject<ExpiryState> { parametersOf(eventBus) }
    private val viewFactory by inject<DetailsFactory>()
    private val exceptionHandler = exceptionHandler()
    private val analyticsLogger by inject<EventPublisher>()

    override fun onCreate(bundle: LifecycleOwner) {
        postStateChange(SearchResultsAction(detailsState))
        // `project()` supplies the coroutine context, and `LoadProjectDetails(this)` is the body
        // run in it. Success goes to `EmptyAction` and failure goes to `exceptionHandler`.
        val disposable = rxCompletable(projectRepository.project(), LoadProjectDetails(this))
            .subscribe(
                EmptyAction(),
                exceptionHandler,
            )
        // The subscription is handed to `manage`, so the presenter holds the load's disposable.
        manage(disposable)
    }

    @EventHandler(eventClass = AttachmentClicked::class)
    fun onAttachmentClicked(event: AttachmentClicked) {
        analyticsLogger.publish(ProjectEvents.attachmentClicked(projectId))
        val attachments = attachmentsState.attachments
        // The position comes from the current attachments list. With attachments [a, b, c] and b
        // clicked, the index is 1. An attachment not in the list gives -1.
        val index = attachments.indexOf(event.attachment)
        postState(AttachmentSelected(attachments, index))
    }

    @EventHandler(eventClass = PhoneNumberExpiryWarningDismissed::class)
    fun onPhoneNumberExpiryWarningDismissed() {
        // The dismissal is stored for this project before the state change hides the warning.
        expiryWarningStore.dismiss(projectId)
        postStateChange(ExpiryWarningDismissed(expiryState))
    }

    @EventHandler(eventClass = ScreenViewed::class)
    fun onScreenViewed() {
        analyticsLogger.publish(ProjectEvents.screenViewed(projectId))
    }
}
