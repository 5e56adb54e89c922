package com.dalrolio.android.shared.type

import com.dalrolio.android.f4.e

/**
 * UNKNOWN__ covers raw values outside the listed uploader kinds.
 */
enum class AdminBusinessPhotoUploader(private val rawValue: String) :
    e {

    BUSINESS("BUSINESS"),

    USER("USER"),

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
