/*
 * Handles the onboarding country and zipcode step. Each annotated handler reacts to one event
 * type, updates the CountryZipcodeSelectorViewModel taken from the flow's page data, and emits a
 * new OnboardingState. Country selection and zipcode edits write into that shared view model, and
 * geocode requests read back its zipcode and countryName, so a geocode sees only what earlier
 * events stored. When the page data holds no selector model, state is null: the handlers still
 * emit but change nothing. Dependencies come from Koin on first use, without synchronization.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.eventbus.EventBus
import com.dalrolio.android.geocoding.GeocodingService
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingState
import com.dalrolio.android.onboardingevents.OnboardingEvent
import com.dalrolio.android.onboardingflow.OnboardingFlowViewModel
import com.dalrolio.android.onboardingviewmodels.CountryZipcodeSelectorViewModel
import org.koin.core.component.KoinComponent
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class OnboardingCountryZipcdeSelectorPresenter(
    eventBus: EventBusRx,
    genericOnboardingPresenter: GenericOnboardingPresenter,
    interstateExporter: OnboardingFlowViewModel
) : AutoMviPresenter<OnboardingEvent, OnboardingState>(eventBus), KoinComponent
{   private val state: CountryZipcodeSelectorViewModel?

    val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ApplicationSettings>(ApplicationSettings::class, null, null)
    }
    val appEventBus: EventBus by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<EventBus>(EventBus::class, null, null)
    }
    val localeSettings: LocaleSettings by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LocaleSettings>(LocaleSettings::class, null, null)
    }
    val geocodingService: GeocodingService by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<GeocodingService>(GeocodingService::class, null, null)
    }

    @EventHandler(eventClass = OnboardingEvent.FallbackInputKeypadPopup::class)
    private fun fallbackInputKeypadPopup() {
        emitState(OnboardingState.FallbackInputKeypad(applicationSettings.isFallbackInputKeypadEnabled()))
    }

    @EventHandler(eventClass = OnboardingEvent.CountrySelectorClicked::class)
    private fun onCountrySelectorClicked(event: OnboardingEvent.CountrySelectorClicked) {
        state?.run {
            val selectedCountry = event.flag
            // The locale is updated first so that the locale and postalCodeLabel read next reflect
            // the new country. Locale equality includes the language, so en_US sets isUnitedStates
            // to true but es_US sets it to false.
            localeSettings.updateLocale(event.flag.locale)
            locale = localeSettings.locale
            isUnitedStates = selectedCountry.locale == Locale.US
            postalCodeLabel = localeSettings.postalCodeLabel
            countryName = event.flag.locale.displayCountry
        }
        emitState(OnboardingState.CountrySelected)
    }

    @EventHandler(eventClass = OnboardingEvent.RequestGeocode::class)
    private fun requestGeocode(event: OnboardingEvent.RequestGeocode) {
        // Falls back to the zipcode already stored in the view model.
        val uSLocaleIfNotSupported = event.zipcode ?: state?.zipcode
        val geocoder = geocodingService
        val builderValue = StringBuilder()
        // Builds "zipcode, countryName". For example, 94107 and United States give "94107, United
        // States". StringBuilder appends a null part as the text null.
        val address =
            builderValue.append(uSLocaleIfNotSupported).append(", ").append(state?.countryName).toString()
        // The result is registered through addDisposable. The first lambda emits GeocodeSucceeded
        // with the value it receives, and the second emits GeocodeFailed.
        addDisposable(geocoder.geocode(address).w(
            {
                emitState(OnboardingState.GeocodeSucceeded(it))
            },
            {
                emitState(OnboardingState.GeocodeFailed())
            }
        ))
    }

    @EventHandler(eventClass = OnboardingEvent.ZipcodeChanged::class)
    private fun updateCountryZipcodeSelectorViewModel(event: OnboardingEvent.ZipcodeChanged) {
        // An empty zipcode leaves the stored one in place, so requestGeocode can still fall back
        // to the last non-empty entry. The emitted flag is false for "" and true otherwise.
        if (event.zipcode.length > 0) state?.zipcode = event.zipcode
        emitState(OnboardingState.ZipcodeEntered(event.zipcode.length > 0))
    }

    init {
        // The cast to a nullable type keeps null when the model is missing, but throws
        // ClassCastException when the model is of another type.
        state = interstateExporter.pageData.countryZipcodeSelector as CountryZipcodeSelectorViewModel?
    }
}
