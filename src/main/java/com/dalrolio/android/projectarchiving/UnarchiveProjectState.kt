package com.dalrolio.android.projectarchiving

/**
 * Requests to the unarchive-project presenter.
 */
sealed class UnarchiveProjectState {
    /** Unarchive the project [id]. */
    data class UnarchiveRequested(val id: String) : UnarchiveProjectState()

    object UnarchiveCancelled : UnarchiveProjectState()
}
