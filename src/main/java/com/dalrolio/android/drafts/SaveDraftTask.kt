package com.dalrolio.android.drafts

import java.util.concurrent.Callable

/** Keeps [draft] in the repository. */
class SaveDraftTask(private val repository: DraftRepository, private val draft: Draft) : Callable<Draft> {
    override fun call(): Draft {
        repository.save(draft)
        return draft
    }
}
