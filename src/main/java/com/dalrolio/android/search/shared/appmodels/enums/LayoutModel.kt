/*
 * Enum of vertical or horizontal layout, each holding its apiString.
 */
package com.dalrolio.android.search.shared.appmodels.enums

public enum class LayoutModel(public val apiString: String) {

    VERTICAL("vertical"),
    HORIZONTAL("horizontal");

    public companion object
}
