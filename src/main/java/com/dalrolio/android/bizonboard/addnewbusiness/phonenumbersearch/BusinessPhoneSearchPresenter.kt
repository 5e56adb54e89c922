/*
 * Runs the add-phone-number step of business onboarding. Lifecycle start and actions from the
 * event bus arrive as handler calls, and each one logs an analytics action. The continue action
 * runs a phone search off the main thread and turns its result into a posted state. The form
 * values from a Resumed action are shared state that the continue path reads and writes, so
 * Resumed must arrive before ContinueClicked.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.phonenumbersearch

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_PHONE_NUMBER_BACK_CLICK
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_PHONE_NUMBER_CONTINUE_CLICK
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_PHONE_NUMBER_PHONE_START_TYPING
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_PHONE_NUMBER_VIEW
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.nba.NbaExperiment
import com.dalrolio.android.nba.NbaFormValues
import com.dalrolio.android.nba.SearchStateChange
import com.dalrolio.android.nba.SearchTracker
import com.dalrolio.android.phonesearch.PhoneSearchResult
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BusinessPhoneSearchPresenter(
    eventBus: EventBusRx,
    utmParameters: UtmParameters
) : AutoMviPresenter<PhoneSearchAction, PhoneSearchState>(eventBus), KoinComponent {

    /**
     * Koin's inject is lazy, so these collaborators are resolved on first use rather than at
     * construction.
     */
    private val schedulerConfig by inject<SchedulerProvider>()
    private val bizActionTracker by inject<AnalyticsTracker>()
    private val repository by inject<SearchTracker>()
    private val useCase by inject<NbaExperiment>()
    /**
     * Must be set by a Resumed action before ContinueClicked; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nbaFormValues: NbaFormValues
    /**
     * Limits the start-typing event to once per presenter instance; nothing here resets it.
     */
    var hasStartedTyping = false

    override fun onStart(owner: LifecycleOwner) {
        bizActionTracker.track(ADD_PHONE_NUMBER_VIEW)
    }

    @EventHandler(PhoneSearchAction.Resumed::class)
    fun onResume(state: PhoneSearchAction.Resumed) {
        // Each Resumed replaces the reference, so later searches write into the newest form
        // values.
        nbaFormValues = state.nbaFormValues
    }

    @EventHandler(PhoneSearchAction.BackPressed::class)
    private fun onBackPressed() {
        bizActionTracker.track(ADD_PHONE_NUMBER_BACK_CLICK)
    }

    @EventHandler(PhoneSearchAction.PhoneTextInputChanged::class)
    private fun onPhoneTextInputChanged() {
        if (!hasStartedTyping) {
            bizActionTracker.track(ADD_PHONE_NUMBER_PHONE_START_TYPING)
            hasStartedTyping = true
        }
    }

    @EventHandler(PhoneSearchAction.ContinueClicked::class)
    private fun onContinueToNextScreenClicked(
        event: PhoneSearchAction.ContinueClicked
    ) {
        bizActionTracker.track(ADD_PHONE_NUMBER_CONTINUE_CLICK)
        val phone = event.phoneNumber
        // Null, empty or whitespace-only input such as "  " posts a REQUIRED error with no message
        // and runs no search.
        if (phone != null && !phone.isBlank()) {
            val businessId = nbaFormValues.businessId
            repository.search(phone, businessId)
                .subscribeOn(schedulerConfig.ioScheduler())
                .observeOn(schedulerConfig.mainScheduler())
                .doOnSubscribe {
                    // Started and Loading are posted as soon as the subscription begins, before
                    // the IO call returns.
                    postStateChange(SearchStateChange.Started)
                    postState(PhoneSearchState.Loading)
                }
                .subscribe({ result ->
                    postStateChange(SearchStateChange.Finished)
                    // Success and NotFound keep the typed number in the form values; Invalid
                    // leaves them unchanged and shows the result's message.
                    when (result) {
                        is PhoneSearchResult.Success -> {
                            nbaFormValues.phoneNumber = event.phoneNumber
                            postState(PhoneSearchState.Proceed(result.matches))
                        }
                        is PhoneSearchResult.Invalid ->
                            postState(PhoneSearchState.Error(PhoneSearchError.INVALID, result.message))
                        is PhoneSearchResult.NotFound -> {
                            nbaFormValues.phoneNumber = event.phoneNumber
                            postState(PhoneSearchState.Done)
                        }
                    }
                }, {
                    // A failed search is treated like NotFound: the number is kept and Done lets
                    // the flow continue.
                    postStateChange(SearchStateChange.Finished)
                    nbaFormValues.phoneNumber = event.phoneNumber
                    postState(PhoneSearchState.Done)
                })
                .addTo()
        } else {
            postState(PhoneSearchState.Error(PhoneSearchError.REQUIRED, null))
        }
    }
}
