package com.dalrolio.android.featurelib.chaos.ui.components.countdown

import com.squareup.moshi.JsonClass
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosactionmapping.toChaosActions
import com.dalrolio.android.chaoshelpers.exhaustive
import com.dalrolio.android.collectionutils.emptyIfNull
import com.dalrolio.android.countdowndisplay.ChaosCountdownDisplayModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.TypographyToken
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1
import com.dalrolio.android.featurelib.chaos.ui.components.text.TextAlignment
import com.dalrolio.android.styledisplay.TextStyle

/**
 * Chaos V2 countdown
 *
 * @property expiresAt Timestamp at which the countdown will expire
 * @property prefixCountdownText - String to be prepended to the countdown before it expires
 * @property suffixCountdownText - String to be appended to the countdown before it expires
 * @property format - Timestamp format for the countdown.
 * @property textAlignment - Aligns the above and below text
 * @property style - The text style to apply to the component.  Defaults to body1 regular.
 * @property color - An optional color token which will be applied to the component.
 * @property onView - Array of actions to be executed when the countdown is displayed
 * @property onExpire - Array of actions to be executed when the countdown expires
 * @property margin - Optional space around the component.
 * @property textAfterExpiration - a text component to display after the countdown expires
 */
@JsonClass(generateAdapter = true)
data class ChaosCountdownV2(
    val expiresAt: Long,
    val format: String?,
    val textAfterExpiration: ChaosTextV1?,
    val prefixCountdownText: String?,
    val suffixCountdownText: String?,
    val textAlignment: String?,
    val style: String?,
    val color: String?,
    val onView: List<ChaosActionV1>?,
    val onExpire: List<ChaosActionV1>?,
    val margin: MarginV1?,
) {
    /**
     * The action mapper turns each action list into a single callback, so an empty list still
     * yields a callback.
     */
    fun toDisplayModel(actionMapper: (List<ChaosAction>) -> () -> Unit): ChaosCountdownDisplayModel {
        // A missing or unrecognised format falls back to DEFAULT rather than failing the whole
        // component.
        val countdownFormat = format?.let {
            CountdownFormat.values().find { rawValue -> rawValue.rawValue == format }.exhaustive(format)
                ?: CountdownFormat.DEFAULT
        } ?: CountdownFormat.DEFAULT
        val textComponent = textAfterExpiration?.toDisplayModel(actionMapper)
        // Absent prefix and suffix become empty strings so the display model never carries null
        // text.
        val upperCountdownText = prefixCountdownText ?: ""
        val lowerCountdownText = suffixCountdownText ?: ""
        val countdownTextAlignment = textAlignment?.let {
            // Alignment defaults to LEFT when absent; a present value is left to
            // TextAlignment.fromValue to resolve.
            TextAlignment.fromValue(it)
        } ?: TextAlignment.LEFT
        // An unknown or missing style falls back to body1 regular, as the property documentation
        // states.
        val typographyType = style?.let {
            TypographyToken.values().find { token -> token.rawValue == style }.exhaustive(style)?.let {
                TextStyle.TypographyWrapper(it)
            }
        } ?: TextStyle.TypographyWrapper(TypographyToken.BODY1_TEXT_REGULAR)
        // An unknown or missing color falls back to the BLACK_DARK token, so a color is always
        // set.
        val colorToken = color?.let {
            ColorToken.values().find { token -> token.rawValue == color }.exhaustive(color)?.let {
                com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosColor.ColorTokenWrapper(it)
            }
        } ?: com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosColor.ColorTokenWrapper(ColorToken.BLACK_DARK)
        // Null action lists are treated as empty, so onView and onExpire always get a callback.
        val displayOnView =
            actionMapper(toChaosActions(onView.emptyIfNull()))
        val displayOnExpire =
            actionMapper(toChaosActions(onExpire.emptyIfNull()))
        val margin = margin?.toMargin()
        return ChaosCountdownDisplayModel(
            expiresAt,
            countdownFormat,
            textComponent,
            upperCountdownText,
            lowerCountdownText,
            countdownTextAlignment,
            typographyType,
            colorToken,
            displayOnView,
            displayOnExpire,
            margin,
        )
    }
}
