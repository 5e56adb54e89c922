package com.dalrolio.android.raqanalytics

import com.dalrolio.android.serviceslib.analytics.ProjectsWorkspaceIri

/** The select-service screen's analytics events, the project creation's of the workspace. */
object SelectServiceEvent {
    val Viewed = ProjectsWorkspaceIri.ProjectCreationScreenViewed

    fun CategoryClicked(categoryAlias: String) = ProjectsWorkspaceIri.ServiceCategoryTapped(categoryAlias)

    val SearchOtherServicesTapped = ProjectsWorkspaceIri.SearchOtherServiceTapped
}
