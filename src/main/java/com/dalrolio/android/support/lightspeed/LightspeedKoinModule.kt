package com.dalrolio.android.support.lightspeed

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.notifications.NotificationsCountController
import com.dalrolio.android.experimentflags.ExperimentFlags
import com.dalrolio.android.projects.ProjectsExperiment
import com.dalrolio.android.tabs.TabController
import androidx.fragment.app.Fragment
import com.dalrolio.android.projectsworkspace.project.ProjectsWorkspaceKoinModule
import com.dalrolio.android.projectsworkspace.projects.ProjectsFragment
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the Lightspeed screen's presenters get from Koin. The screen loads it when it is built (into
 * the app's Koin, started here when nothing started it yet).
 */
object LightspeedKoinModule {
    val module = module {
        single { TabController() }
        factory { LightspeedSettings(AppData.instance().settings()) }
        factory { NotificationsCountController.getInstance() }
        single { ExperimentFlags() }
        factory { ProjectsExperiment() }
        factory<Fragment>(named("ProjectsWorkspaceHomeFragment")) {
            ProjectsWorkspaceKoinModule.load()
            ProjectsFragment()
        }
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
