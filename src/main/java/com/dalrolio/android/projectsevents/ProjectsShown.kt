package com.dalrolio.android.projectsevents

/** The projects list shows that the user has no projects. */
object ProjectsEmptyShown

/** The projects list shows that its projects failed to load. */
object ProjectsErrorShown
