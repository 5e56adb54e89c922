package com.dalrolio.android.drafts

import com.dalrolio.android.databasetasks.DatabaseTasks
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The draft of the reply typed in a conversation, kept with the app's drafts under the conversation's id. */
class MessageDraftRepository(private val drafts: DraftRepository) {
    /** The draft's text; empty when none is kept. */
    fun getDraft(conversationId: String): Single<String> =
        DatabaseTasks.execute(drafts.database, LoadDraftTask(drafts, null, conversationId)).map { it.message }

    fun saveDraft(conversationId: String, text: String): Completable =
        DatabaseTasks.execute(drafts.database, SaveDraftTask(drafts, Draft(conversationId, text, null))).ignoreElement()

    fun deleteDraft(conversationId: String): Completable =
        DatabaseTasks.execute(drafts.database, DeleteDraftTask(drafts, conversationId)).ignoreElement()
}
