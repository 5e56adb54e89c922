/*
 * Moshi model for a quick reply carrying its text, which toAction turns into a QuickReplyAction
 * with the same text.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge.models.sdui

import com.dalrolio.android.conciergeactions.QuickReplyAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickReplyActionV1(
    val text: String
) {
    fun toAction() = QuickReplyAction(text)
}
