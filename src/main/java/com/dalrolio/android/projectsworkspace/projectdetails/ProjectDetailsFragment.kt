package com.dalrolio.android.projectsworkspace.projectdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.automvibento.componentactions.ExpiryWarningDismissed
import com.dalrolio.android.automvibento.componentactions.SearchResultsAction
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.projectdetailscomponent.DetailsState
import com.dalrolio.android.projectdetailsevents.ScreenViewed
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.states.StateHandler

/**
 * The project's details tab (argument "project_id"): the components its presenter adds, the
 * project's details first, filled in once the project is loaded.
 */
class ProjectDetailsFragment : AutoMviFragment<Any, Any>() {
    private val components: LinearLayout by bindView(R.id.project_details_components)
    private var detailsView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_project_details, container, false)

    override fun createPresenter(): Presenter<Any> =
        ProjectDetailsPresenter(eventBus, requireArguments().getString("project_id").orEmpty())

    override fun onResume() {
        super.onResume()
        fireEvent(ScreenViewed)
    }

    @StateHandler(stateClass = SearchResultsAction::class)
    fun onComponentAdded(action: SearchResultsAction) {
        if (action.component is DetailsState && detailsView == null) {
            val view = layoutInflater.inflate(R.layout.project_details_component, components, false)
            components.addView(view)
            detailsView = view
            action.component.project?.let { showDetails(action.component) }
        }
    }

    @StateHandler(stateClass = DetailsState::class)
    fun showDetails(state: DetailsState) {
        val project = state.project ?: return
        val view = detailsView ?: return
        view.findViewById<TextView>(R.id.project_details_name).text = project.name
        view.findViewById<TextView>(R.id.project_details_status).setText(
            if (project.status == ProjectStatus.Archived) R.string.project_archived else R.string.project_active
        )
    }

    @StateHandler(stateClass = ExpiryWarningDismissed::class)
    fun onExpiryWarningDismissed() {
        view?.findViewById<View>(R.id.project_details_expiry_warning)?.visibility = View.GONE
    }
}
