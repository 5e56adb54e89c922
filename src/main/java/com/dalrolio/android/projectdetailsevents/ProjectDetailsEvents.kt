package com.dalrolio.android.projectdetailsevents

/** The user tapped an attachment (its URL) of the project's details. */
data class AttachmentClicked(val attachment: String)

/** The attachment to show among the project's attachments ([index] -1 when it is not among them). */
data class AttachmentSelected(val attachments: List<String>, val index: Int)

/** The user dismissed the phone number expiry warning. */
object PhoneNumberExpiryWarningDismissed

/** The project's details were shown. */
object ScreenViewed
