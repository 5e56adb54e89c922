package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

/**
 * This enum represents the size for business quicktip photos
 *
 *
 * @property[rawValue] the enum value as it's represented by the server.
 *
 */
enum class BusinessQuicktipPhotoSize(val rawValue: kotlin.String) {

    LARGE("LARGE"),

    MEDIUM("MEDIUM"),

    ORIGINAL("ORIGINAL"),

    SLIDESHOW("SLIDESHOW"),

    SMALL("SMALL"),

    SQUARE_1000("SQUARE_1000"),

    SQUARE_120("SQUARE_120"),

    SQUARE_168("SQUARE_168"),

    SQUARE_180("SQUARE_180"),

    SQUARE_258("SQUARE_258"),

    SQUARE_30("SQUARE_30"),

    SQUARE_300("SQUARE_300"),

    SQUARE_348("SQUARE_348"),

    SQUARE_60("SQUARE_60"),

    SQUARE_90("SQUARE_90"),

    SQUARE_LARGE("SQUARE_LARGE"),

    SQUARE_MEDIUM("SQUARE_MEDIUM"),

    SQUARE_SMALL("SQUARE_SMALL"),

    SQUARE_XSMALL("SQUARE_XSMALL"),

    XSMALL("XSMALL"),

    /** An enum value representing unknown enum values not defined in this schema. */
    UNKNOWN__("UNKNOWN__")
    /**
     * UNKNOWN__ takes any size string the server sends that is not listed above.
     */
    ;

    companion object {
        /**
         * Holds the twenty server sizes in declaration order without UNKNOWN__; add a new size
         * both here and as a constant, or it falls back to UNKNOWN__.
         */
        val type = EnumType("BusinessQuicktipPhotoSize", listOf("LARGE", "MEDIUM", "ORIGINAL", "SLIDESHOW", "SMALL", "SQUARE_1000", "SQUARE_120", "SQUARE_168", "SQUARE_180", "SQUARE_258", "SQUARE_30", "SQUARE_300", "SQUARE_348", "SQUARE_60", "SQUARE_90", "SQUARE_LARGE", "SQUARE_MEDIUM", "SQUARE_SMALL", "SQUARE_XSMALL", "XSMALL"))
    }
}
