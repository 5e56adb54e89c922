/*
 * Drives an address form step by turning view events into posted State and StateChange values.
 * Methods marked with EventHandler receive the events. A Resumed event must arrive first, because
 * it sets nbaFormValues, which the save and suggestion paths read. Typed street text goes through
 * streetAddressSubject, then the stream subscribed in onStart, and then into suggestion requests,
 * where a newer request cancels the older one. Continue checks every field and saves only when no
 * errors were found. Network calls run on the io scheduler, deliver results on main, and are
 * passed to autoDispose.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.fixedaddress

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.addnewbusiness.fixedaddress.FixedAddressErrorCode.CITY
import com.dalrolio.android.bizonboard.addnewbusiness.fixedaddress.FixedAddressErrorCode.STATE
import com.dalrolio.android.bizonboard.addnewbusiness.fixedaddress.FixedAddressErrorCode.STREET_ADDRESS
import com.dalrolio.android.bizonboard.addnewbusiness.fixedaddress.FixedAddressErrorCode.ZIP_CODE
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_FIXED_ADDRESS_CONTINUE_CLICK
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_FIXED_ADDRESS_HAS_STOREFRONT_ADDRESS_TOGGLE_CLICK
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_FIXED_ADDRESS_HAS_STOREFRONT_ADDRESS_TOGGLE_VIEW
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_FIXED_ADDRESS_STATE_PICKER_CONTINUE_CLICK
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_FIXED_ADDRESS_STATE_PICKER_VIEW
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions.ADD_FIXED_ADDRESS_VIEW
import com.dalrolio.android.dy.Category
import com.dalrolio.android.fx.NbaExperiment
import com.dalrolio.android.fx.NbaFormValues
import com.dalrolio.android.fx.SearchTracker
import com.dalrolio.android.fx.StateChange
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.qx.RegionSuggester
import com.dalrolio.android.rg1.InputValidator
import com.dalrolio.android.metrics.AnalyticsTracker
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FixedAddressPresenter(
    eventBus: EventBusRx,
    utmParameters: UtmParameters
) : AutoMviPresenter<Event, State>(eventBus), KoinComponent {

    /**
     * Read only to decide whether typed street text is forwarded for suggestions.
     */
    private val formValidator by inject<NbaExperiment>()

    val addressUseCase by inject<SearchTracker>()
    private val schedulers by inject<SchedulerProvider>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val regionSuggester by inject<RegionSuggester>()
    /**
     * Assigned in onResume. onContinueClicked and the suggestion subscription read it, so a
     * Resumed event has to come before either of them.
     */
    private lateinit var nbaFormValues: NbaFormValues

    /**
     * onStreetAddressEntered pushes text here, and onStart reads it through streetAddressStream.
     * The LATEST strategy keeps only the newest text when the consumer falls behind.
     */
    private val streetAddressSubject = com.dalrolio.android.yj1.a.create<String>()
    private val streetAddressStream = streetAddressSubject.toFlowable(BackpressureStrategy.LATEST)
    /**
     * Remembers the last text received so that an identical repeated event does nothing.
     */
    private var lastStreetAddress: String? = null

    /**
     * Holds the newest suggestions request so it can be disposed when the next one starts.
     */
    var pendingRequest: Disposable? = null

    @EventHandler(eventClass = Event.PredictionSelected::class)
    fun onAutocompletePredictionSelected(state: Event.PredictionSelected) {
        analyticsTracker.track(BizOnboardBizActions.ADD_FIXED_ADDRESS_SUGGESTION_CLICK)
        // Every path posts exactly one Suggestion state. Success carries the prediction, while a
        // Failure result or an error posts null.
        val singleSuggestion = addressUseCase
            .fetchPredictionDetails(state.prediction)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { result ->
                    when (result) {
                        is AutocompleteResult.Success -> {
                            postState(State.Suggestion(result.prediction))
                        }
                        is AutocompleteResult.Failure -> {
                            postState(State.Suggestion(null))
                        }
                    }
                },
                { throwable -> postState(State.Suggestion(null)) }
            )
        autoDispose(singleSuggestion)
    }

    @EventHandler(eventClass = Event.ContinueClicked::class)
    private fun onContinueClicked(event: Event.ContinueClicked) {
        // Posted before any per-field state, so the view sees Reset first and then the new
        // Required or Invalid states.
        postState(State.Reset)
        // The street address is not checked for presence, only ZIP, city and state. onEach posts a
        // Required state for each field that is null or blank, and the filter keeps those same
        // codes.
        val missingFieldErrors = listOf(ZIP_CODE, CITY, STATE)
            .onEach { errorCode ->
                val input = errorCode.getInput(event)
                val validInput = input != null && !input.isBlank()
                if (!validInput) {
                    postState(State.Required(errorCode))
                }
            }
            .filter { errorCode ->
                val input = errorCode.getInput(event)
                input == null || input.isBlank()
            }

        // All four fields go through InputValidator, and an Invalid state carrying the offending
        // value is posted for each failure. A field can appear in both lists. Only whether errors
        // is empty matters, so duplicates are harmless.
        val invalidErrors = listOf(STREET_ADDRESS, ZIP_CODE, CITY, STATE)
            .onEach { errorCode ->
                val input = errorCode.getInput(event).toString()
                val isInvalid = InputValidator.isInvalid(input)
                if (isInvalid) {
                    val errorValue = InputValidator.invalidValue(input)
                    postState(State.Invalid(errorCode, errorValue))
                }
            }
            .filter { errorCode ->
                val input = errorCode.getInput(event).toString()
                InputValidator.isInvalid(input)
            }
        val errors = missingFieldErrors + invalidErrors

        // For example, if city is blank and the other fields pass InputValidator, Required(CITY)
        // is posted, errors is [CITY] and nothing is saved.
        if (errors.isEmpty()) {
            analyticsTracker.track(ADD_FIXED_ADDRESS_CONTINUE_CLICK)

            // Tracked only when the toggle value is non-null. true is sent as "1" and false as
            // "0".
            event.address.hasStorefrontAddr?.let { visible ->
                analyticsTracker.track(ADD_FIXED_ADDRESS_HAS_STOREFRONT_ADDRESS_TOGGLE_CLICK, properties = mapOf(
                    "selected_option" to if (visible) "1" else "0"
                ))
            }
            // A copy with the entered address is what gets saved. nbaFormValues itself changes
            // only after SaveResult.Success.
            val singleSave = addressUseCase.saveAddress(nbaFormValues.copy(
                fullAddress = event.address.streetAddress,
                city = event.address.city,
                stateCode = event.address.state_code,
                postalCode = event.address.postalCode
            ))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe {
                    // Loading is shown once the request starts. Both the result and error
                    // callbacks post Idle.
                    postStateChange(StateChange.Loading)
                }
                .subscribe({ result ->
                    postStateChange(StateChange.Idle)
                    when (result) {
                        is SaveResult.Success -> {
                            nbaFormValues.fullAddress = event.address.streetAddress
                            nbaFormValues.city = event.address.city
                            nbaFormValues.stateCode = event.address.state_code
                            nbaFormValues.postalCode = event.address.postalCode
                            // Set only when the storefront toggle was not switched on
                            nbaFormValues.isConfirmAddress = !(event.address.hasStorefrontAddr == true)
                            postState(State.Done)
                        }
                        is SaveResult.Failure -> postState(State.Failed(result.errorTitle, result.errorMessage))
                    }
                }, { postStateChange(StateChange.Idle) })
            autoDispose(singleSave)
        }
    }

    @EventHandler(eventClass = Event.StateInputClicked::class)
    fun onStateInputClicked(state: Event.StateInputClicked) {
        analyticsTracker.track(ADD_FIXED_ADDRESS_STATE_PICKER_VIEW)
        // The zipcodePrefix from the event is passed through to the state picker.
        postState(State.StateSelected(state.zipcodePrefix))
    }

    @EventHandler(eventClass = Event.StatePickerSelected::class)
    fun onStatePickerSelected(state: Event.StatePickerSelected) {
        analyticsTracker.track(ADD_FIXED_ADDRESS_STATE_PICKER_CONTINUE_CLICK)
        postState(State.StatePicked(state.stateCode, state.stateDisplayName))
    }

    @EventHandler(eventClass = Event.StreetAddressEntered::class)
    fun onStreetAddressEntered(state: Event.StreetAddressEntered) {
        // Ignore repeated events
        if (lastStreetAddress == state.address) {
            return
        }
        lastStreetAddress = state.address
        // Empty text resets the view and is never forwarded, whether or not the experiment is
        // enabled.
        if (state.address.isEmpty()) {
            postState(State.Reset)
        } else if (formValidator.isAutocompleteEnabled()) {
            // Only non-empty, changed text reaches the suggestion stream, and only when
            // autocomplete is enabled.
            streetAddressSubject.onNext(state.address)
        }
    }

    public override fun onStart(owner: LifecycleOwner) {
        analyticsTracker.track(ADD_FIXED_ADDRESS_VIEW)
        // Timed operator over the typed street addresses before suggestions are requested
        val suggestionDisposable = com.dalrolio.android.jj1.h(streetAddressStream, TimeUnit.MILLISECONDS, schedulers.io())
            .subscribe { streetAddress: String? ->
                val singleSuggestions = addressUseCase
                    .fetchSuggestions(streetAddress!!, nbaFormValues.countryCode)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(SuggestionSuccessConsumer(this), SuggestionErrorConsumer(this))
                // Disposing the previous request means a slower earlier response cannot overwrite
                // suggestions for newer text.
                pendingRequest?.dispose()
                pendingRequest = singleSuggestions
                // Each street address that reaches this subscriber starts a request for the
                // current country code. Results and errors go to the consumer objects, which are
                // given this presenter.
                autoDispose(singleSuggestions)
            }
        autoDispose(suggestionDisposable)
    }

    @EventHandler(eventClass = Event.Resumed::class)
    fun onResume(state: Event.Resumed) {
        nbaFormValues = state.formValues
        postStateChange(StateChange.Loading)
        // Categories with a null category name are dropped before asking whether to show the
        // storefront toggle.
        val categoryNames = nbaFormValues.categories.mapNotNull(Category::category)
        val singleToggleVisible = regionSuggester.shouldShowStorefrontToggle(nbaFormValues.countryCode, categoryNames)
            .subscribe({ visible: Boolean ->
                if (visible) {
                    analyticsTracker.track(ADD_FIXED_ADDRESS_HAS_STOREFRONT_ADDRESS_TOGGLE_VIEW)
                    // Posted only when the answer is true. Idle follows in both the success and
                    // error paths.
                    postState(State.ToggleVisible)
                }
                postStateChange(StateChange.Idle)
            }, { postStateChange(StateChange.Idle) })
        autoDispose(singleToggleVisible)
    }

    companion object {
        /**
         * Maps each error code to its field in the submitted address. Both validation passes in
         * onContinueClicked call it twice per code.
         */
        fun FixedAddressErrorCode.getInput(event: Event.ContinueClicked) = when (this) {
            FixedAddressErrorCode.STREET_ADDRESS -> event.address.streetAddress
            FixedAddressErrorCode.ZIP_CODE -> event.address.postalCode
            FixedAddressErrorCode.CITY -> event.address.city
            FixedAddressErrorCode.STATE -> event.address.state_code
        }
    }
}
