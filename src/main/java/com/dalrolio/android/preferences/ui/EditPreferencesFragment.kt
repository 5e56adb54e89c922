/*
 * Shows the edit-preferences screen by inflating a header, a toolbar and a list, then connecting
 * each one to a single shared event bus. User actions such as back presses go to the presenter as
 * events through sendInput. The presenter is built on that same bus and answers with states, which
 * reach the @StateHandler methods below. Those methods either finish the activity, show an error
 * toast and exit, or stack the expanded-category page on top. onCreateView must run before
 * onViewCreated, because the binders use the lateinit views that onCreateView assigns.
 */
package com.dalrolio.android.preferences.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.preferences.ui.editprefpage.EditPreferencesHeader
import com.dalrolio.android.preferences.ui.expandcat.ExpandCatPreferencesFragment
import com.dalrolio.android.preferences.ui.toolbar.EditPreferencesToolbar
import com.dalrolio.android.preferencesbinding.EditPreferencesHeaderBinder
import com.dalrolio.android.preferencesbinding.EditPreferencesListBinder
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.support.lightspeed.SingleActivityNavigator

class EditPreferencesFragment :
    YelpMviFragment<EditPreferencesEvent, EditPreferencesState>(), SingleActivityNavigator {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var header: EditPreferencesHeader
    private lateinit var recyclerView: RecyclerView

    /**
     * Enabled from the start, so while it is registered it takes every back press and turns it
     * into an event instead of the default pop or finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            sendInput(CommonPreferencesEvent.BackButtonPressed)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_edit_preferences, container, false)
        header = rootView.findViewById(R.id.edit_pref_header)
        recyclerView = rootView.findViewById(R.id.edit_pref_recycler_view)
        return rootView
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering it with viewLifecycleOwner removes the callback when the view is destroyed,
        // so back presses never reach a fragment without a view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        recyclerView.isNestedScrollingEnabled = false
        // The binder instance is not kept; nothing here refers to it again.
        EditPreferencesHeaderBinder(eventBusHolder.eventBus, header)
        requireView().findViewById<EditPreferencesToolbar>(R.id.edit_pref_toolbar).eventBus = eventBusHolder.eventBus
        EditPreferencesListBinder(eventBusHolder.eventBus, recyclerView)
    }

    // Finishes the hosting Activity, if any
    @StateHandler(stateClass = CommonPreferencesState.FinishFragment::class)
    private fun onFragmentFinish() {
        activity?.finish()
    }

    // Shows the error as a toast, then finishes
    @StateHandler(stateClass = CommonPreferencesState.ShowErrorToastAndExit::class)
    fun showErrorToastAndExit(state: CommonPreferencesState.ShowErrorToastAndExit) {
        val alternateErrorMessage: String? = state.alternateErrorMessage
        val genericErrorMessage = state.genericErrorMessage
        // A non-null alternate message wins; only when it is null is the generic message resolved
        // through the context.
        val errorMessage =
            if (alternateErrorMessage != null) alternateErrorMessage else genericErrorMessage.getMessage(
                context
            )
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        // The toast is shown before finishing so the message is already queued when the activity
        // goes away.
        onFragmentFinish()
    }

    // Launches Expanded Category Fragment page
    @StateHandler(stateClass = EditPreferencesState.LaunchCategoryExpansionPage::class)
    fun launchExpandedCategoryPage(state: EditPreferencesState.LaunchCategoryExpansionPage) {
        val fragmentManager = parentFragmentManager
        fragmentManager.beginTransaction().apply {
            // The page is added rather than replaced, so this fragment stays underneath it in the
            // same container.
            add(
                R.id.preferences_fragment_container,
                ExpandCatPreferencesFragment(
                    state.category,
                    state.subcategories,
                    state.selectedPreferences
                ),
                getString(R.string.expand_cat_preferences_fragment_tag)
            )
            // Pressing back pops the expanded page and shows this fragment again; the entry has no
            // name to pop to.
            addToBackStack(null)
        }.commit()
    }

    override var cachedFragmentView: View? = null

    override var viewCreated: Boolean = true

    override var contentUnderneathStatusBar: Boolean = false

    /**
     * Returns this fragment itself for the navigator.
     */
    override fun getFragment(): Fragment = this

    override fun getStatusBarColor(resources: Resources): Int =
        resources.getColor(R.color.red_dark_interface)

    /**
     * The presenter uses the same bus as the binders and toolbar, so their events and its states
     * reach each other.
     */
    override fun createPresenter(): EditPreferencesPresenter = EditPreferencesPresenter(eventBusHolder.eventBus)

}
