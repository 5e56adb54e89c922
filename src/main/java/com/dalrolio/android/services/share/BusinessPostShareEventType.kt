/*
 * Pairs each business post share event with the string value it is sent as.
 */
package com.dalrolio.android.services.share

enum class BusinessPostShareEventType(val value: String) {
    BUTTON_TAPPED("button_tapped"),
    METHOD_TAPPED("method_tapped")
}
