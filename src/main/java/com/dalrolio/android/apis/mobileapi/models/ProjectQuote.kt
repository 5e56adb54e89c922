package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A business's quote for a project: its type, its prices in cents (one price, or a fixed price, or
 * a range), how often it is paid, and the times the business offers.
 */
@e(generateAdapter = false)
data class ProjectQuote(
    @c(name = "quote_type")
    val quoteType: QuoteTypeEnum,
    @c(name = "availability")
    val availability: QuoteAvailability? = null,
    @c(name = "price")
    val price: Int? = null,
    @c(name = "fixed_price")
    val fixedPrice: Int? = null,
    @c(name = "max_price")
    val maxPrice: Int? = null,
    @c(name = "min_price")
    val minPrice: Int? = null,
    @c(name = "payment_frequency")
    val paymentFrequency: String? = null
)

/** The times a quote offers, and the one the user chose. */
@e(generateAdapter = false)
data class QuoteAvailability(
    @c(name = "ranges")
    val ranges: List<QuoteAvailabilityRange>? = null,
    @c(name = "selected_range_id")
    val selectedRangeId: String? = null
) {
    /** The times offered (the same as [ranges]). */
    val slots: List<QuoteAvailabilityRange>? get() = ranges

    /** The time chosen, among [ranges]. */
    val selectedSlot: QuoteAvailabilityRange? get() = ranges?.firstOrNull { it.id == selectedRangeId }
}
