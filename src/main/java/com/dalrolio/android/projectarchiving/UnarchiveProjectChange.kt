package com.dalrolio.android.projectarchiving

/**
 * Progress and outcome of unarchiving a project.
 */
sealed class UnarchiveProjectChange {
    object Loading : UnarchiveProjectChange()
    object HideLoading : UnarchiveProjectChange()
    object Dismiss : UnarchiveProjectChange()
    object Error : UnarchiveProjectChange()

    /** The project [id] is active again. */
    data class Unarchived(val id: String) : UnarchiveProjectChange()
}
