package com.dalrolio.android.projectstore

/**
 * Keeps the archived state of the user's projects.
 */
interface ArchiveProjectStateStore {
    suspend fun archiveProject(id: String)

    suspend fun unarchiveProject(id: String)
}
