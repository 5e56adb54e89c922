package com.dalrolio.android.projectscomponents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.mvievents.ComponentClickEvent
import com.dalrolio.android.pagination.PageResult
import com.dalrolio.android.pagination.Pager
import com.dalrolio.android.projectscontract.ProjectViewModel
import com.dalrolio.android.projectscontract.ProjectsLoadedState
import com.dalrolio.android.projectsdata.Project

/**
 * The user's projects, one row each, from the pages [pager] has loaded; a tapped row is sent on
 * [eventBus] as a [ComponentClickEvent] of its project.
 */
class ProjectsListComponent(
    private val eventBus: EventBusRx,
    private val pager: Pager<String, Project>,
) : Component() {
    private var projects: List<ProjectViewModel> = emptyList()

    /** Shows the projects loaded so far, once a page has loaded. */
    fun publishResult(result: PageResult) {
        if (result is PageResult.Loading && result.inProgress) return
        projects = pager.items().map { ProjectViewModel(it.id, it.name) }
        notifyDataChanged()
        eventBus.postState(ProjectsLoadedState)
    }

    fun onProjectClicked(project: ProjectViewModel) {
        eventBus.sendEvent(ComponentClickEvent(project))
    }

    override fun getCount(): Int = projects.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ProjectViewHolder::class.java

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any = projects[position]

    class ProjectViewHolder : ComponentViewHolder<ProjectsListComponent, ProjectViewModel>() {
        private lateinit var name: TextView

        override fun createView(parent: ViewGroup): View {
            name = View.inflate(parent.context, R.layout.projects_list_item, null) as TextView
            name.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return name
        }

        override fun bind(presenter: ProjectsListComponent, data: ProjectViewModel) {
            name.text = data.name
            name.setOnClickListener { presenter.onProjectClicked(data) }
        }
    }
}
