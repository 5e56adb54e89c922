/*
 * Pairs each of five scan-menu action constants with the string kept in its value property.
 */
package com.dalrolio.android.consumer.feature.scanmenu.utils

enum class ScanMenuActionType(val value: String) {
    APP_CLOSED("app_closed"),
    BACKGROUND("background"),
    FOREGROUND("foreground"),
    BACK_BUTTON("menu_ocr_back"),
    SCREEN_VIEW("menu_ocr_view")
}
