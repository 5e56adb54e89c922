package com.dalrolio.android.projectsworkspace.project

import com.dalrolio.android.attachmentscomponent.AttachmentsState
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bunsenlogging.BunsenLogger
import com.dalrolio.android.phoneexpiry.ExpiryWarningStore
import com.dalrolio.android.phoneexpirycomponent.ExpiryState
import com.dalrolio.android.projectanalytics.ProjectsWorkspaceAnalytics
import com.dalrolio.android.projectdetailscomponent.DetailsState
import com.dalrolio.android.projectsdata.ApiProjectsDataSource
import com.dalrolio.android.projectsdata.ProjectsDataSource
import com.dalrolio.android.pagination.Pager
import com.dalrolio.android.projectsanalytics.ProjectsTracker
import com.dalrolio.android.projectscomponents.ProjectsListComponent
import com.dalrolio.android.projectsdata.Project
import com.dalrolio.android.projectselection.SelectedProjectHolder
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the projects workspace's presenters get from Koin: the projects, the analytics and Bunsen
 * loggers, the components of a screen's bus, the projects list's pager. A project screen loads it
 * when it opens, the projects list when the home's tabs ask for it.
 */
object ProjectsWorkspaceKoinModule {
    val module = module {
        single<ProjectsDataSource> { ApiProjectsDataSource() }
        factory { ProjectsWorkspaceAnalytics(get()) }
        factory { BunsenLogger(get()) }
        single { ExpiryWarningStore() }
        factory { (bus: EventBusRx) -> DetailsState.on(bus) }
        factory { (bus: EventBusRx) -> AttachmentsState.on(bus) }
        factory { (bus: EventBusRx) -> ExpiryState(bus) }
        single(named("project_list_pager")) {
            val projects = get<ProjectsDataSource>()
            Pager<String, Project> { token -> projects.getProjects(token) }
        }
        factory { (bus: EventBusRx) -> ProjectsListComponent(bus, get(named("project_list_pager"))) }
        single { SelectedProjectHolder() }
        factory { ProjectsTracker(get()) }
        single { com.dalrolio.android.raqdata.ServiceCategoriesRepository() }
    }

    @JvmStatic
    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
    }
}
