/*
 * Handles onboarding events for choosing a country and entering a zip code or city, keeps a shared
 * selector state up to date, and posts OnboardingState values back through the MVI presenter. Its
 * dependencies come from Koin the first time they are used. A geocode request combines the typed
 * input, or the stored zipcode, with the country name. If the result has a city or zip code, the
 * location is saved to application settings and the fallback store and LocationSaved is posted;
 * otherwise an error is posted. The isGeocoding flag stops a second request from starting while
 * one is still running.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import com.dalrolio.android.R
import com.dalrolio.android.ae0.LocationFallbackStore
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.ax0.GeocodeService
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.ee0.GeocodeRequest.GeocodeResult
import com.dalrolio.android.fs.putString
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.jx0.CountryFlagState
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingEvent
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingState
import com.dalrolio.android.events.EventHandler

import java.util.Locale

import kotlin.LazyThreadSafetyMode

class OnboardingCountryZipcodeSelectorPresenter(
    eventBus: EventBusRx,
    stateHolder: CountryFlagState
) : AutoMviPresenter<OnboardingEvent, OnboardingState>(eventBus), org.koin.core.component.KoinComponent {
    /**
     * Each dependency is resolved from Koin on first access, and SYNCHRONIZED makes threads that
     * arrive at the same time share a single initialization.
     */
    private val appSettings: ApplicationSettings by lazy <ApplicationSettings>( LazyThreadSafetyMode.SYNCHRONIZED ) { getKoin().get(ApplicationSettings::class, null, null) }

    /**
     * Despite its name, this is used only to call track once a geocode result has a city or zip
     * code.
     */
    private val zipCodeRepository by lazy <AnalyticsTracker>( LazyThreadSafetyMode.SYNCHRONIZED ) { getKoin().get(AnalyticsTracker::class, null, null) }

    private val localeSettings: LocaleSettings by lazy <LocaleSettings>( LazyThreadSafetyMode.SYNCHRONIZED ) { getKoin().get(LocaleSettings::class, null, null) }

    private val geocodeService: GeocodeService by lazy <GeocodeService>( LazyThreadSafetyMode.SYNCHRONIZED ) { getKoin().get(GeocodeService::class, null, null) }

    private val locationFallbackStore: LocationFallbackStore by lazy <LocationFallbackStore>( LazyThreadSafetyMode.SYNCHRONIZED ) { getKoin().get(LocationFallbackStore::class, null, null) }

    /**
     * This is read once, when the presenter is built, and may be null; every handler uses safe
     * calls, so with null they skip the field updates but still post states.
     */
    private val selectorState = stateHolder.stateHolder.selectorState

    @EventHandler(eventClass = OnboardingEvent.FallbackInputKeypadPopup::class)
    private fun fallbackInputKeypadPopup() {
        postState(OnboardingState.FallbackInputKeypad(appSettings.fallbackInputKeypadType()))
    }

    @EventHandler(eventClass = OnboardingEvent.CountrySelectorClicked::class)
    private fun onCountrySelectorClicked(intent: OnboardingEvent.CountrySelectorClicked) {
        selectorState?.apply {
            // updateLocale runs first so that the locale and usesZipCode reads below reflect the
            // stored setting.
            localeSettings.updateLocale(intent.countrySelectedEvent.locale)
            locale = localeSettings.locale
            // This is an exact comparison with Locale.US, so Locale("es", "US") gives false.
            isUnitedStates = intent.countrySelectedEvent.locale == Locale.US
            isZipcodeLocale = localeSettings.usesZipCode()
            countryName = intent.countrySelectedEvent.locale.displayCountry
        }
        postState(OnboardingState.CountryChanged)
    }

    @EventHandler(eventClass = OnboardingEvent.RequestGeocode::class)
    private fun requestGeocode(intent: OnboardingEvent.RequestGeocode) {
        // A RequestGeocode that arrives while one is running is dropped; both the success and
        // error consumers clear the flag.
        if (selectorState?.isGeocoding == true) {
            return
        }
        selectorState?.apply {
            isGeocoding = true
        }

        val observer = ConsumerSingleObserver<GeocodeResult>(
            Consumer<GeocodeResult> {
                selectorState?.apply {
                    isGeocoding = false
                }
                postState(OnboardingState.GeocodeComplete)
                // Success needs a non-null location with at least one of city or zip non-empty, so
                // city "" with zip "10001" passes. Anything else falls through to the error below.
                it.location?.let { result ->
                    if (!(result.city.isNullOrEmpty() && result.zipCode.isNullOrEmpty())) {

                        zipCodeRepository.track(selectorState?.getAnalyticsSource)

                        // Update the current location settings.
                        appSettings.edit().putLong(
                            "location_fallback_latitude",
                            java.lang.Double.doubleToRawLongBits(
                                result.latitude
                            )
                        ).apply()
                        // Coordinates are stored as raw IEEE 754 bits through putLong, so
                        // Double.longBitsToDouble reads back the exact double.
                        appSettings.edit().putLong(
                            "location_fallback_longitude",
                            java.lang.Double.doubleToRawLongBits(
                                result.longitude
                            )
                        ).apply()
                        // This records the locale currently in localeSettings, which is the one
                        // set by the last country selection.
                        appSettings.putString(
                            "location_fallback_locale",
                            localeSettings.locale.toString()
                        )
                        // The city and zip keys are written only when the value is non-empty, so a
                        // result that lacks one leaves the earlier saved value unchanged.
                        if(!result.city.isNullOrEmpty()) {
                            appSettings.putString("location_fallback_city", result.city)
                        }
                        if(!result.zipCode.isNullOrEmpty()) {
                            appSettings.putString("location_fallback_zip_code", result.zipCode)
                        }
                        // Set the data in the fallback store as well.
                        locationFallbackStore.saveFallbackLocation(
                            result.longitude,
                            result.latitude,
                            result.city,
                            result.zipCode
                        )
                        postState(OnboardingState.LocationSaved)
                        // Returning here skips the invalid-input error posted after this block.
                        return@Consumer
                    }
                }
                // The message follows the current locale: zip-code locales get the invalid zip
                // message, and all others get the invalid city message.
                postState(OnboardingState.ShowError(if (localeSettings.usesZipCode()) R.string.youve_entered_an_invalid_zip_code else R.string.youve_entered_an_invalid_city))
            },
            Consumer<Throwable> {
                selectorState?.apply {
                    isGeocoding = false
                }
                // The error path posts GeocodeComplete before ShowError, the same order as the
                // success path.
                postState(OnboardingState.GeocodeComplete)
                postState(OnboardingState.ShowError(R.string.error_try_again_later))
            }
        )
        // The query is "input, country": input "94103" with country "United States" gives "94103,
        // United States", and a null input uses the stored zipcode instead.
        geocodeService.geocode("${intent.input ?: selectorState?.zipcode}, ${selectorState?.countryName}")
            .a(observer)
        autoDispose(observer)
    }

    @EventHandler(eventClass = OnboardingEvent.UpdateZipcodeSelector::class)
    private fun updateCountryZipcodeSelectorViewModel(intent: OnboardingEvent.UpdateZipcodeSelector) {
        // Only a non-empty zip overwrites the stored zipcode. Clearing the field disables Next but
        // leaves the last non-empty value in the selector state.
        if (intent.zip.isNotEmpty()) {
            selectorState?.apply {
                zipcode = intent.zip
            }
        }
        postState(OnboardingState.ZipcodeInputChanged(isNextButtonEnabled = intent.zip.isNotEmpty()))
    }
}
