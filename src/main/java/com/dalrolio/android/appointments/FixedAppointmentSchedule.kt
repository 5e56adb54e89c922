package com.dalrolio.android.appointments

import java.util.Date

/** An appointment set for a fixed time: its start and (if known) end. */
data class FixedAppointmentSchedule(val startDate: Date?, val endDate: Date?)
