/*
 * Two logging event names for a floating button; toString returns each constant's event path.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.askanything

enum class AskAnythingBunsenLogEvent(private val eventName: String) {
    ASK_ANYTHING_FAB_VIEW("readerx/askanything/fab_view"),
    ASK_ANYTHING_FAB_CLICK("readerx/askanything/fab_click");

    override fun toString() = eventName
}
