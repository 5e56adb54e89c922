package com.dalrolio.android.projectsworkspace.project

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.errorstate.ErrorState
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.projectcontract.EnterTransitionAnimEndEvent
import com.dalrolio.android.projectcontract.SetupTabs
import com.dalrolio.android.projectcontract.ShowErrorMessage
import com.dalrolio.android.projectcontract.ShowLoading
import com.dalrolio.android.projectcontract.ShowReloading
import com.dalrolio.android.projectcontract.ShowSuccessMessage
import com.dalrolio.android.projecttabs.ProjectTab
import com.dalrolio.android.projectviewmodel.ProjectViewModel
import com.dalrolio.android.states.StateHandler

/**
 * A project of the workspace (arguments "project_id", "iri_source", as the projects list opens
 * it): its tabs, the project's messages and its details, the first one shown.
 */
class ProjectFragment : AutoMviFragment<Any, Any>() {
    private val loading: View by bindView(R.id.project_loading)
    private val tabs: LinearLayout by bindView(R.id.project_tabs)
    private val error: TextView by bindView(R.id.project_error)

    override fun onCreate(savedInstanceState: Bundle?) {
        ProjectsWorkspaceKoinModule.load()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workspace_project, container, false)

    override fun createPresenter(): Presenter<Any> {
        val args = requireArguments()
        val iriSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("iri_source", IriSource::class.java)
        } else {
            args.getSerializable("iri_source") as? IriSource
        }
        return ProjectPresenter(
            eventBus,
            ProjectViewModel(
                args.getString("project_id").orEmpty(),
                iriSource ?: IriSource.None,
                args.getBoolean("show_phone_verification_success"),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as ProjectPresenter).bindView(viewLifecycleOwner)
        // The screen opens without an enter transition: it has ended as soon as the view stands.
        fireEvent(EnterTransitionAnimEndEvent)
    }

    @StateHandler(stateClass = ShowLoading::class)
    fun onLoading() {
        error.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = ShowReloading::class)
    fun onReloading() {
        loading.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = SetupTabs::class)
    fun onSetupTabs(state: SetupTabs) {
        loading.visibility = View.GONE
        tabs.removeAllViews()
        for (tab in state.tabs) {
            val title = TextView(requireContext())
            title.text = tab.title.text
            title.setOnClickListener { showTab(tab) }
            tabs.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        state.tabs.firstOrNull()?.let { showTab(it) }
    }

    @StateHandler(stateClass = ErrorState::class)
    fun onError(state: ErrorState) {
        loading.visibility = View.GONE
        error.text = state.message
        error.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = ShowErrorMessage::class)
    fun onErrorMessage(state: ShowErrorMessage) {
        loading.visibility = View.GONE
        Toast.makeText(requireContext(), state.messageRes, Toast.LENGTH_SHORT).show()
    }

    @StateHandler(stateClass = ShowSuccessMessage::class)
    fun onSuccessMessage(state: ShowSuccessMessage) {
        Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
    }

    private fun showTab(tab: ProjectTab) {
        childFragmentManager.beginTransaction()
            .replace(R.id.project_tab_content, tab.fragmentToLoad.createFragment())
            .commit()
    }
}
