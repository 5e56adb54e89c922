package com.dalrolio.android.projectsevents

import com.dalrolio.android.states.StateChange

/** What happened to the user's projects, for the screens listing them. */
sealed class ProjectsEvent : StateChange {
    /** The project was archived or taken out of the archive. */
    data class ProjectStatusChanged(val projectId: String) : ProjectsEvent()
}
