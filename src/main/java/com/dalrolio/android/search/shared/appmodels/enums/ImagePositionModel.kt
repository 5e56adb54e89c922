/*
 * Enum of image positions, each carrying its lowercase API string.
 */
package com.dalrolio.android.search.shared.appmodels.enums

public enum class ImagePositionModel(public val apiString: String) {

    TOP("top"),
    TRAILING_TITLE("trailing_title");

    public companion object
}
