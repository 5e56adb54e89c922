/*
 * Handles the project landing menu and the per-project card menus. Landing menu items log an
 * analytics event with their entry point and post a navigation state. Card menu items either post
 * a rename request or archive the project. Archiving goes through `ArchiveProjectDelegate`, which
 * this class implements by forwarding to the constructor argument.
 */
package com.dalrolio.android.projectsworkspace.projectlanding

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectcards.ArchiveProjectDelegate
import com.dalrolio.android.projectcards.ProjectCardMenuClicked
import com.dalrolio.android.projectlandingstates.OpenArchivedProjects
import com.dalrolio.android.projectlandingstates.OpenProjectSettings
import com.dalrolio.android.projectlandingstates.RenameProjectRequest
import com.dalrolio.android.projectsanalytics.ProjectEvents
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.repository.ProjectRepository
import com.dalrolio.android.serviceslib.ui.menu.MenuEvent
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ProjectLandingMenuPresenter(
    eventBus: EventBusRx,
    private val archiveProjectDelegate: ArchiveProjectDelegate,
): AutoMviPresenter<Any, Any>(eventBus), KoinComponent, ArchiveProjectDelegate by archiveProjectDelegate{
    private val analyticsLogger: EventPublisher by inject()

    @EventHandler(eventClass = MenuEvent.MenuItemClicked::class)
    fun onMenuClicked(event: MenuEvent.MenuItemClicked) {
        // Item ids other than the two below are ignored.
        when (event.itemId) {
            R.id.change_settings -> {
                analyticsLogger.publish(ProjectEvents.settingsOption(EntryPoints.ProjectLanding))
                postState(OpenProjectSettings)
            }
            R.id.view_archived -> {
                analyticsLogger.publish(ProjectEvents.view(EntryPoints.LandingMenu))
                postState(OpenArchivedProjects)
            }
        }
    }

    @EventHandler(eventClass = ProjectCardMenuClicked::class)
    fun onProjectCardMenuClicked(event: ProjectCardMenuClicked) {
        when (event.menuItemId) {
            R.id.rename -> {
                // Posted straight to the bus with the card's id and current name, and no analytics
                // event is published.
                eventBus.postState(
                    RenameProjectRequest(
                        projectId = event.project.projectId,
                        projectName = event.project.projectName
                    )
                )
            }
            R.id.archive_project -> {
                manage(
                    rxCompletable(get<ProjectRepository>().project()) {
                        // `archive` resolves to the delegate's method through class delegation,
                        // tagged with the card-menu entry point.
                        archive(event.project, EntryPoints.ProjectCardMenu)
                    }.subscribe({}, {})
                )
            }
        }
    }
}
