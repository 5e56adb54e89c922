package com.dalrolio.android.drafts

import android.content.Context
import java.util.concurrent.Callable

/** Reads the draft kept under [draftId]. */
class LoadDraftTask(
    private val repository: DraftRepository,
    private val context: Context?,
    private val draftId: String
) : Callable<Draft> {
    override fun call(): Draft = repository.load(draftId)
}
