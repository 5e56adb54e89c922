package com.dalrolio.android.drafts

import java.util.concurrent.Callable

/** Forgets the draft kept under [draftId]. */
class DeleteDraftTask(private val repository: DraftRepository, private val draftId: String) : Callable<String> {
    override fun call(): String {
        repository.delete(draftId)
        return draftId
    }
}
