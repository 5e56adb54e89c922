package com.dalrolio.android.shared.type

import com.dalrolio.android.f4.e

/**
 * UNKNOWN__ covers any lead status outside the listed values.
 */
enum class LeadStatusType(private val rawValue: String) :
    e {

    CONTACTED("CONTACTED"),

    NEW("NEW"),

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
