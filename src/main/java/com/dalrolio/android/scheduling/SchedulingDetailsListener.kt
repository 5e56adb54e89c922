package com.dalrolio.android.scheduling

import com.dalrolio.android.apis.mobileapi.models.QuoteAvailabilityRange

/** Hears the scheduling details of a quote: a time chosen, the details opened or closed. */
interface SchedulingDetailsListener {
    fun onAvailabilitySelected(redirectUrl: String?, quoteAvailabilityRange: QuoteAvailabilityRange)

    fun onToggleSchedulingDetails()
}
