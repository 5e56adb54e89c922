/*
 * Moshi model holding one encid string, which toAction turns into a BotMessageOnAnimationEndAction
 * with the same value.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge.models.sdui

import com.dalrolio.android.conciergeactions.BotMessageOnAnimationEndAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotMessageOnAnimationEndActionV1(
    val encid: String
) {

    fun toAction() = BotMessageOnAnimationEndAction(encid)

}
