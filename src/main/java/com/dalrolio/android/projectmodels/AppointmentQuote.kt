package com.dalrolio.android.projectmodels

import com.dalrolio.android.apis.mobileapi.models.ProjectQuote
import com.dalrolio.android.apis.mobileapi.models.QuoteAvailability

/** A quote that offers times for an appointment. */
data class AppointmentQuote(val quote: ProjectQuote) {
    /** The times the quote offers and the one chosen. */
    val availability: QuoteAvailability? get() = quote.availability
}
