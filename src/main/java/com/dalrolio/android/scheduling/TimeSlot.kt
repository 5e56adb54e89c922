package com.dalrolio.android.scheduling

/** A time a business offers for a job, from [startTime] to [endTime] (seconds since the epoch). */
data class TimeSlot(val id: String, val startTime: Long, val endTime: Long?)
