package com.dalrolio.android.shared.type

import com.dalrolio.android.f4.e

/**
 * GraphQL-style enum; UNKNOWN__ stands in for raw values this client does not recognise.
 */
enum class AdPlacement(private val rawValue: String) :
    e {

    ABOVE_SEARCH("ABOVE_SEARCH"),

    BELOW_SEARCH("BELOW_SEARCH"),

    CAROUSEL_0("CAROUSEL_0"),

    CAROUSEL_1("CAROUSEL_1"),

    UNKNOWN__("UNKNOWN__");

    /**
     * Returns the raw value.
     *
     * @return The raw value.
     */
    override fun getRawValue(): String {
        return rawValue
    }

    companion object
}
