package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A business's quote for a project: its type, its prices in cents (one price, or a fixed price, or
 * a range), how often it is paid, and the times the business offers.
 */
@JsonClass(generateAdapter = false)
data class ProjectQuote(
    @Json(name = "quote_type")
    val quoteType: QuoteTypeEnum,
    @Json(name = "availability")
    val availability: QuoteAvailability? = null,
    @Json(name = "price")
    val price: Int? = null,
    @Json(name = "fixed_price")
    val fixedPrice: Int? = null,
    @Json(name = "max_price")
    val maxPrice: Int? = null,
    @Json(name = "min_price")
    val minPrice: Int? = null,
    @Json(name = "payment_frequency")
    val paymentFrequency: String? = null
)

/** The times a quote offers, and the one the user chose. */
@JsonClass(generateAdapter = false)
data class QuoteAvailability(
    @Json(name = "ranges")
    val ranges: List<QuoteAvailabilityRange>? = null,
    @Json(name = "selected_range_id")
    val selectedRangeId: String? = null
) {
    /** The times offered (the same as [ranges]). */
    val slots: List<QuoteAvailabilityRange>? get() = ranges

    /** The time chosen, among [ranges]. */
    val selectedSlot: QuoteAvailabilityRange? get() = ranges?.firstOrNull { it.id == selectedRangeId }
}
