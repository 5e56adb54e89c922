/*
 * Ad placement positions relative to search, each mapped to its raw string, plus an UNKNOWN__
 * entry.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class AdPlacement(override val rawValue: String) :
    EnumValue {

    ABOVE_SEARCH("ABOVE_SEARCH"),

    BELOW_SEARCH("BELOW_SEARCH"),

    CAROUSEL_0("CAROUSEL_0"),

    CAROUSEL_1("CAROUSEL_1"),

    UNKNOWN__("UNKNOWN__");


    companion object
}
