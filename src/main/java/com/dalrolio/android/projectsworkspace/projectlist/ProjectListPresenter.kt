/*
 * Sets up a two-tab project list and reports analytics as the user moves between tabs. onCreate
 * posts the settings menu item, rebuilds the shared state.tabs list as Active then Archived, and
 * posts it with the index of the tab held in state.selectedTab. It then starts a background
 * refresh of the project counts. PageSelected reads those counts into tab-specific view events.
 * SetToPage turns a tab into its index in state.tabs, so it can only find a tab once onCreate has
 * filled that list.
 */
package com.dalrolio.android.projectsworkspace.projectlist

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.analytics.ViewEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectanalytics.AnalyticsEvents
import com.dalrolio.android.projectcounts.ProjectCounts
import com.dalrolio.android.projectlist.OpenSettings
import com.dalrolio.android.projectlist.PageSelected
import com.dalrolio.android.projectlist.ProjectListLoaded
import com.dalrolio.android.projectlist.ProjectListState
import com.dalrolio.android.projectlist.ProjectTabItem
import com.dalrolio.android.projectlist.ProjectTabsLoaded
import com.dalrolio.android.projectlist.SelectPage
import com.dalrolio.android.projectlist.SetToPage
import com.dalrolio.android.projectlist.TabTitle
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.repository.ProjectRepository
import com.dalrolio.android.serviceslib.ui.menu.MenuEvent
import com.dalrolio.android.util.ResourceProvider
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProjectListPresenter(
    eventBus: EventBusRx,
    private val state: ProjectListState
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent {
    private val eventSender: EventPublisher by inject()
    private val resources: ResourceProvider by inject()
    private val projectCounts: ProjectCounts by inject()
    private val projectRepository: ProjectRepository by inject()

    override fun onCreate(owner: LifecycleOwner) {
        // The posted list holds only the change_settings id, which is the same id that
        // onMenuClicked reacts to.
        postState(ProjectTabsLoaded(listOf(R.id.change_settings)))
        val tabs = listOf(
            ProjectTabItem(
                title = TabTitle(resources.getString(R.string.active)),
                tab = ProjectListTab.Active
            ),
            ProjectTabItem(
                title = TabTitle(resources.getString(R.string.archived)),
                tab = ProjectListTab.Archived
            )
        )
        // Clearing the list before refilling it means a second onCreate leaves exactly two tabs,
        // with Active at index 0 and Archived at index 1.
        state.tabs.clear()
        state.tabs.addAll(tabs)
        // If selectedTab matches neither tab, indexOfProject returns -1 and that value is posted
        // unchanged.
        postState(ProjectListLoaded(state.tabs, indexOfProject(state.selectedTab)))
        eventSender.publish(ViewEvent("all_projects_view", null, null, null, null))

        // The count refresh runs as a coroutine on the repository's dispatcher and is wrapped as a
        // Completable. It is disposed on destroy, so it is cancelled along with the presenter.
        rxCompletable(projectRepository.dispatcher()) {
            projectCounts.refresh()
        }.subscribe()
            .disposeOnDestroy()
    }

    @EventHandler(eventClass = MenuEvent.MenuItemClicked::class)
    fun onMenuClicked(event: MenuEvent.MenuItemClicked) {
        // Menu clicks with any other item id are ignored here.
        if (event.itemId == R.id.change_settings) {
            eventSender.publish(AnalyticsEvents.entryPointEvent(EntryPoints.AllProjects))
            postState(OpenSettings)
        }
    }

    @EventHandler(eventClass = PageSelected::class)
    fun onPageSelected(event: PageSelected) {
        when (event.tab) {
            is ProjectListTab.Active -> {
                // The count is read as it stands at the moment of selection, and the handler does
                // not wait for a refresh.
                val numberOfActiveProjects = projectCounts.activeCount().value
                eventSender.publish(
                    ViewEvent(
                        "all_projects_active_tab_view", null, null, null,
                        AnalyticsEvents.countEvent(
                            numberOfActiveProjects,
                            "active_project_count"
                        )
                    )
                )
            }
            is ProjectListTab.Archived -> {
                val numberOfArchivedProjects = projectCounts.archivedCount().value
                eventSender.publish(
                    ViewEvent(
                        "all_projects_archived_tab_view", null, null, null,
                        AnalyticsEvents.countEvent(
                            numberOfArchivedProjects,
                            "archived_project_count"
                        )
                    )
                )
            }
        }
    }

    @EventHandler(eventClass = SetToPage::class)
    fun onSetToPage(event: SetToPage) {
        val index = indexOfProject(event.tab)
        // A tab missing from state.tabs gives -1, so no SelectPage is posted, for example before
        // onCreate has run.
        if (index >= 0) {
            postState(SelectPage(index))
        }
    }

    /**
     * This is a linear search for the first tab that matches, returning -1 if there is none; after
     * onCreate, Archived gives 1.
     */
    private fun indexOfProject(tab: ProjectListTab) = state.tabs.indexOfFirst { it.tab == tab }
}
