package com.dalrolio.android.projectsanalytics

/** The project details' analytics events. */
object ProjectEvents {
    data class AttachmentClicked(val projectId: String)
    data class ScreenViewed(val projectId: String)

    fun attachmentClicked(projectId: String) = AttachmentClicked(projectId)

    fun screenViewed(projectId: String) = ScreenViewed(projectId)
}
