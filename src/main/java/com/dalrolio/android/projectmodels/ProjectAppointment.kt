package com.dalrolio.android.projectmodels

/** An appointment of a project: when it starts and (if known) ends, in seconds since the epoch. */
data class ProjectAppointment(val id: String, val startTime: Long, val endTime: Long?, val status: AppointmentStatus? = null)
