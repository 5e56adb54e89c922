package com.dalrolio.android.projectmodels

/** Where a project's appointment stands. */
sealed class AppointmentStatus

object AppointmentBooked : AppointmentStatus()

object AppointmentCompleted : AppointmentStatus()
