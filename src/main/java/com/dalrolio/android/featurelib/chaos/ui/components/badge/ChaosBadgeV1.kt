/*
 * Describes one badge as decoded from JSON and turns it into the view model that the badge UI
 * consumes. toViewModel resolves each raw style string to a token and uses a fixed default when
 * the string is absent or the lookup returns null: red-dark background, no border, white text
 * colour, squared shape, small size and bold body3 text. The text passes through unchanged. The
 * optional dynamic text is observed through the property manager and mapped to strings. The onView
 * actions are converted and handed to actionMapper, which returns the callback stored in the view
 * model.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.badge

import com.dalrolio.android.chaosactionmapping.toChaosActions
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosbadge.ChaosBadgeContent
import com.dalrolio.android.chaosbadge.ChaosBadgeViewModel
import com.dalrolio.android.chaosproperties.ChaosPropertyManager
import com.dalrolio.android.chaosstyles.ChaosColor
import com.dalrolio.android.chaosstyles.ChaosTypography
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyV1
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.TypographyToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON adapter requires data, and decoding fails without it. The other three fields may be
 * null, and each null leaves the matching view model field null. For example, a badge that sets
 * only data.text shows that text on a small, squared, red-dark badge in white bold body3 with no
 * border. When dynamicText is set, each observed value is passed through toString, so a numeric
 * value 3 becomes the text "3".
 */
@JsonClass(generateAdapter = true)
public data class ChaosBadgeV1(
    @Json(name = "data")
    val data: ChaosBadgeDataV1,
    @Json(name = "dynamicText")
    val dynamicText: ChaosPropertyV1?,
    @Json(name = "margin")
    val margin: MarginV1?,
    @Json(name = "onView")
    val onView: List<ChaosActionV1>?
) {

    /**
     * Converts ChaosBadgeV1 to ChaosBadgeViewModel
     */
    public fun toViewModel(
            propertyManager: ChaosPropertyManager,
            actionMapper: (actions: List<ChaosAction>) -> () -> Unit
    ): ChaosBadgeViewModel {
        // Unknown raw values fall back to the defaults below.
        return ChaosBadgeViewModel(data = ChaosBadgeContent(
                backgroundColor = data.backgroundColor?.let { rawValue ->
                    ColorToken.fromRawValueWithDefaultFallback(rawValue)?.let { token -> ChaosColor.Token(token) }
                } ?: ChaosColor.Token(ColorToken.RED_DARK),
                borderColor = data.borderColor?.let { rawValue ->
                    ColorToken.fromRawValueWithDefaultFallback(rawValue)?.let { token -> ChaosColor.Token(token) }
                } ?: ChaosColor.None,
                color = data.color?.let { rawValue ->
                    ColorToken.fromRawValueWithDefaultFallback(rawValue)?.let { token -> ChaosColor.Token(token) }
                } ?: ChaosColor.Token(ColorToken.WHITE),
                shape = data.shape?.let { rawValue ->
                    BadgeShape.fromRawValueWithDefaultFallback(rawValue)
                } ?: BadgeShape.SQUARED,
                size = data.size?.let { rawValue ->
                    BadgeSize.fromRawValueWithDefaultFallback(rawValue)
                } ?: BadgeSize.SMALL,
                text = data.text,
                textStyle = data.textStyle?.let { rawValue ->
                    TypographyToken.fromRawValueWithDefaultFallback(rawValue)?.let { token ->
                        ChaosTypography.Token(token)
                    }
                } ?: ChaosTypography.Token(TypographyToken.BODY3_TEXT_BOLD)
        ),
                dynamicTextProperty = dynamicText?.let { property ->
                    propertyManager.observe(property.toProperty()).map { value -> value.toString() }
                },
                margin = margin?.toMargin(),
                onView = onView?.let { actions ->
                    actionMapper(toChaosActions(actions))
                })
    }
}
