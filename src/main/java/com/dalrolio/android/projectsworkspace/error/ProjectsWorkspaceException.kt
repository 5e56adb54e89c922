package com.dalrolio.android.projectsworkspace.error

/** A failure of the projects workspace (reported, or shown as the screen's error). */
class ProjectsWorkspaceException(message: String) : Exception(message)
