package com.dalrolio.android.projectarchiving

/**
 * Progress and outcome of archiving a project.
 */
sealed class ArchiveProjectChange {
    object Loading : ArchiveProjectChange()
    object HideLoading : ArchiveProjectChange()
    object Dismiss : ArchiveProjectChange()
    object Error : ArchiveProjectChange()

    /** The project [id] is archived. */
    data class Archived(val id: String) : ArchiveProjectChange()
}
