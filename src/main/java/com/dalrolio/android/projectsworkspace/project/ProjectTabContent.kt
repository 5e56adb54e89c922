package com.dalrolio.android.projectsworkspace.project

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrolio.android.projectsworkspace.projectdetails.ProjectDetailsFragment

/** What a tab of the project screen shows: the project's messages or its details. */
sealed class ProjectTabContent(val projectId: String) {
    /** The fragment that shows it. */
    abstract fun createFragment(): Fragment

    class Messages(projectId: String) : ProjectTabContent(projectId) {
        override fun createFragment(): Fragment =
            ProjectMessagesFragment().apply { arguments = bundleOf("project_id" to projectId) }
    }

    class Details(projectId: String) : ProjectTabContent(projectId) {
        override fun createFragment(): Fragment =
            ProjectDetailsFragment().apply { arguments = bundleOf("project_id" to projectId) }
    }
}
