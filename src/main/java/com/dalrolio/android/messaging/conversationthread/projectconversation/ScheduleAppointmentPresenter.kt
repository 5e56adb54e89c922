/*
 * Handles appointment events in a project conversation thread. It logs calendar and
 * contact-confirmation analytics, and turns calendar requests into AddToCalendar states. It
 * cancels a selected availability slot through the messaging service, then reloads the project to
 * refresh its scheduling quote. appointmentQuote is the shared state: within this class only
 * refreshSchedulingStatus assigns it, and the calendar, quote-header, confirm and cancel handlers
 * read it. Most handlers that change scheduling return early when projectListener reports
 * read-only. Each Rx subscription is registered with DisposableTracker against this presenter.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.apis.mobileapi.models.PostMessagingProjectProjectIdCancelAvailabilityV1RequestData
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.appointmentevents.AppointmentCardEvent
import com.dalrolio.android.appointments.FixedAppointmentSchedule
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.contactevents.ContactBusinessConfirmationEvent
import com.dalrolio.android.conversationutils.isProjectConversation
import com.dalrolio.android.disposables.PresenterDisposables as DisposableTracker
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.messagingapi.MessagingProjectService as MessagingService
import com.dalrolio.android.messaginglinks.LinkHandler
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.projectconversation.ProjectActionHandler as ProjectListener
import com.dalrolio.android.repository.ProjectRepository
import com.dalrolio.android.conversationlogging.ConversationThreadLogEvent as SchedulingEvent
import com.dalrolio.android.projectmodels.AppointmentQuote
import com.dalrolio.android.projectmodels.ProjectAppointment
import com.dalrolio.android.model.messaging.app.ProjectDetail
import com.dalrolio.android.projectschedules.findScheduleForBusiness
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Each handler is tagged with the event class it responds to; the bus goes to AutoMviPresenter,
 * and postState emits the resulting thread states.
 */
class ScheduleAppointmentPresenter(
    eventBus: EventBusRx,
    val projectListener: ProjectListener,
    val conversationData: ConversationData
) : AutoMviPresenter<ConversationThreadEvent, ConversationThreadState>(eventBus), KoinComponent {

    /**
     * Each dependency is resolved from Koin on the first read of value; SYNCHRONIZED means that
     * first resolution happens only once, even if Rx callbacks touch it concurrently.
     */
    val analyticsTracker: Lazy<EventPublisher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventPublisher>() }
    val eventLogger: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
    val messagingService: Lazy<MessagingService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MessagingService>() }
    val userSession: Lazy<ConfigRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConfigRepository>() }
    val linkHandler: Lazy<LinkHandler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LinkHandler>() }
    val projectRepository: Lazy<ProjectRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ProjectRepository>() }

    /**
     * Quote for this conversation's business from the last successful refresh; while null, the
     * calendar handler shows an error, cancel shows an error and the header and confirm handlers
     * post nothing.
     */
    var appointmentQuote: AppointmentQuote? = null

    /** The appointment still to be booked with this business (set by the project conversation's presenter). */
    var appointment: ProjectAppointment? = null

    @EventHandler(eventClass = AppointmentCardEvent.AddToCalendarClick::class)
    fun onAddToCalendarClick() {
        // Logs the loaded conversation's id when present, else the id held in conversationData;
        // unlike the handlers below, there is no read-only check here.
        eventLogger.value.sendEvent(
            EventIri.MessagingAppointmentAddToCalendar,
            null,
            mapOf("conversation_id" to (conversationData.conversation?.id ?: conversationData.conversationId))
        )
    }

    @EventHandler(eventClass = ConversationThreadEvent.AppointmentSchedulePassportExpanded::class)
    fun onAppointmentSchedulePassportExpand() {
        // Only project conversations are logged, and a missing conversationId is sent as an empty
        // string.
        if (conversationData.isProjectConversation) {
            analyticsTracker.value.publish(
                SchedulingEvent(
                    "appointment_schedule_passport_expand",
                    conversationData.projectId,
                    conversationData.businessId,
                    conversationData.conversationId ?: "",
                    null
                )
            )
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.ContactBusinessConfirmationResult::class)
    fun onContactBusinessConfirmationResult(event: ConversationThreadEvent.ContactBusinessConfirmationResult) {
        val isPositiveAnswer = event.isConfirmed
        val userResponse = event.actionType
        // A declined confirmation is logged under the matching cancel action
        val previousAnswer = if (isPositiveAnswer) userResponse else when (userResponse) {
            "CONFIRM_URL" -> "CANCEL_URL"
            "CONFIRM_PHONE_NUMBER" -> "CANCEL_PHONE_NUMBER"
            "CONFIRM_EMAIL" -> "CANCEL_EMAIL"
            else -> null
        }

        // Worked cases: isConfirmed false with "CONFIRM_EMAIL" logs "CANCEL_EMAIL"; false with any
        // unlisted action type gives null and nothing is logged; true logs the action type
        // unchanged.
        if (previousAnswer != null) {
            analyticsTracker.value.publish(
                ContactBusinessConfirmationEvent(
                    event.source, previousAnswer, conversationData.projectId, conversationData.conversationId, conversationData.businessId
                )
            )
        }

        // Only a confirmed answer notifies the server and opens the link.
        if (isPositiveAnswer) {
            val userId = userSession.value.getUserId()
            val businessId = conversationData.businessId
            val projectId = conversationData.projectId
            // The request is sent only when user, business and project ids are all known; its
            // success and error are both ignored.
            if (userId != null && businessId != null && projectId != null) {
                DisposableTracker.track(
                    this,
                    messagingService.value.confirmBusinessContact(userId, businessId, projectId, userResponse).subscribe({ }, { })
                )
            }
            // The intent is posted whether or not the request was sent, without waiting for its
            // result.
            val intent = linkHandler.value.createIntent(event.url)
            postState(ConversationThreadState.LaunchIntent(intent))
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.AddToCalendarClicked::class)
    fun onAddToCalendarClicked(event: ConversationThreadEvent.AddToCalendarClicked) {
        // In read-only mode the click is not even logged.
        if (projectListener.isReadOnly()) return

        eventLogger.value.sendEvent(
            EventIri.MessagingAppointmentAddToCalendar,
            null,
            mapOf("conversation_id" to (conversationData.conversation?.id ?: conversationData.conversationId))
        )

        // Without a business name, nothing is posted, although the click was already logged.
        val businessName = conversationData.conversation?.business?.name ?: return

        // Only a fixed schedule with a start date yields a calendar entry; a null end date is
        // passed through as null.
        when (val schedule = event.message.appointmentSchedule) {
            is FixedAppointmentSchedule -> {
                val startTime = schedule.startDate?.time ?: return
                postState(
                    ConversationThreadState.AddToCalendar(businessName, startTime, schedule.endDate?.time)
                )
            }
            else -> Unit
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.AddAppointmentToCalendar::class)
    fun addAppointmentToCalendar() {
        if (projectListener.isReadOnly()) return

        eventLogger.value.sendEvent(
            EventIri.MessagingAppointmentAddToCalendar,
            null,
            mapOf("conversation_id" to (conversationData.conversation?.id ?: conversationData.conversationId))
        )

        val businessName = conversationData.conversation?.business?.name ?: return

        // Looks up, in the quote's slot list, the slot whose id equals the selected slot's id; a
        // null quote, no selection or an id missing from the list all leave this null.
        val selectedAppointment = appointmentQuote?.availability?.slots?.firstOrNull { appointment ->
            appointment.id == appointmentQuote?.availability?.selectedSlot?.id
        }

        if (selectedAppointment != null) {
            postState(
                ConversationThreadState.AddToCalendar(
                    businessName,
                    TimeUnit.SECONDS.toMillis(selectedAppointment.startTimeSeconds),
                    selectedAppointment.endTimeSeconds?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) }
                )
            )
        } else {
            // With no matching slot, the already-canceled error is shown instead of a calendar
            // entry.
            postState(ConversationThreadState.ShowError(R.string.error_appointment_already_canceled, null))
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.QuoteHeaderTapped::class)
    fun onQuoteHeaderTapped() {
        if (projectListener.isReadOnly()) return

        // The drawer is dismissed only when the stored quote has availability; otherwise the tap
        // does nothing.
        appointmentQuote?.availability?.let {
            postState(ConversationThreadState.DismissActionDrawer)
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.ConfirmProjectAvailability::class)
    fun confirmProjectAvailability() {
        if (projectListener.isReadOnly()) return

        // Same rule as the header tap: without a stored quote with availability, nothing is
        // posted.
        appointmentQuote?.availability?.let {
            postState(ConversationThreadState.DismissActionDrawer)
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.CancelAvailability::class)
    fun cancelAvailability() {
        if (projectListener.isReadOnly()) return

        // The drawer closes before the slot check, so it also closes when the error below is
        // shown.
        postState(ConversationThreadState.DismissActionDrawer)

        // The slot to cancel is the selected slot of the last refreshed quote.
        val availableSlotId = appointmentQuote?.availability?.selectedSlot?.id
        if (availableSlotId == null) {
            postState(ConversationThreadState.ShowError(R.string.error_appointment_already_canceled, null))
            return
        }

        // The request carries the conversation id, empty when unknown, and the slot id; call stays
        // null when projectId is null.
        val call = conversationData.projectId?.let { projectId ->
            messagingService.value.cancelAvailability(
                projectId,
                PostMessagingProjectProjectIdCancelAvailabilityV1RequestData(
                    conversationData.conversationId ?: "",
                    availableSlotId
                )
            )
        }

        // Loading is shown and scheduling disabled before subscribing, so the UI is locked while
        // the cancel runs.
        postState(ConversationThreadState.ShowLoading)
        postState(ConversationThreadState.DisableScheduling)

        // On success the quote is reloaded with fromActionDrawer false, and loading is hidden by
        // that refresh; on failure the lock is undone here.
        call?.subscribe(
            { refreshSchedulingStatus(false) },
            {
                postState(ConversationThreadState.ShowError(R.string.something_funky_with_yelp, null))
                postState(ConversationThreadState.HideLoading)
                postState(ConversationThreadState.EnableScheduling)
            }
        )?.also { DisposableTracker.track(this, it) }
    }

    @EventHandler(eventClass = ConversationThreadEvent.ProjectSchedulingStatusRefreshed::class)
    fun projectSchedulingStatusRefreshed(event: ConversationThreadEvent.ProjectSchedulingStatusRefreshed) {
        // Passes the event's drawer flag through to the refreshed scheduling state.
        refreshSchedulingStatus(event.fromActionDrawer)
    }

    @EventHandler(eventClass = ConversationThreadEvent.SchedulingQuoteAvailabilityClicked::class)
    fun schedulingQuoteAvailabilityClicked(event: ConversationThreadEvent.SchedulingQuoteAvailabilityClicked) {
        if (projectListener.isReadOnly()) return

        postState(ConversationThreadState.DismissActionDrawer)
        // A missing projectId is sent as an empty string; quote and availability ids come from the
        // event.
        postState(
            ConversationThreadState.OpenQuoteAvailability(conversationData.projectId ?: "", event.quoteId, event.availabilityId)
        )
    }

    /**
     * Loads the project, finds the schedule for the conversation's business and takes its quote.
     * With a projectId, a found quote and a known business, the quote is stored and shown and
     * loading is hidden. Otherwise the user sees an error, loading is hidden and scheduling is
     * re-enabled. With no projectId, a successful load posts nothing.
     */
    fun refreshSchedulingStatus(fromActionDrawer: Boolean) {
        val call = projectRepository.value.getProject(conversationData.projectId)
        call.subscribe(
            { projectOpt: Optional<ProjectDetail> ->
                val businessId = conversationData.conversation?.business?.id
                // An empty Optional, or no schedule for this business, gives a null quote and so
                // the error branch.
                val quote = projectOpt.orElse(null)?.let {
                    findScheduleForBusiness(it, businessId)?.quote
                }

                val projectId = conversationData.projectId
                if (projectId != null) {
                    if (businessId != null && quote != null) {
                        // The quote is stored before it is shown, so later handlers act on the
                        // same quote the user sees.
                        appointmentQuote = quote
                        postState(
                            ConversationThreadState.ShowProjectScheduling(
                                quote,
                                projectId,
                                businessId,
                                userSession.value.getCanonicalUserName() ?: throw IllegalArgumentException("Required value was null."),
                                fromActionDrawer
                            )
                        )
                        postState(ConversationThreadState.HideLoading)
                    } else {
                        postState(ConversationThreadState.ShowError(R.string.something_funky_with_yelp, null))
                        postState(ConversationThreadState.HideLoading)
                        postState(ConversationThreadState.EnableScheduling)
                    }
                }
            },
            {
                // A failed load passes its throwable to the error state, unlike the branch above,
                // which passes null.
                postState(ConversationThreadState.ShowError(R.string.something_funky_with_yelp, it))
                postState(ConversationThreadState.HideLoading)
                postState(ConversationThreadState.EnableScheduling)
            }
        ).also { DisposableTracker.track(this, it) }
    }
}
