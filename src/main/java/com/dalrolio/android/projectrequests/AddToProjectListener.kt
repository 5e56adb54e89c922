package com.dalrolio.android.projectrequests

/** The screen that hosts the add-to-project sheet: where the sheet's choices lead. */
interface AddToProjectListener {
    /** Asks the questions of a new request (a new project). */
    fun navigateToQoc()

    fun openConversation(conversationId: String)

    fun openProject(projectId: String)

    fun openProjectDetails(projectId: String)
}
