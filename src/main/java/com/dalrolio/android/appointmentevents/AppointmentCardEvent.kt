package com.dalrolio.android.appointmentevents

/** What the appointment card of a conversation posts. */
sealed class AppointmentCardEvent {
    object AddToCalendarClick : AppointmentCardEvent()
}
