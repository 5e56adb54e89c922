/*
 * Runs a picker that creates, updates or cancels a waitlist notify-me reminder for one business.
 * onCreate loads checkout data, and its day, time and party-size lists then back every selection
 * event. Each selection stores the chosen item and writes its index back into args. Picking a day
 * or a time calls syncSelectedTime, which matches the pair to a time detail whose timestamp the
 * create and update requests use. Each request posts ReminderSaved or ReminderFailed and tells the
 * optional listener on success.
 */
package com.dalrolio.android.support.waitlist

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.PostWaitlistNotifyCancelV2RequestData
import com.dalrolio.android.apis.mobileapi.models.PostWaitlistNotifyUpdateV2RequestData
import com.dalrolio.android.apis.mobileapi.models.PostWaitlistNotifyV1RequestData
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeCheckoutResponse
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeDaySelection
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMePartySizeSelection
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeTimeDetail
import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeTimeSelection
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.metrics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.subscription.SubscriptionOwner.SubscriptionHelper
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.waitlistnotify.NotifyMeDateTimePickerViewModel
import androidx.lifecycle.LifecycleOwner

/**
 * The listener is nullable, and every success callback calls it with a safe call, so a null
 * listener only skips that notification.
 */
class NotifyMeDateTimePickerPresenter(
    eventBusRx: EventBusRx,
    private val args: NotifyMeDateTimePickerViewModel,
    private val listener: NotifyMeDateTimePickerDialog.Listener?
) : AutoMviPresenter<NotifyMeDateTimePickerEvent, NotifyMeDateTimePickerState>(eventBusRx), KoinComponent {
    /**
     * All three dependencies are resolved lazily through Koin on first access, so Koin must
     * provide them before onCreate runs.
     */
    private val mobileApi: BizPageRepository by inject()
    private val scheduler: SchedulerProvider by inject()
    private val iriLogger: AnalyticsTracker by inject()

    // Internal state
    private lateinit var checkoutData: WaitlistNotifyMeCheckoutResponse

    // Currently selected values
    private var selectedDay: WaitlistNotifyMeDaySelection? = null
    /**
     * This stays null until the first TimeSelected event. Until both it and selectedDay are set,
     * syncSelectedTime does nothing.
     */
    private var selectedTime: WaitlistNotifyMeTimeSelection? = null
    /**
     * Only onPartySizeSelected assigns this, and create and update read it, so a PartySizeSelected
     * event must come before either click.
     */
    private lateinit var selectedPartySize: WaitlistNotifyMePartySizeSelection
    /**
     * lateinit: set only by syncSelectedTime once both a day and a time are chosen and the time id
     * matches one in that day's timeDetails. Create and update do nothing unless it matches the
     * current day and time.
     */
    private lateinit var selectedDayTimeDetail: WaitlistNotifyMeTimeDetail
    /**
     * The flag is reset on each sync, so a stale detail can stay assigned but goes unused. For
     * example, if day A matched 7pm and then day B has no 7pm detail, the flag is false while
     * selectedDayTimeDetail still holds A's detail.
     */
    private var hasSelectedDayTimeDetail = false

    override fun onCreate(owner: LifecycleOwner) {
        // Each saved-state value is cast with as T?, so a null passes through unchanged, while a
        // value of another type throws ClassCastException.
        val single = mobileApi.getWaitlistNotifyCheckout(
            args.savedStateHandle.b("arg_business_id") as String?,
            args.savedStateHandle.b("arg_reminder_id") as String?,
            args.savedStateHandle.b("arg_day_id") as Int?,
            args.savedStateHandle.b("arg_time_id") as String?,
            args.savedStateHandle.b("arg_feature_type") as String?
        )
            .n(scheduler.ioScheduler()).j(scheduler.mainScheduler())
        // The response is stored before posting because every selection handler indexes into
        // checkoutData. arg_show_modify_ui falls back to false when it is null.
        val observer = ConsumerSingleObserver<WaitlistNotifyMeCheckoutResponse>(
            { result: WaitlistNotifyMeCheckoutResponse ->
                checkoutData = result

                postState(
                    NotifyMeDateTimePickerState.CheckoutDataLoaded(
                        checkoutData,
                        args.selectedPartySizeIndex,
                        args.selectedDayIndex,
                        args.selectedTimeIndex,
                        args.savedStateHandle.b("arg_show_modify_ui") as Boolean? ?: false
                    )
                )
            },
            { error: Throwable ->
                // Dismiss the picker because we don't have any data to show.
                YelpLog.e(this@NotifyMeDateTimePickerPresenter, "Failed to load notify me checkout data. Nothing to show so dismissing picker dialog.", error)
                postState(NotifyMeDateTimePickerState.DismissPicker)
            }
        )
        single.a(observer)
        SubscriptionHelper.addDisposable(this, observer)
    }

    // User events
    @EventHandler(eventClass = NotifyMeDateTimePickerEvent.DateSelected::class)
    private fun onDateSelected(event: NotifyMeDateTimePickerEvent.DateSelected) {
        // Requires checkoutData to be loaded already. An event.index outside daySelections throws.
        selectedDay = checkoutData.daySelections[event.index]
        // The index is kept in args so that a later onCreate with the same args object posts it in
        // CheckoutDataLoaded.
        args.selectedDayIndex = event.index
        syncSelectedTime()
    }

    @EventHandler(eventClass = NotifyMeDateTimePickerEvent.PartySizeSelected::class)
    private fun onPartySizeSelected(event: NotifyMeDateTimePickerEvent.PartySizeSelected) {
        // The party size plays no part in the day and time match, so this neither calls
        // syncSelectedTime nor posts state.
        selectedPartySize = checkoutData.partySizeSelections[event.index]
        args.selectedPartySizeIndex = event.index
    }

    @EventHandler(eventClass = NotifyMeDateTimePickerEvent.TimeSelected::class)
    private fun onTimeSelected(event: NotifyMeDateTimePickerEvent.TimeSelected) {
        // Times come from one list for all days and are matched to the day by timeId, not by
        // index. For example, a time with timeId t3 resolves only if the selected day's
        // timeDetails contains t3.
        selectedTime = checkoutData.timeSelections[event.index]
        args.selectedTimeIndex = event.index
        syncSelectedTime()
    }

    @EventHandler(eventClass = NotifyMeDateTimePickerEvent.CreateReminderClicked::class)
    private fun onCreateReminderClicked() {
        // Returns without posting any state when no day and time detail matched, for example when
        // only a day has been picked.
        if (!hasSelectedDayTimeDetail) return
        (args.savedStateHandle.b("arg_business_id") as String?)?.let { businessId ->
            val data = PostWaitlistNotifyV1RequestData(
                businessId,
                selectedPartySize.partySize,
                selectedDayTimeDetail.timestamp
            )

            val single = mobileApi.postWaitlistNotify(data)
                .n(scheduler.ioScheduler()).j(scheduler.mainScheduler())
            val observer = ConsumerSingleObserver<EmptyResponse>(
                {
                    postState(NotifyMeDateTimePickerState.ReminderSaved)
                    // true marks a newly created reminder. Update and cancel pass false.
                    listener?.onReminderSaved(true)
                },
                {
                    postState(NotifyMeDateTimePickerState.ReminderFailed)
                }
            )
            single.a(observer)
            SubscriptionHelper.addDisposable(this, observer)

            // This is tracked right after subscribing rather than in the success callback, so the
            // confirm event is logged even when the request later fails. It is skipped when the
            // business id is null.
            iriLogger.trackEvent(
                EventIri.WaitlistNotifyMeConfirm,
                null,
                mapOf(
                    Pair("business_id", businessId),
                    Pair("timestamp", selectedDayTimeDetail.timestamp),
                    Pair("party_size", selectedPartySize.partySize),
                    Pair("is_modify", false)
                )
            )
        }
    }

    @EventHandler(eventClass = NotifyMeDateTimePickerEvent.UpdateReminderClicked::class)
    private fun onUpdateReminderClicked() {
        // Uses the same gate as create, but keys on the reminder id instead of the business id and
        // tracks no analytics event.
        if (!hasSelectedDayTimeDetail) return
        (args.savedStateHandle.b("arg_reminder_id") as String?)?.let { reminderId ->
            val data = PostWaitlistNotifyUpdateV2RequestData(
                selectedPartySize.partySize,
                reminderId,
                selectedDayTimeDetail.timestamp
            )

            val single = mobileApi.postWaitlistNotifyUpdate(data)
                .n(scheduler.ioScheduler()).j(scheduler.mainScheduler())
            val observer = ConsumerSingleObserver<EmptyResponse>(
                {
                    postState(NotifyMeDateTimePickerState.ReminderSaved)
                    listener?.onReminderSaved(false)
                },
                {
                    postState(NotifyMeDateTimePickerState.ReminderFailed)
                }
            )
            single.a(observer)
            SubscriptionHelper.addDisposable(this, observer)
        }
    }

    @EventHandler(eventClass = NotifyMeDateTimePickerEvent.CancelReminderClicked::class)
    private fun onCancelReminderClicked() {
        (args.savedStateHandle.b("arg_reminder_id") as String?)?.let { reminderId ->
            val data = PostWaitlistNotifyCancelV2RequestData(reminderId)

            // Cancel needs no selection and ignores the detail flag; it needs only a non-null
            // reminder id. On success it posts ReminderSaved and calls onReminderSaved(false), the
            // same as update.
            val single = mobileApi.postWaitlistNotifyCancel(data)
                .n(scheduler.ioScheduler()).j(scheduler.mainScheduler())
            val observer = ConsumerSingleObserver<EmptyResponse>(
                {
                    postState(NotifyMeDateTimePickerState.ReminderSaved)
                    listener?.onReminderSaved(false)
                },
                {
                    postState(NotifyMeDateTimePickerState.ReminderFailed)
                }
            )
            single.a(observer)
            SubscriptionHelper.addDisposable(this, observer)
        }
    }

    private fun syncSelectedTime() {
        when {
            // Need both day and time to sync the final selected day and time detail
            selectedDay == null || selectedTime == null -> return
        }

        // Only a time present in the selected day's timeDetails updates selectedDayTimeDetail; on
        // no match the previous detail is marked unusable and no state is posted.
        hasSelectedDayTimeDetail = false
        // find takes the first detail whose timeId equals the chosen time's. The !! operators rely
        // on the null check above, which returned when either value was null.
        selectedDay!!.timeDetails.find { it.timeId == selectedTime!!.timeId }?.let { timeDetail ->
            selectedDayTimeDetail = timeDetail
            hasSelectedDayTimeDetail = true
            // The state is posted for every match, unavailable times included. isAvailable is only
            // passed along, and the create and update paths never check it.
            postState(
                NotifyMeDateTimePickerState.TimeSelectionChanged(
                    selectedTime!!.label,
                    timeDetail.description,
                    timeDetail.isAvailable
                )
            )
        }
    }
}
