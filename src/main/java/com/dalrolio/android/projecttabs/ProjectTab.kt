package com.dalrolio.android.projecttabs

import com.dalrolio.android.projectsworkspace.project.ProjectTabContent

/** A tab's title as shown. */
data class TabTitle(val text: String)

/** One tab of the project screen: its title and the content it loads. */
data class ProjectTab(val title: TabTitle, val fragmentToLoad: ProjectTabContent)
