package com.dalrolio.android.projectanalytics

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.iris.IriSource

/** What the user did in the projects workspace, for analytics. */
sealed class ProjectsWorkspaceEvent {
    data class ProjectViewed(val iriSource: IriSource) : ProjectsWorkspaceEvent()
    object RenameClicked : ProjectsWorkspaceEvent()
    object RenameSubmitted : ProjectsWorkspaceEvent()
}

/** Logs the projects workspace's events through the app's event publisher. */
class ProjectsWorkspaceAnalytics(private val publisher: EventPublisher) {
    fun log(event: ProjectsWorkspaceEvent) = publisher.publish(event)
}
