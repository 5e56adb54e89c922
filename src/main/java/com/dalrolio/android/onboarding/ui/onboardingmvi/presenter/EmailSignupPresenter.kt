/*
 * Drives an email sign-up screen: each @EventHandler method reacts to one EmailSignupEvent, reads
 * or updates the shared EmailSignupViewModel, and answers through postState with an
 * EmailSignupState for the view. Country, zip and city come from the device location, a saved
 * location or the user's flag choice, and several handlers change the app-wide locale in
 * localeSettings as they go. Account creation validates the submitted input, then calls signUp
 * with a single callback object; that callback is attached in onResume while a sign-up is running
 * and detached in onPause. When no device location was found, the typed zip is geocoded and the
 * result is kept in preferences and locationFallbackStore as a fallback location.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import android.annotation.SuppressLint
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.DeviceAwarePreference
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.datalayer.models.GDPRCountries
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.consumer.core.locationmodels.Accuracies
import com.dalrolio.android.consumer.core.locationmodels.Recentness
import com.dalrolio.android.dialogs.flagging.FlagsDialog
import com.dalrolio.android.emailsignup.EmailSignupViewModel
import com.dalrolio.android.featureflags.FeatureFlagManager
import com.dalrolio.android.geocoding.GeocodingService
import com.dalrolio.android.locationfallback.LocationFallbackStore
import com.dalrolio.android.locationservices.LocationCallback
import com.dalrolio.android.appdata.LocationService as LocationProvider
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.onboarding.model.enums.EmailSignUpClientSideErrorType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.onboardingmvi.EmailSignupEvent
import com.dalrolio.android.onboarding.ui.onboardingmvi.EmailSignupState
import com.dalrolio.android.onboardingstate.OnboardingFlowState
import com.dalrolio.android.preferences.OnboardingPreferences
import com.dalrolio.android.preferences.PreferenceUtils
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.signup.SignupCallback
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.validation.EmailValidator
import org.koin.core.component.inject
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@SuppressLint("AndroidSdkOrAppDataImported", "TooManyMviAnnotations")
class EmailSignupPresenter(
    eventBus: EventBusRx,
    emailSignupViewModel: EmailSignupViewModel
) : BaseOnboardingPresenter(eventBus) {

    /**
     * Most handlers change this one instance in place and post it again as ViewModelUpdated. The
     * names, email, password and zip sent to signUp are read from here, as UserDataEntered stored
     * them, not from the CreateAccount event.
     */
    private val viewModel = emailSignupViewModel

    /**
     * Each dependency is a lazy Koin delegate, so it is resolved only when a handler or lifecycle
     * method first reads it.
     */
    private val localeSettings: LocaleSettings by inject()
    private val locationProvider: LocationProvider by inject()
    private val onboardingFlowState: OnboardingFlowState by inject()
    /**
     * In this class it is used only for sign-up: isSignupInProgress, signUp, and adding or
     * removing the callback.
     */
    private val signupManager: ConfigRepository by inject()
    private val eventLogger: AnalyticsTracker by inject()
    private val geocodingService: GeocodingService by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val locationFallbackStore: LocationFallbackStore by inject()
    private val pushPreferenceManager: FeatureFlags by inject()
    private val consentManager: FeatureFlagManager by inject()
    /**
     * Built once, so the object passed to signUp, added in onResume and removed in onPause is
     * always the same instance.
     */
    private val signupCallback = SignupCallback(this)

    @EventHandler(eventClass = EmailSignupEvent.AcquireLocation::class)
    private fun acquireLocation(event: EmailSignupEvent.AcquireLocation) {
        // Without permission no request is made; the view only gets LocationPermissionDenied.
        if (event.hasLocationPermission) {
            locationProvider.requestLocation(Accuracies.COARSE, Recentness.DAY, object : LocationCallback {
                override fun onLocationReceived(location: Location?, isCached: Boolean) {
                    // A null location posts nothing, so the view keeps waiting with no state
                    // change.
                    if (location != null) {
                        // Once this is true, updateNoProvidedLocation no longer geocodes the typed
                        // zip.
                        viewModel.isLocationFound = true
                        postState(EmailSignupState.LocationAcquired(location))
                    }
                }

                override fun acceptsCachedLocation(): Boolean {
                    return true
                }
            })
        } else {
            postState(EmailSignupState.LocationPermissionDenied)
        }
    }

    @EventHandler(eventClass = EmailSignupEvent.CountrySelectorClicked::class)
    private fun onCountrySelectorClicked(event: EmailSignupEvent.CountrySelectorClicked) {
        // The chosen locale must stay set until both isSupportedLocale calls below have run;
        // restoring it any earlier would make both calls report on the previous locale.
        localeSettings.setLocale(event.flag.locale)
        viewModel.isSupportedCountry = localeSettings.isSupportedLocale()
        val flag = event.flag
        viewModel.displayCountry = flag.locale.displayCountry
        viewModel.locale = flag.locale
        postState(EmailSignupState.CountrySelected(flag, localeSettings.isSupportedLocale()))
        // The selected locale is only applied temporarily to evaluate the country.
        localeSettings.setLocale(event.previousLocale)
    }

    @EventHandler(eventClass = EmailSignupEvent.PrefillLocation::class)
    private fun prefillLocation() {
        // Two sources: a live reverse-geocoded location, or the location saved for this screen.
        // Unlike onCountrySelectorClicked, both paths leave localeSettings set to the country they
        // found.
        if (onboardingFlowState.canUseDeviceLocation()) {
            locationProvider.requestLocation(Accuracies.COARSE, Recentness.DAY, object : LocationCallback {
                override fun onLocationReceived(location: Location?, isCached: Boolean) {
                    if (location != null) {
                        try {
                            val flowState = onboardingFlowState
                            // Asks for at most one result, so firstOrNull picks that single
                            // address. The country name comes back in the default locale's
                            // language.
                            val addresses = Geocoder(flowState.context, Locale.getDefault())
                                .getFromLocation(location.latitude, location.longitude, 1)
                            if (addresses != null) {
                                val address = addresses.firstOrNull()
                                if (address != null) {
                                    val countryCode = address.countryCode
                                    // For example, a country code of "DE" selects the listed flag
                                    // whose locale.country is "DE"; an unknown or missing code
                                    // gives null, and setLocale then receives null.
                                    val flag = if (countryCode != null) findFlagByCountryCode(countryCode) else null
                                    localeSettings.setLocale(flag?.locale)
                                    viewModel.isSupportedCountry = localeSettings.isSupportedLocale()
                                    viewModel.selectedFlag = flag
                                    val countryName = address.countryName
                                    if (countryName != null) {
                                        viewModel.displayCountry = countryName
                                    }
                                    val postalCode = address.postalCode
                                    if (postalCode != null) {
                                        viewModel.zip = postalCode
                                    }
                                    val locality = address.locality
                                    if (locality != null) {
                                        viewModel.city = locality
                                    }
                                    postState(EmailSignupState.ViewModelUpdated(viewModel))
                                }
                            }
                        } catch (e: IOException) {
                            // A geocoding failure is only logged, and no state is posted for it.
                            YelpLog.remoteError(EmailSignupPresenter::class.java.name, "Error geo-coding current location.", e)
                        }
                    }
                }

                override fun acceptsCachedLocation(): Boolean {
                    return true
                }
            })
        } else {
            // If nothing was saved for EmailSignup, this path changes nothing and posts nothing.
            val savedLocation = onboardingFlowState.getSavedLocation(OnboardingScreen.EmailSignup)
            if (savedLocation != null) {
                val countryCode = savedLocation.countryCode
                val flag = if (countryCode != null) findFlagByCountryCode(countryCode) else null
                localeSettings.setLocale(flag?.locale)
                viewModel.isSupportedCountry = localeSettings.isSupportedLocale()
                val zip = savedLocation.zip
                if (zip != null) {
                    viewModel.zip = zip
                }
                val city = savedLocation.city
                if (city != null) {
                    viewModel.city = city
                }
                viewModel.selectedFlag = flag
                // With no matching flag, displayCountry keeps its earlier value, such as the one
                // set in onCreate.
                if (flag != null) {
                    viewModel.displayCountry = flag.locale.displayCountry
                }
                postState(EmailSignupState.ViewModelUpdated(viewModel))
            }
        }
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {
        // Detaches the callback. onResume attaches it again only if the sign-up is still running.
        signupManager.removeCallback(signupCallback)
    }

    @EventHandler(eventClass = EmailSignupEvent.GoogleAccounts::class)
    fun acquireGoogleAccountEmails(event: EmailSignupEvent.GoogleAccounts) {
        // Every account name of the "com.google" type is collected in order; an empty list is
        // still posted.
        val googleAccounts = event.accountManager.getAccountsByType("com.google")
        val emails = ArrayList<String>()
        for (account in googleAccounts) {
            emails.add(account.name)
        }
        postState(EmailSignupState.GoogleEmailsLoaded(emails))
    }

    @EventHandler(eventClass = EmailSignupEvent.BackButtonClicked::class)
    fun backButtonClicked() {
        // is_onboarding is true only for the DEFAULT registration type. The same rule is used for
        // SignUpSubmit and SignUpFormInputFocused.
        eventLogger.logEvent(EventIri.SignUpCancel, "is_onboarding", viewModel.baseViewModel.registrationType == RegistrationType.DEFAULT)
        postState(EmailSignupState.BackPressed)
    }

    @EventHandler(eventClass = EmailSignupEvent.DateOfBirthClicked::class)
    fun clickDateOfBirthSelection() {
        postState(EmailSignupState.DateOfBirthRequested)
    }

    @EventHandler(eventClass = EmailSignupEvent.GoogleButtonClicked::class)
    fun clickGoogleButton(event: EmailSignupEvent.GoogleButtonClicked) {
        val viewModel = event.viewModel
        val registrationType = viewModel.registrationType
        // DEFAULT maps to Onboarding, and every other registration type maps to Postonboarding.
        // This uses the event's view model, not the presenter's.
        val flow = if (registrationType == RegistrationType.DEFAULT) OnboardingFlow.Onboarding else OnboardingFlow.Postonboarding
        val screen = viewModel.screen
        tracker.trackSignupClick(flow, screen, registrationType)
        postState(EmailSignupState.GoogleSignInStarted(viewModel))
    }

    @EventHandler(eventClass = EmailSignupEvent.BltGdprPush::class)
    fun configBLTAndGDPRPush(event: EmailSignupEvent.BltGdprPush) {
        if (event.enableBackgroundLocation) {
            // Writes only when background location is requested; a false flag clears nothing.
            pushPreferenceManager.setFlagValue(1, DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey)
        }
        // When the stored flag is true, the push preferences are reset and the flag is cleared, so
        // the reset happens once for each time the flag is set.
        if (applicationSettings.getPreferences().getBoolean("eu_promotional_pushes_disabled", false)) {
            pushPreferenceManager.reset()
            OnboardingPreferences.setBoolean(applicationSettings, "eu_promotional_pushes_disabled", false)
        }
    }

    @EventHandler(eventClass = EmailSignupEvent.CountryFlagIconClicked::class)
    fun countryFlagIconClicked(event: EmailSignupEvent.CountryFlagIconClicked) {
        // These posts run in sequence: loading on, the updated model, then loading off.
        postState(EmailSignupState.SetLoading(true))
        val country = event.flag.locale.country
        // Looks up the listed flag again by the clicked flag's country code. If it is not listed,
        // selectedFlag becomes null and displayCountry is left unchanged.
        val flag = findFlagByCountryCode(country)
        localeSettings.setLocale(flag?.locale)
        viewModel.isSupportedCountry = localeSettings.isSupportedLocale()
        viewModel.selectedFlag = flag
        val displayCountry = flag?.locale?.displayCountry
        if (displayCountry != null) {
            viewModel.displayCountry = displayCountry
        }
        postState(EmailSignupState.ViewModelUpdated(viewModel))
        postState(EmailSignupState.SetLoading(false))
    }

    @EventHandler(eventClass = EmailSignupEvent.DateOfBirthSelected::class)
    fun dateOfBirthSelected(event: EmailSignupEvent.DateOfBirthSelected) {
        val oldViewModel = viewModel
        val baseViewModel = oldViewModel.baseViewModel
        // Every field is copied except dateOfBirth, which comes from the event. A field added to
        // this constructor must also be copied here, or the posted copy loses it.
        val newViewModel = EmailSignupViewModel(
            baseViewModel = baseViewModel,
            isSupportedCountry = oldViewModel.isSupportedCountry,
            isPasswordMasked = oldViewModel.isPasswordMasked,
            firstName = oldViewModel.firstName,
            lastName = oldViewModel.lastName,
            emailAddress = oldViewModel.emailAddress,
            password = oldViewModel.password,
            dateOfBirth = event.dateOfBirth,
            zip = oldViewModel.zip,
            displayCountry = oldViewModel.displayCountry,
            city = oldViewModel.city,
            selectedFlag = oldViewModel.selectedFlag,
            isLocationFound = oldViewModel.isLocationFound,
            locale = oldViewModel.locale,
            isGdpr = oldViewModel.isGdpr,
            isEditable = oldViewModel.isEditable
        )
        postState(EmailSignupState.ViewModelUpdated(newViewModel))
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        // Coming back during a running sign-up reattaches the callback and shows the "signing up"
        // dialog again.
        if (signupManager.isSignupInProgress()) {
            signupManager.addCallback(signupCallback)
            postState(EmailSignupState.ShowLoadingDialog(com.dalrolio.android.R.string.signing_up))
        }
    }

    @EventHandler(eventClass = EmailSignupEvent.CreateAccount::class)
    fun emailSignupCreateAccount(event: EmailSignupEvent.CreateAccount) {
        val isRegistrationTypeDefault = viewModel.baseViewModel.registrationType == RegistrationType.DEFAULT
        // SignUpSubmit is logged before validation, so rejected attempts are counted too.
        eventLogger.logEvent(EventIri.SignUpSubmit, "is_onboarding", isRegistrationTypeDefault)

        // The checks run in a fixed order: email, then password length, then COPPA. Only the first
        // failure is logged and posted, and signUp is not called.
        if (!EmailValidator.isValid(event.email)) {
            logSignUpError(EmailSignUpClientSideErrorType.IsInValidEmail.errorType)
            postState(EmailSignupState.InvalidEmail)
        } else {
            val pass = event.password
            // For example, a five-character password such as "abc12" is rejected and "abc123"
            // passes.
            if (pass.isEmpty() || pass.length < 6) {
                logSignUpError(EmailSignUpClientSideErrorType.IsInValidPassword.errorType)
                postState(EmailSignupState.InvalidPassword)
            } else if (event.isCoppaRestricted) {
                logSignUpError(EmailSignUpClientSideErrorType.IsCOPPALockedOut.errorType)
                postState(EmailSignupState.CoppaLockedOut)
            } else {
                val birthDate = event.birthDate
                val isSupportedCountry = viewModel.isSupportedCountry
                // The zip goes into exactly one of the two signUp arguments. With a supported
                // country, the call gets (null, zip) in that argument order; otherwise it gets
                // (zip, null).
                val zipForCountryOnboarding = if (isSupportedCountry) viewModel.zip else null
                val zipForOtherCountryOnboarding = if (isSupportedCountry) null else viewModel.zip
                val isEmailInTos = event.termsText.contains(viewModel.emailAddress)
                val firstName = viewModel.firstName
                val lastName = viewModel.lastName
                val emailAddress = viewModel.emailAddress
                val password = viewModel.password
                // birthDate holds year, month and day, with a 0-based month as Calendar.set
                // expects. A year of 0 or 1 means no birthday is sent. For example, [1990, 4, 15]
                // formats to "1990,05,15".
                val birthday = if (birthDate[0] == 0 || birthDate[0] == 1) null else {
                    val calendar = Calendar.getInstance()
                    calendar.set(birthDate[0], birthDate[1], birthDate[2])
                    SimpleDateFormat("yyyy,MM,dd", Locale.US).format(calendar.time)
                }
                // The locale sent is whatever localeSettings holds at submit time, which depends
                // on the last country handler that ran.
                signupManager.signUp(firstName, lastName, emailAddress, password, zipForOtherCountryOnboarding, zipForCountryOnboarding, birthday, localeSettings.locale, isEmailInTos, signupCallback)
                // Posted right away; the outcome of the sign-up arrives through signupCallback.
                postState(EmailSignupState.SignupSubmitted)
            }
        }
    }

    @EventHandler(eventClass = EmailSignupEvent.PasskeySetupFinished::class)
    fun finishOnboardingFromPasskeySetup(event: EmailSignupEvent.PasskeySetupFinished) {
        // PasskeyFinished is posted before navigation starts, with fromPasskeySetup set to true.
        postState(EmailSignupState.PasskeyFinished)
        val viewModel = event.viewModel
        navigateToScreen(event.success, viewModel.screen, viewModel, true)
    }

    @EventHandler(eventClass = EmailSignupEvent.FlagDialogClicked::class)
    fun flagDialogClicked() {
        // Hands the view the localeSettings object itself, not a copy of its current locale.
        postState(EmailSignupState.FlagDialog(localeSettings))
    }

    @EventHandler(eventClass = EmailSignupEvent.UserDataEntered::class)
    fun handleUserDataEntered(event: EmailSignupEvent.UserDataEntered) {
        // The model is updated whether or not the form is complete.
        viewModel.firstName = event.firstName
        viewModel.lastName = event.lastName
        viewModel.emailAddress = event.emailAddress
        viewModel.password = event.password
        viewModel.zip = event.zip
        val firstName = event.firstName
        val lastName = event.lastName
        val emailAddress = event.emailAddress
        val password = event.password
        val zip = event.zip
        // The form is valid only if all five fields are non-blank after trimming; for example, a
        // zip of "  " makes it invalid.
        if (firstName.trim().length > 0 && lastName.trim().length > 0 && emailAddress.trim().length > 0 && password.trim().length > 0 && zip.trim().length > 0) {
            postState(EmailSignupState.FormValidity(true))
        } else {
            postState(EmailSignupState.FormValidity(false))
        }
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        // Seeds the country name and isGdpr from the current locale. isGdpr is set only here; the
        // country handlers in this class do not change it.
        val displayCountry = localeSettings.locale.displayCountry
        viewModel.displayCountry = displayCountry
        viewModel.isGdpr = GDPRCountries.isGdpr(localeSettings.locale.country)
        consentManager.refresh()
    }

    @EventHandler(eventClass = EmailSignupEvent.SignUpFormFocused::class)
    fun signUpFormFocused() {
        eventLogger.logEvent(EventIri.SignUpFormInputFocused, "is_onboarding", viewModel.baseViewModel.registrationType == RegistrationType.DEFAULT)
    }

    @EventHandler(eventClass = EmailSignupEvent.TogglePasswordMask::class)
    fun togglePasswordMask() {
        // Flips the model's flag and posts the new value, so the view always follows the model.
        viewModel.isPasswordMasked = !viewModel.isPasswordMasked
        postState(EmailSignupState.PasswordMaskToggled(viewModel.isPasswordMasked))
    }

    @EventHandler(eventClass = EmailSignupEvent.TriggerGoogleAuthentication::class)
    fun triggerGoogleAuthentication() {
        navigateToScreen(screen = OnboardingScreen.EmailSignup, viewModel = viewModel.baseViewModel, fromPasskeySetup = false)
    }

    @EventHandler(eventClass = EmailSignupEvent.UpdateNoProvidedLocation::class)
    fun updateNoProvidedLocation() {
        if (!viewModel.isLocationFound && viewModel.zip.length > 0) {
            // Runs only when no device location was found and a zip was typed. The query joins the
            // zip and the country name, for example "10115, Germany". Errors are ignored.
            val disposable = geocodingService.geocode(viewModel.zip + ", " + viewModel.displayCountry).subscribe({ geocodeResponse ->
                val searchLocation = geocodeResponse.searchLocation
                if (searchLocation != null) {
                    val city = searchLocation.city
                    // The result is skipped only when both city and zip code are null or empty;
                    // one of them is enough to store it.
                    if (city == null || city.length == 0) {
                        val zipCode = searchLocation.zipCode
                        if (zipCode == null || zipCode.length == 0) {
                            return@subscribe
                        }
                    }
                    // Each coordinate is stored as the raw bit pattern of the double in a long, so
                    // readers must use Double.longBitsToDouble to get the exact value back.
                    applicationSettings.edit().putLong("location_fallback_latitude", java.lang.Double.doubleToRawLongBits(searchLocation.latitude)).apply()
                    applicationSettings.edit().putLong("location_fallback_longitude", java.lang.Double.doubleToRawLongBits(searchLocation.longitude)).apply()
                    PreferenceUtils.putString(applicationSettings, "location_fallback_locale", localeSettings.locale.toString())
                    val fallbackCity = searchLocation.city
                    if (fallbackCity != null && fallbackCity.length != 0) {
                        PreferenceUtils.putString(applicationSettings, "location_fallback_city", searchLocation.city)
                    }
                    val fallbackZip = searchLocation.zipCode
                    if (fallbackZip != null && fallbackZip.length != 0) {
                        PreferenceUtils.putString(applicationSettings, "location_fallback_zip_code", searchLocation.zipCode)
                    }
                    // This call takes longitude before latitude.
                    locationFallbackStore.save(searchLocation.longitude, searchLocation.latitude, searchLocation.city, searchLocation.zipCode)
                    // In this class, viewModel.locale is written only by onCountrySelectorClicked.
                    localeSettings.setLocale(viewModel.locale)
                }
            }, { _ -> })
            // Registers the subscription with the base presenter instead of holding it here.
            addDisposable(disposable)
        }
    }

    @EventHandler(eventClass = EmailSignupEvent.VerifyEmailSignupData::class)
    fun verifyEmailSignupDataEntered(event: EmailSignupEvent.VerifyEmailSignupData) {
        val viewModel = event.viewModel
        // Like the check in handleUserDataEntered, but it omits the password and reads the event's
        // view model.
        if (viewModel.firstName.trim().length > 0 && viewModel.lastName.trim().length > 0 && viewModel.emailAddress.trim().length > 0 && viewModel.zip.trim().length > 0) {
            postState(EmailSignupState.FormValidity(true))
        } else {
            postState(EmailSignupState.FormValidity(false))
        }
    }

    private fun logSignUpError(errorReason: String) {
        // Every value is lowercased with Locale.ENGLISH so the result does not depend on the
        // device language; for example, registration type DEFAULT becomes "default" and
        // AuthType.EMAIL becomes "email".
        val eventProperties = hashMapOf(
            "screen_type" to viewModel.baseViewModel.registrationType.toString().lowercase(Locale.ENGLISH),
            "source" to AuthType.EMAIL.toString().lowercase(Locale.ENGLISH),
            "reason" to errorReason.lowercase(Locale.ENGLISH)
        )
        eventLogger.logEventWithParams(EventIri.SignUpError, null, eventProperties)
    }

    companion object {
        /**
         * Scans the listing in order and returns the first flag whose country code matches
         * exactly, case included, or null if none does.
         */
        fun findFlagByCountryCode(countryCode: String): FlagsDialog.Listing.Flag? {
            for (flag in FlagsDialog.Listing.flags()) {
                if (flag.locale.country == countryCode) {
                    return flag
                }
            }
            return null
        }
    }
}
