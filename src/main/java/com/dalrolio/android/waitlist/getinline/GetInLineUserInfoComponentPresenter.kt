/*
 * Builds a waitlist visit request from form events, keeps the confirm button's enabled state up to
 * date, and submits the visit. DataChanged events write into the mutable visitRequest, and the
 * PartySize, VisitType and InputValidated paths re-post the button state from JoinableConditions.
 * RestaurantGuidelinesRequested either shows seating policies or, when there are none, goes
 * straight to submission. CtaClicked logs analytics, may publish a create-visit event, posts
 * Loading, and sends the request off the UI thread. Dependencies come from Koin through provider
 * classes that receive this presenter as the KoinComponent.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.PostWaitlistCreateVisitV1RequestData
import com.dalrolio.android.apis.mobileapi.models.PostWaitlistCreateVisitV1RequestDataVisitInfo
import com.dalrolio.android.apis.mobileapi.models.SeatingPolicy
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.bunsenevents.CreateVisitEvent
import com.dalrolio.android.disposables.DisposableManager
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.enums.WaitlistOpportunitySource
import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.userinfo.UserInfoService
import com.dalrolio.android.waitlistdata.WaitlistDataRepository
import com.dalrolio.android.waitlisterrors.VisitErrorConsumer
import org.koin.core.component.KoinComponent

class GetInLineUserInfoComponentPresenter(
    eventBus: EventBusRx,
    bizId: String?,
    val bookedByPhone: Boolean?,
    val specialRequests: String?,
    val seatingPolicies: List<SeatingPolicy>,
    val opportunitySource: WaitlistOpportunitySource?,
) : AutoMviPresenter<GetInLineUserInfoEvent, GetInLineUserInfoState>(eventBus), KoinComponent {

    /**
     * Each dependency is resolved at most once, on first use, with SYNCHRONIZED guarding against
     * two threads resolving it at the same time.
     */
    private val createVisitService: WaitlistDataRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, GetInLineUserInfoRepositoryProvider(this))
    private val userInfoService: UserInfoService by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, GetInLineUserInfoServiceProvider(this))
    private val analyticsLogger: AnalyticsTracker by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, GetInLineUserInfoAnalyticsProvider(this))
    private val configProvider: SchedulerProvider by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, GetInLineUserInfoSchedulerProvider(this))
    private val bunsenTracker: EventPublisher by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, GetInLineUserInfoBunsenProvider(this))

    private var selectedSeatingPolicy: SeatingPolicy? = null

    /**
     * Shared mutable request that every DataChanged handler writes into and that handleCtaClicked
     * submits as is.
     */
    val visitRequest = PostWaitlistCreateVisitV1RequestData(
        bizId,
        "",
        0,
        ""
    )
    /**
     * Only the PartySize, VisitType and InputValidated paths re-post the button state from these
     * flags.
     */
    private val conditions = JoinableConditions()

    @EventHandler(eventClass = GetInLineUserInfoEvent.CtaClicked::class)
    private fun handleCtaClicked() {
        // A null bookedByPhone counts as false, so the privacy flag and notes are overridden
        // unless it is explicitly true.
        val isBookedByPhone = bookedByPhone == true
        visitRequest.apply {
            if (!isBookedByPhone) {
                agreedToPrivacy = null
                // This replaces any notes stored by a SpecialRequests change; an empty
                // specialRequests becomes null, while "no nuts" is kept as is.
                notes = specialRequests?.ifEmpty { null }
            }
        }
        val eventMap = buildEventProperties()
        // Added after biz_id and source, so the LinkedHashMap keeps party_size as the last entry.
        eventMap["party_size"] = visitRequest.partySize

        analyticsLogger.log(EventIri.WaitlistGetInLineConfirm, null, eventMap)

        // The create-visit event is sent only when a screen id was received; a null smsRequested
        // is reported as false.
        visitRequest.screenId?.let { triggerBunsenForCreateVisit(visitRequest.smsRequested == true, it) }
        // Loading is posted before the call, so the visit success or error consumer is what moves
        // the screen past it.
        postStateChange(CommonViewState.Loading)
        // The request runs on the background scheduler, and its result is delivered on the UI
        // scheduler, where the consumers post state.
        val createVisitCall = createVisitService.createVisit(visitRequest)
            .subscribeOn(configProvider.backgroundScheduler())
            .observeOn(configProvider.uiScheduler())
        val disposable = createVisitCall.subscribe(
            GetInLineVisitSuccessConsumer(this),
            VisitErrorConsumer(this)
        )
        // Registered under this presenter, so the subscription can be disposed together with it.
        DisposableManager.add(this, disposable)
    }

    @EventHandler(eventClass = GetInLineUserInfoEvent.DataChanged::class)
    private fun onDataChanged(data: GetInLineUserInfoEvent.DataChanged) {
        when (data.field) {
            GetInLineResponseFields.PartySize -> {
                // Non-numeric text throws NumberFormatException here, which leaves the partySize
                // flag unchanged.
                visitRequest.partySize = data.value.toInt()
                conditions.partySize = true

                analyticsLogger.log(EventIri.WaitlistGetInLineChangePartySize, null, buildEventProperties())

                postState(GetInLineUserInfoState.UpdateConfirmButton(conditions.isJoinable()))
            }
            GetInLineResponseFields.PhoneNumber -> visitRequest.phoneNumber = data.value
            GetInLineResponseFields.PhoneType -> {
                visitRequest.phoneType = data.value
            }
            GetInLineResponseFields.FirstName -> {
                visitRequest.firstName = data.value
            }
            GetInLineResponseFields.SpecialRequests -> visitRequest.notes = data.value
            GetInLineResponseFields.CountryCode -> visitRequest.countryCode = data.value
            // String.toBoolean gives true only for "true", ignoring case; any other text, such as
            // "yes", gives false.
            GetInLineResponseFields.NotifySms -> visitRequest.notifySms = data.value.toBoolean()
            GetInLineResponseFields.AgreedToPrivacy -> {
                visitRequest.agreedToPrivacy = data.value.toBoolean()
            }
            GetInLineResponseFields.DisputeEligibleScreenId -> {
                visitRequest.screenId = data.value
            }
            GetInLineResponseFields.MessageChannel -> visitRequest.smsRequested = data.value.toBoolean()
            GetInLineResponseFields.VisitType -> {
                visitRequest.visitInfo = PostWaitlistCreateVisitV1RequestDataVisitInfo(
                    data.arrivalTime, data.etaMinutes)
                // Choosing a visit type always switches the request to ONMYWAY and stores the
                // arrival time and ETA from the event.
                visitRequest.visitType = PostWaitlistCreateVisitV1RequestData.VisitTypeEnum.ONMYWAY
                postState(GetInLineUserInfoState.UpdateConfirmButton(conditions.isJoinable()))
            }
            else -> {}
        }
    }

    @EventHandler(eventClass = GetInLineUserInfoEvent.RestaurantGuidelinesRequested::class)
    private fun triggerRestaurantGuidelines() {
        // Adds selectedSeatingPolicy to the constructor list when it is set; otherwise uses the
        // list unchanged.
        val seatingPolicies = selectedSeatingPolicy?.let { seatingPolicies + it } ?: seatingPolicies
        if (seatingPolicies.isEmpty()) {
            // if no seating policies exist, create the visit right away
            handleCtaClicked()
        } else {
            // Each flag is true when at least one policy has that type; for example, a single
            // check_in policy gives check_in_required true and full_party_required false.
            val checkInRequired = seatingPolicies.find { it.type == "check_in" }?.let { true } ?: false
            val fullPartyRequired = seatingPolicies.find { it.type == "full_party" }?.let { true } ?: false
            analyticsLogger.log(ViewIri.WaitlistSeatingPolicy, null, hashMapOf(
                    "check_in_required" to checkInRequired,
                    "full_party_required" to fullPartyRequired
            ))
            postState(GetInLineUserInfoState.ShowSeatingPolicies(seatingPolicies))
        }
    }

    @EventHandler(eventClass = GetInLineUserInfoEvent.InputValidated::class)
    private fun validateAndUpdateConfirmButton(isValid: GetInLineUserInfoEvent.InputValidated) {
        // The flag is overwritten on every validation, so a later invalid result disables the
        // button again.
        conditions.validInput = isValid.inputValid
        postState(GetInLineUserInfoState.UpdateConfirmButton(conditions.isJoinable()))
    }

    /**
     * A fresh map is built on each call, so adding to it (as party_size does) never leaks into
     * other events.
     */
    private fun buildEventProperties(): LinkedHashMap<String, Any?> {
        return linkedMapOf(
            "biz_id" to visitRequest.businessId,
            "source" to opportunitySource
        )
    }

    private fun triggerBunsenForCreateVisit(isReqeustedSMS: Boolean, screenId: String) {
        bunsenTracker.publish(CreateVisitEvent(isReqeustedSMS, screenId))
    }

    /**
     * arrivalTime starts true and nothing here changes it, so whether a visit is joinable depends
     * on validInput and partySize.
     */
    data class JoinableConditions(
        var validInput: Boolean = false,
        var partySize: Boolean = false,
        var arrivalTime: Boolean = true
    ) {
        /**
         * Example: input validated as true but no party size picked yet gives true && false &&
         * true, which is false, so the button stays disabled.
         */
        fun isJoinable(): Boolean {
            return validInput && partySize && arrivalTime
        }
    }
}
