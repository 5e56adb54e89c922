/*
 * Content types keyed by lowercase wire strings, including an explicit NONE entry.
 */
package com.dalrolio.android.bizpageshared.connect

enum class Type(val value: String) {
    NONE("none"),
    EVENT("event"),
    MENU_CHANGE("menu_change"),
    PROMOTION("promotion"),
    GENERIC("generic"),
    COMMUNITY("community")
}
