package com.dalrolio.android.projectsbunsen

import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints

/** The user asked to archive or unarchive a project, from [entryPoint]. */
data class ProjectArchiveClicked(val projectId: String, val archive: Boolean, val entryPoint: EntryPoints)

fun archiveClickedEvent(projectId: String, entryPoint: EntryPoints) = ProjectArchiveClicked(projectId, true, entryPoint)

fun unarchiveClickedEvent(projectId: String, entryPoint: EntryPoints) = ProjectArchiveClicked(projectId, false, entryPoint)
