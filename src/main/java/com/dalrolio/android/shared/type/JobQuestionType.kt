package com.dalrolio.android.shared.type

import com.dalrolio.android.f4.e

/**
 * Raw values match constant names; UNKNOWN__ catches unlisted question types.
 */
enum class JobQuestionType(private val rawValue: String) :
    e {

    ATOMIC("ATOMIC"),

    CHECKBOX("CHECKBOX"),

    RADIO("RADIO"),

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
