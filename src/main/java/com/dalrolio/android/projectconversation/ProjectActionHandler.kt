package com.dalrolio.android.projectconversation

/**
 * What the project conversation's presenter answers for the presenters beside it: an archived
 * project shows its unarchive prompt and takes no action or contact from the thread.
 */
interface ProjectActionHandler {
    fun showUnarchivePromptIfArchived(): Boolean

    fun isReadOnly(): Boolean = showUnarchivePromptIfArchived()

    fun shouldInterceptContactAction(): Boolean = showUnarchivePromptIfArchived()
}
