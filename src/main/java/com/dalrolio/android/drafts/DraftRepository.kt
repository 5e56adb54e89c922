package com.dalrolio.android.drafts

import android.content.SharedPreferences
import com.dalrolio.android.database.Database
import com.dalrolio.android.ui.activities.messaging.Attachment

/**
 * The drafts of messages to businesses, kept with the app's database: each draft's text and the
 * file names of its attachments, under the draft's id.
 */
class DraftRepository(val database: Database, private val preferences: SharedPreferences) {

    fun save(draft: Draft) {
        preferences.edit()
            .putString(draft.id, draft.message)
            .putStringSet(draft.id + ATTACHMENTS, draft.attachments.orEmpty().map { it.fileName }.toSet())
            .apply()
    }

    /** The draft kept under [id]; an empty one when there is none. */
    fun load(id: String): Draft {
        val attachments = preferences.getStringSet(id + ATTACHMENTS, emptySet()).orEmpty().map { Attachment(it) }
        return Draft(id, preferences.getString(id, "").orEmpty(), attachments)
    }

    fun delete(id: String) {
        preferences.edit().remove(id).remove(id + ATTACHMENTS).apply()
    }

    private companion object {
        const val ATTACHMENTS = ".attachments"
    }
}
