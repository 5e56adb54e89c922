package com.dalrolio.android.archivedprojects

import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints

/** The events logged about archived projects. */
object ArchivedProjectEvents {
    /** The user tapped unarchive on [projectId] (about [businessId], if any) from [entryPoint]. */
    data class TapUnarchive(val projectId: String?, val businessId: String?, val entryPoint: EntryPoints)

    fun tapUnarchive(projectId: String?, businessId: String?, entryPoint: EntryPoints) =
        TapUnarchive(projectId, businessId, entryPoint)
}
