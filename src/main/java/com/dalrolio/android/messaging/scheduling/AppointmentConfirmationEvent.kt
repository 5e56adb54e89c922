package com.dalrolio.android.messaging.scheduling


/** What the appointment confirmation's view sends its presenter. */
sealed class AppointmentConfirmationEvent {
    /** The confirm button, with the contact details typed. */
    data class PrimaryButtonClicked(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val email: String?,
        val address: String?,
    ) : AppointmentConfirmationEvent()
}
