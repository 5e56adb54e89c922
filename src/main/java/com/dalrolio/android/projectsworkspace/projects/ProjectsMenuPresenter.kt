/*
 * Handles clicks from the projects toolbar menu and from the menus on individual project cards.
 * Each toolbar item publishes an analytics event with its own entry point, then posts a navigation
 * state. For card menus, rename is forwarded as a new bus event. Archive calls archiveProject,
 * which this class takes from the ArchiveProjectDelegate passed to its constructor, on the project
 * repository's dispatcher.
 */
package com.dalrolio.android.projectsworkspace.projects

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectanalytics.AnalyticsEvents
import com.dalrolio.android.projects.ArchiveProjectDelegate
import com.dalrolio.android.projects.OpenProjectSettings
import com.dalrolio.android.projects.ProjectCardMenuClicked
import com.dalrolio.android.projects.RenameProject
import com.dalrolio.android.projects.ShowArchivedProjects
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.repository.ProjectRepository
import com.dalrolio.android.serviceslib.ui.menu.MenuEvent
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ProjectsMenuPresenter(
    eventBus: EventBusRx,
    archiveProjectDelegate: ArchiveProjectDelegate
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent, ArchiveProjectDelegate by archiveProjectDelegate {

    private val eventSender: EventPublisher by inject()

    @EventHandler(eventClass = MenuEvent.MenuItemClicked::class)
    fun onMenuClicked(event: MenuEvent.MenuItemClicked) {
        // Item ids other than the two handled here reach else and produce neither analytics nor
        // state.
        when (event.itemId) {
            R.id.change_settings -> {
                // Settings opened from here are tagged ActiveProjects, whereas the list presenter
                // uses AllProjects for the same menu id.
                eventSender.publish(AnalyticsEvents.entryPointEvent(EntryPoints.ActiveProjects))
                postState(OpenProjectSettings)
            }
            R.id.view_archived -> {
                eventSender.publish(AnalyticsEvents.landingEvent(EntryPoints.LandingMenu))
                postState(ShowArchivedProjects)
            }
            else -> return
        }
    }

    @EventHandler(eventClass = ProjectCardMenuClicked::class)
    fun onProjectCardMenuClicked(event: ProjectCardMenuClicked) {
        when (event.itemId) {
            R.id.rename -> {
                val project = event.project
                // Rename is sent on the event bus with the project's id and name rather than
                // posted as state, so whichever handler listens for RenameProject carries it out.
                eventBus.sendEvent(RenameProject(project.id, project.name))
            }
            R.id.archive_project -> {
                val project = event.project
                // ProjectRepository is fetched with get() at the time of the click. The archive
                // runs as a Completable that is disposed when the presenter is destroyed, and it
                // is tagged with the ProjectCardMenu entry point.
                rxCompletable(get<ProjectRepository>().dispatcher()) {
                    archiveProject(project, EntryPoints.ProjectCardMenu)
                }.subscribe().disposeOnDestroy()
            }
            else -> return
        }
    }
}
