/*
 * Lets the user set a location during onboarding by typing a postal code, with options to skip or
 * to ask for the location permission instead. The typed text plus the selected country's display
 * name goes out as a geocode request. Its callback either stores coordinates and place names in
 * the shared location preferences and tells the host to move on, or asks the host to show a
 * message dialog. The selected country starts from the app locale when the view is created, and
 * the flags dialog can change it, which updates the flag image, the locale fields and the input
 * hint. The host context must implement the listener interface, which onAttach checks.
 */
package com.dalrolio.android.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.appdata.PermissionUtils as PermissionManager
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException as WebRequestException
import com.dalrolio.android.dialogs.FlagsDialog
import com.dalrolio.android.model.network.Location
import com.dalrolio.android.network.GeocodeRequest
import com.dalrolio.android.onboarding.R
import com.dalrolio.android.styleguide.widgets.Button
import com.dalrolio.android.support.YelpFragment
import java.util.Locale

class OnboardingLocationFallbackFragment : YelpFragment() {

    /**
     * Set in onAttach to the host context. Every call goes through a safe call, so a null listener
     * silently drops the navigation or dialog request.
     */
    internal var onboardingLocationFallbackListener: OnboardingLocationFallbackListener? = null

    private lateinit var flagsDialog: FlagsDialog
    private lateinit var geocodeRequest: GeocodeRequest
    /**
     * Read by the zip code and geocode handlers. It is first set in onCreateView and replaced on
     * each flag selection, so it must not be read before the view is created.
     */
    internal lateinit var locale: Locale
    /**
     * Rebuilt whenever locale changes, so the copy chosen for dialogs and the hint follows the
     * selected country.
     */
    internal lateinit var localeSettings: LocaleSettings
    private lateinit var zipCodeEditText: EditText
    private lateinit var flagImageButton: ImageButton
    private lateinit var flagSelectorButton: ImageButton
    private lateinit var useCurrentLocationPrimaryButton: Button
    private lateinit var skipButton: TextView

    private val zipCodeListener = object : TextView.OnEditorActionListener {

        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the Done action is handled. Any other action id falls through to return false
            // and stays unconsumed.
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Handle where there is no zip code entered
                    if (view.text.toString().isEmpty()) {
                        onboardingLocationFallbackListener?.displayInfoDialog(if (localeSettings.usesAlternateCopy()) R.string.localization_care_about_you_dialog
                        else R.string.onboarding_location_fallback_dialog_body)
                    } else {
                        // Handle when a US zip code isn't formatted correctly
                        if (locale == Locale.US && !(validUsZipCode(view.text.toString()))) {
                            onboardingLocationFallbackListener?.displayInfoDialog(if (localeSettings.usesAlternateCopy()) R.string.localization_sorry_that_wasnt_valid
                            else R.string.onboarding_location_fallback_invalid_location_body)
                        } else {
                            enableLoading()
                            // When we are setting location by zip code we must get the string representation back for the lat / lng
                            val addressString = "${view.text}, ${locale.displayCountry}"
                            // With an English default locale, typing 94103 under Locale.US sends
                            // "94103, United States", because displayCountry is rendered in the
                            // default locale. Each submit creates a new request and replaces the
                            // field.
                            geocodeRequest = GeocodeRequest(addressString, geocodeRequestCallback)
                            geocodeRequest.execute()
                            // True is returned only here, after a request starts. The paths that
                            // show a dialog fall through to return false.
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    internal val geocodeRequestCallback: ApiRequest.Callback<Location> = object : ApiRequest.Callback<Location> {

        override fun onSuccess(request: ApiRequest<*, *, *>, location: Location?) {
            // Stop showing loading spinner
            disableLoading()
            // Handle when the location entered is unknown or invalid
            if (location == null || (location.city.isNullOrEmpty() && location.state.isNullOrEmpty())) {
                // A result counts as valid when at least one of city or state is non-empty, so a
                // location carrying only coordinates is rejected here.
                onboardingLocationFallbackListener?.displayInfoDialog(if (localeSettings.usesAlternateCopy()) R.string.localization_sorry_that_wasnt_valid
                else R.string.onboarding_location_fallback_invalid_location_body)
            } else {
                // Update AppData with the new coordinates and location name
                AppData.instance().analytics.log(EventIri.OnboardingLocationFallbackSetLocation)
                // Coordinates and language are always overwritten. City and state are written only
                // when non-empty, so a result with only a state keeps any previously stored city.
                with(AppData.instance().locationPreferences) {
                    latitude = location.latitude
                    longitude = location.longitude
                    // Locale.toString joins language and country with an underscore, for example
                    // en_US.
                    language = locale.toString()
                    if (!location.city.isNullOrEmpty()) {
                        city = location.city
                    }
                    if (!location.state.isNullOrEmpty()) {
                        state = location.state
                    }
                }
                // Navigation happens only after the preferences above have been written.
                onboardingLocationFallbackListener?.continueToNextScreen()
            }

        }

        override fun onError(request: ApiRequest<*, *, *>, error: WebRequestException) {
            // Stop showing loading spinner
            disableLoading()
            // Failed requests always show the error body, with no alternate copy check, unlike the
            // other dialogs in this fragment.
            onboardingLocationFallbackListener?.displayInfoDialog(R.string.onboarding_location_fallback_error_body)
        }
    }

    private val selectCountryListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // The chosen flag comes back through flagSelectionListener, which was attached when
            // the dialog was created.
            flagsDialog.show(parentFragmentManager, FLAGS_DIALOG_TAG)
        }
    }

    private val useCurrentLocationListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // The outcome arrives later in onRequestPermissionsResult, and nothing else happens
            // here.
            PermissionManager.requestPermission(this@OnboardingLocationFallbackFragment, PermissionGroup.LOCATION)
        }
    }

    private val skipListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            AppData.instance().analytics.log(EventIri.OnboardingLocationFallbackSkip)
            // Skipping moves on without storing any location.
            onboardingLocationFallbackListener?.continueToNextScreen()
        }
    }

    /**
     * A selected flag changes locale and localeSettings, so later zip validation and the geocode
     * address use the new country.
     */
    private val flagSelectionListener = FlagsDialog.OnFlagSelectedListener { flag ->
        updateUiForLocale(flag)
    }

    interface OnboardingLocationFallbackListener {
        fun continueToNextScreen()

        fun displayInfoDialog(messageId: Int)
    }

    override fun getIri(): Iri {
        return ViewIri.OnboardingLocationFallback
    }

    override fun onCreateView(inflator: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This calls onCreateView on the superclass before inflating this fragment's layout.
        super.onCreateView(inflator, container, savedInstanceState)
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the fragment framework adds the view.
        val view = inflator.inflate(R.layout.onboarding_location_fallback_fragment, container, false)
        zipCodeEditText = view.findViewById(R.id.zip_code)
        flagImageButton = view.findViewById(R.id.flag_selector)
        flagSelectorButton = view.findViewById(R.id.flag_selector_dropdown)
        skipButton = view.findViewById(R.id.skip_button)
        useCurrentLocationPrimaryButton = view.findViewById(R.id.use_current_location_primary)
        zipCodeEditText.setOnEditorActionListener(zipCodeListener)
        // The flag image and the dropdown button both open the same flags dialog.
        flagImageButton.setOnClickListener(selectCountryListener)
        flagSelectorButton.setOnClickListener(selectCountryListener)
        useCurrentLocationPrimaryButton.setOnClickListener(useCurrentLocationListener)
        skipButton.setOnClickListener(skipListener)
        val currentLocale: Locale = AppData.instance().localeSettings.locale
        // Seeded here before updateUiForLocale runs, which sets both fields again from the
        // matching flag.
        locale = currentLocale
        localeSettings = LocaleSettings(currentLocale)
        // A fresh dialog is created on every view creation, starting from the current locale.
        flagsDialog = FlagsDialog.newInstance(currentLocale).apply {
            setFlagSelectedListener(flagSelectionListener)
        }
        // Update flag and text to match the current locale
        val country = currentLocale.country

        // first throws NoSuchElementException when no flag shares the current locale's country
        // code, so that country must appear in the flag list.
        FlagsDialog.FlagAdapter.createFlagList().first { flag -> flag.locale.country == country }
                .also { updateUiForLocale(it) }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement the listener makes attaching fail with
        // ClassCastException.
        onboardingLocationFallbackListener = context as? OnboardingLocationFallbackListener
                ?: throw ClassCastException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code of the location permission request
            250 -> {
                val result: Map<PermissionGroup, Boolean> = PermissionManager.getPermissionResults(permissions, grantResults)

                // The lookup yields null when the results hold no entry for the location group,
                // and that case is ignored.
                when (result[PermissionGroup.LOCATION]) {
                    true -> {
                        AppData.instance().analytics.log(EventIri.PermissionLocationAllowed)
                        // A grant logs two events and moves on. A denial only logs, which leaves
                        // the user on this screen to type a code or skip.
                        AppData.instance().analytics.log(EventIri.OnboardingLocationFallbackUseCurrentLocation)
                        onboardingLocationFallbackListener?.continueToNextScreen()
                    }
                    false -> AppData.instance().analytics.log(EventIri.PermissionLocationDenied)
                    null -> Unit
                }
            }
        }
    }

    private fun validUsZipCode(zipCodeString: String): Boolean {
        // Accepts exactly five digits, so "94103" passes while "9410" and "94-03" fail; a leading
        // sign such as "+9410" also fails.
        return (zipCodeString.length == 5) && zipCodeString.all { it in '0'..'9' }
    }

    /**
     * Updates the country flag image button, the locale and the zip code hint text
     * to match the selected country
     *
     * @param flag The country flag that was selected
     */
    private fun updateUiForLocale(flag: FlagsDialog.FlagAdapter.Flag) {
        flagImageButton.setImageResource(flag.flagResId)
        locale = flag.locale
        localeSettings = LocaleSettings(locale)
        // The hint follows the same alternate copy rule as the dialogs, evaluated for the newly
        // selected locale.
        zipCodeEditText.hint = if (localeSettings.usesAlternateCopy()) {
            resources.getString(R.string.city_state_hint_for_sleektivity)
        } else {
            resources.getString(R.string.onboarding_location_fallback_hint)
        }
    }

    private companion object {
        /**
         * Tag under which the flags dialog is shown in the parent fragment manager.
         */
        private const val FLAGS_DIALOG_TAG = "location_fallback_flags_dialog"
    }
}
