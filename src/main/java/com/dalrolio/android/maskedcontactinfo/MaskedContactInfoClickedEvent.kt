package com.dalrolio.android.maskedcontactinfo

/** A contact detail the business keeps masked was tapped. */
data class MaskedContactInfoClickedEvent(val contactInfo: ContactInfo) {
    /** The detail's kind, its value, and the title and description shown with it. */
    data class ContactInfo(
        val contactType: String,
        val contactValue: String,
        val title: String?,
        val description: String?
    )
}
