package com.dalrolio.android.projectarchiving

/**
 * Requests to the archive-project presenter.
 */
sealed class ArchiveProjectState {
    /** Archive the project [id]. */
    data class ArchiveRequested(val id: String) : ArchiveProjectState()

    object ArchiveCancelled : ArchiveProjectState()
}
