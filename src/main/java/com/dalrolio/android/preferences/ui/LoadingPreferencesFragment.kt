/*
 * Shows a loading screen while its presenter decides where the preferences flow should go, then
 * acts on the state it receives. The add and edit states place the matching fragment in the shared
 * container above this one. The login and confirm states start an activity and finish the host
 * activity. An error state shows a toast and finishes as well.
 */
package com.dalrolio.android.preferences.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.model.onboarding.enums.LoginType
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.support.lightspeed.SingleActivityNavigator
import com.dalrolio.android.ui.activities.onboarding.ActivityConfirmAccount
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadingPreferencesFragment : YelpMviFragment<Any, LoadingPreferencesState>(), SingleActivityNavigator, KoinComponent {

    override var cachedFragmentView: View? = null
    override var contentUnderneathStatusBar: Boolean = false
    /**
     * Starts as true.
     */
    override var viewCreated: Boolean = true

    private val intentFetcher by inject<IntentFetcher>()

    override fun createPresenter(): LoadingPreferencesPresenter {
        return LoadingPreferencesPresenter(eventBusProvider.eventBus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_loading_preferences, container, false)
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun getStatusBarColor(resources: Resources): Int {
        return resources.getColor(R.color.red_dark_interface)
    }

    @StateHandler(stateClass = LoadingPreferencesState.LaunchAddPreferences::class)
    private fun launchAddPreferencesFlow() {
        // add rather than replace, so this fragment stays in the container under the new one,
        // tagged with a string resource.
        parentFragmentManager.beginTransaction()
            .add(R.id.preferences_fragment_container, AddPreferencesFragment(), getString(R.string.add_preferences_fragment_tag))
            .commit()
    }

    @StateHandler(stateClass = LoadingPreferencesState.LaunchEditPreferences::class)
    private fun launchEditPreferencesFlow() {
        parentFragmentManager.beginTransaction()
            .add(R.id.preferences_fragment_container, EditPreferencesFragment(), getString(R.string.edit_preferences_fragment_tag))
            .commit()
    }

    @StateHandler(stateClass = LoadingPreferencesState.LaunchLoginPage::class)
    private fun launchLoginPage() {
        val onboardingIntents = intentFetcher.onboardingIntents
        // The login intent is built with the PREFERENCES login type, and the host activity is
        // finished right after starting it.
        startActivity(onboardingIntents.getLoginIntents().loginIntent(LoginType.PREFERENCES))
        activity?.finish()
    }

    @StateHandler(stateClass = LoadingPreferencesState.LaunchConfirmPage::class)
    private fun launchConfirmPage() {
        val uiIntents = intentFetcher.uiIntents
        uiIntents.confirmAccountIntent()
        // The intent actually started comes from ActivityConfirmAccount.createIntent with the
        // confirm-email message and three null arguments.
        startActivity(ActivityConfirmAccount.createIntent(R.string.confirm_email_to_set_preferences, null, null, null))
        activity?.finish()
    }

    @StateHandler(stateClass = CommonPreferencesState.ShowErrorToastAndExit::class)
    private fun showErrorToastAndExit(state: CommonPreferencesState.ShowErrorToastAndExit) {
        // The state's own message wins; the exception's message is used only when it is null.
        val message = state.message ?: state.exception.getErrorMessage(context)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        activity?.finish()
    }
}
