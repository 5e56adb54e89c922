/*
 * Loads waitlist notify-me checkout data for a business, tracks the party size, day and time the
 * user picks, and sends create, update or cancel reminder requests. When the lifecycle creates it,
 * getNotifyMePickerData fetches the checkout, stores it and presents it along with the view
 * model's saved indices. Selection events index into the stored checkout lists, pass the index on
 * to the view model, and recompute the shown time detail through updateViews when the day or time
 * changes. The reminder handlers read the stored party size and time detail, so those selections
 * must be made first. Each request reports success to dialogListener and a state, and reports
 * errors as a failure state.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.waitlist

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeCheckoutResponse
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeDaySelection
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMePartySizeSelection
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeTimeDetail
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeTimeSelection
import com.dalrolio.android.apis.mobileapi.models.WaitlistReminderCreateRequest
import com.dalrolio.android.apis.mobileapi.models.WaitlistReminderUpdateRequest
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeRequest
import com.dalrolio.android.events.EventHandler as ConsumesEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.schedulers.SchedulerProvider as SchedulerConfig
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.network.core.MetricsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.waitlist.NotifyMeDateTimePickerViewModel
import com.dalrolio.android.waitlist.NotifyMeEvent
import com.dalrolio.android.waitlist.NotifyMeState

/**
 * A Presenter to handle the business logic of the NotifyMe date time picker dialog.
 *
 * @param eventBusRx Passed on to [AutoMviPresenter]
 * @param viewModel Holds the navigation arguments and receives the selected positions
 * @param dialogListener Notified when a reminder is confirmed or canceled
 */
class NotifyMeDateTimePickerPresenter(
        eventBusRx: EventBusRx,
        private val viewModel: NotifyMeDateTimePickerViewModel,
        private val dialogListener: NotifyMeDateTimePickerDialog.NotifyMeDialogListener?
) : AutoMviPresenter<NotifyMeEvent, NotifyMeState>(eventBusRx),
    KoinComponent {

    /**
     * Koin resolves these dependencies lazily through inject(), on first use.
     */
    private val dataRepository: DataRepository by inject()
    private val schedulerConfig: SchedulerConfig by inject()
    private val metricManager: MetricsManager by inject()

    /**
     * Set only when the checkout fetch succeeds; selection handlers read it, so any selection
     * event before that point throws on the uninitialized lateinit.
     */
    private lateinit var checkoutData: WaitlistNotifyMeCheckoutResponse

    /**
     * Assigned only in onPartySizeSelected; onCreateReminderClicked and onUpdateReminderClicked
     * read it, so a party-size event must come before either of them.
     */
    @VisibleForTesting
    internal lateinit var selectedPartySize: WaitlistNotifyMePartySizeSelection
    /**
     * selectedDay and selectedTime start uninitialized; updateViews checks both with isInitialized
     * before it uses them.
     */
    private lateinit var selectedDay: WaitlistNotifyMeDaySelection
    private lateinit var selectedTime: WaitlistNotifyMeTimeSelection
    /**
     * Written only when updateViews finds a matching detail; when there is no match, it keeps the
     * last matched value.
     */
    @VisibleForTesting
    internal lateinit var selectedDayTimeDetail: WaitlistNotifyMeTimeDetail

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) = getNotifyMePickerData()

    private fun presentState(state: NotifyMeState) = presentViewState(state)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun getNotifyMePickerData() {
        val businessId = viewModel.navArgs.businessId
        val daySelectedId = viewModel.navArgs.dayId
        val timeSelectedId = viewModel.navArgs.timeId

        // Fetches the checkout for the nav-arg business, day and time ids; the work is subscribed
        // and observed on the schedulers supplied by the injected SchedulerConfig.
        val getDataObservable = dataRepository
                .getWaitlistNotifyMeCheckout(businessId, daySelectedId, timeSelectedId)
                .subscribeOn(schedulerConfig.subscribeOnScheduler())
                .observeOn(schedulerConfig.observeOnScheduler())
                .subscribe(
                        { checkoutData ->
                            this.checkoutData = checkoutData
                            // Passes the view model's saved party size, date and time indices
                            // along, so the picker can restore positions chosen earlier.
                            presentState(NotifyMeState.PickerDataLoaded(checkoutData, viewModel.partySizeIndex,
                                viewModel.dateIndex, viewModel.timeIndex, viewModel.navArgs.showModifyUi))
                            // Does nothing unless both a day and a time have already been
                            // assigned.
                            updateViews()
                        },
                        {
                            // Any error ends with TimeDetailError, and checkoutData stays
                            // uninitialized.
                            presentState(NotifyMeState.TimeDetailError)
                        }
                )
        // The subscription is handed to addDisposable from AutoMviPresenter.
        addDisposable(getDataObservable)
    }

    @ConsumesEvent(eventClass = NotifyMeEvent.TimeSelected::class)
    private fun onTimeSelected(event: NotifyMeEvent.TimeSelected) {
        // event.timeId is a list position, not an id field: timeId 2 selects the third entry, and
        // the same index is stored in the view model.
        selectedTime = checkoutData.timeSelections[event.timeId]
        viewModel.onTimeSelected(event.timeId)
        // A changed time can match a different detail of the selected day, so the detail is
        // recomputed.
        updateViews()
    }

    @ConsumesEvent(eventClass = NotifyMeEvent.DateSelected::class)
    private fun onDateSelected(event: NotifyMeEvent.DateSelected) {
        // dayId is a position in daySelections, in the same way as timeId.
        selectedDay = checkoutData.daySelections[event.dayId]
        viewModel.onDaySelected(event.dayId)
        updateViews()
    }

    @ConsumesEvent(eventClass = NotifyMeEvent.PartySizeSelected::class)
    private fun onPartySizeSelected(event: NotifyMeEvent.PartySizeSelected) {
        selectedPartySize = checkoutData.partySizeSelections[event.partySizeId]
        // Party size does not affect which time detail matches, so updateViews is not called.
        viewModel.onPartySizeSelected(event.partySizeId)
    }

    @ConsumesEvent(eventClass = NotifyMeEvent.CreateReminderClicked::class)
    private fun onCreateReminderClicked() {
        val businessId = viewModel.navArgs.businessId
        // false marks this as a new reminder, and the same flag is sent to the metrics.
        val isModify = false

        // With a null businessId, no request is sent, no state is presented and no metric is
        // logged.
        businessId?.let { bid ->
            val notifyMeRequest = WaitlistNotifyMeRequest(
                bid,
                selectedPartySize.partySize,
                selectedDayTimeDetail.timestamp,
                isModify
            )

            val notifyMeObservable = dataRepository.postWaitlistNotifyMeCreate(notifyMeRequest)
                .subscribeOn(schedulerConfig.subscribeOnScheduler())
                .observeOn(schedulerConfig.observeOnScheduler())
                .subscribe(
                    {
                        // The listener is notified before the success state is presented.
                        dialogListener?.onNotifyMeDateTimeConfirmed()
                        presentState(NotifyMeState.ReminderUpdateSuccessful)
                    },
                    {
                        presentState(NotifyMeState.ReminderUpdateFailed)
                    }
                )
            addDisposable(notifyMeObservable)

            // IRI
            val params: MutableMap<String, Any> = hashMapOf()
            params["business_id"] = bid
            params["timestamp"] =  selectedDayTimeDetail.timestamp
            params["party_size"] = selectedPartySize.partySize
            params["is_modify"] = isModify
            metricManager.logIri(
                EventIri.WaitlistNotifyMeConfirm,
                null,
                params
            )
        }
    }

    @ConsumesEvent(eventClass = NotifyMeEvent.CancelReminderClicked::class)
    private fun onCancelReminderClicked() {
        val businessId = viewModel.navArgs.businessId

        businessId?.let { bid ->
            val cancelNotifyMeRequest = WaitlistReminderCreateRequest(bid)
            val notifyMeObservable = dataRepository.postWaitlistNotifyMeCancel(cancelNotifyMeRequest)
                .subscribeOn(schedulerConfig.subscribeOnScheduler())
                .observeOn(schedulerConfig.observeOnScheduler())
                .subscribe(
                    {
                        // On success the listener gets the canceled callback rather than the
                        // confirmed one.
                        dialogListener?.onNotifyMeDateTimeCanceled()
                        presentState(NotifyMeState.ReminderUpdateSuccessful)
                    },
                    {
                        presentState(NotifyMeState.ReminderUpdateFailed)
                    }
                )
            addDisposable(notifyMeObservable)
        }
    }

    @ConsumesEvent(eventClass = NotifyMeEvent.UpdateReminderClicked::class)
    private fun onUpdateReminderClicked() {
        val businessId = viewModel.navArgs.businessId
        // true marks a change to an existing reminder; this path sends an update request and logs
        // no metric.
        val isModify = true

        businessId?.let { bid ->
            val updateRequest = WaitlistReminderUpdateRequest(
                bid,
                selectedPartySize.partySize,
                selectedDayTimeDetail.timestamp,
                isModify
            )

            val updateObservable = dataRepository.postWaitlistNotifyMeUpdate(updateRequest)
                .subscribeOn(schedulerConfig.subscribeOnScheduler())
                .observeOn(schedulerConfig.observeOnScheduler())
                .subscribe(
                        {
                            // An update reports through the same confirmed callback and success
                            // state as a create.
                            dialogListener?.onNotifyMeDateTimeConfirmed()
                            presentState(NotifyMeState.ReminderUpdateSuccessful)
                        },
                        {
                            presentState(NotifyMeState.ReminderUpdateFailed)
                        }
                )
            addDisposable(updateObservable)
        }
    }

    /**
     * Shows a time detail only after both a day and a time are chosen. It picks the detail of the
     * selected day whose timeId matches the selected time. With no match, the time cannot be set
     * on that day: no detail is shown for it and create and update are disabled.
     */
    private fun updateViews() {
        // Both fields are lateinit and are set only by date and time events, so this check
        // prevents reading an uninitialized property.
        if (!this::selectedDay.isInitialized || !this::selectedTime.isInitialized) {
            // If user hasn't selected a day/time yet, do nothing
            return
        }

        // If the selected time has id 7 and the day's details have timeIds 5 and 7, the second
        // detail is picked; when ids repeat, the first match wins.
        val timeDetail = selectedDay.timeDetails.firstOrNull {
            it.timeId == selectedTime.id
        }
        timeDetail?.let {
            // The schedule type shown is the selected time's text, while the detail text comes
            // from the matched detail.
            val scheduleType = selectedTime.text
            selectedDayTimeDetail = timeDetail
            // Availability comes from the detail itself, so a matched detail can still be shown as
            // unavailable.
            presentState(NotifyMeState.TimeDetailSelected(scheduleType, timeDetail.text, timeDetail.isAvailable))
        } ?: presentState(NotifyMeState.TimeDetailSelected(selectedTime.text, null, false))
    }
}
