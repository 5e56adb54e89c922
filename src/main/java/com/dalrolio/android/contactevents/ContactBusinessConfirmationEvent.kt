package com.dalrolio.android.contactevents

/**
 * The user's answer ([action]: CONFIRM_... or CANCEL_...) to the confirmation before contacting a
 * business outside the app, asked from [source].
 */
data class ContactBusinessConfirmationEvent(
    val source: String,
    val action: String,
    val projectId: String?,
    val conversationId: String?,
    val businessId: String?
)
