package com.dalrolio.android.draftresults

/** What came of saving a review's draft. */
sealed class DraftSaveResult {
    /** The draft was kept; [draftId] when the server named it. */
    data class Saved(val draftId: String?) : DraftSaveResult()
}
