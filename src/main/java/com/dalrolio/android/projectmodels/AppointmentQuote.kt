package com.dalrolio.android.projectmodels

import com.dalrolio.android.apis.mobileapi.models.ProjectQuote

/** A quote that offers times for an appointment. */
data class AppointmentQuote(val quote: ProjectQuote)
