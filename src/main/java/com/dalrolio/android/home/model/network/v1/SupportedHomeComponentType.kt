/*
 * Maps home component type strings to enum constants and falls back to UNSUPPORTED for any string
 * that matches no constant.
 */
package com.dalrolio.android.home.model.network.v1

/**
 * Home component types that are supported, with their string values.
 */
enum class SupportedHomeComponentType(
    val stringVal: String
) {
    BANNER("banner"),
    CAROUSEL("carousel"),
    CONTRIBUTION_CAROUSEL("contribution_carousel"),
    GROUP_SECTION_HEADER("group_section_header"),
    UNSUPPORTED("unsupported");

    companion object {
        /**
         * This is a linear, case-sensitive scan over all constants: "Banner" or an empty string
         * yields UNSUPPORTED, and "unsupported" itself also matches UNSUPPORTED.
         */
        fun fromStringVal(string: String): SupportedHomeComponentType {
            for (i in values()) {
                if (i.stringVal == string) {
                    return i
                }
            }

            return UNSUPPORTED
        }
    }
}
