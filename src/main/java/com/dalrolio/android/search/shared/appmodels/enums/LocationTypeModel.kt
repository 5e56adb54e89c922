/*
 * Enum of location kinds, each holding a lowercase apiString, including an UNKNOWN value.
 */
package com.dalrolio.android.search.shared.appmodels.enums

public enum class LocationTypeModel(public val apiString: String) {

    BOUNDING_BOX("bounding_box"),
    POINT("point"),
    LOCATION("location"),
    UNKNOWN("unknown");

    public companion object
}
