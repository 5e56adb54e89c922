/*
 * Wraps the button payload with an optional margin and optional view actions, and turns the whole
 * into a ChaosButtonComponentModel for rendering.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.button

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosbuttons.ChaosButtonComponentModel
import com.dalrolio.android.chaosbuttons.ChaosButtonModel
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.IconPosition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChaosButtonV1(
  @field:Json(name = "data") val data: ChaosButtonDataV1,
  @field:Json(name = "margin") val margin: MarginV1?,
  @field:Json(name = "onView") val onView: List<ChaosActionV1>?
) {

  /**
   * Each absent or unrecognised raw value gets a default: type falls back to PRIMARY, iconPosition
   * to LEADING, isDisabled to false and size to STANDARD, so a type string that fromRawValue
   * cannot map still yields a primary button.
   */
  fun toButtonModel(actionMapper: (List<ChaosAction>) -> () -> Unit) =
      ChaosButtonComponentModel(
          model = ChaosButtonModel(
              text = data.text,
              type = ButtonType.Companion.fromRawValue(data.type) ?: ButtonType.PRIMARY,
              icon = data.icon?.toChaosIcon(actionMapper),
              iconPosition = data.iconPosition?.let { IconPosition.Companion.fromRawValue(it) }
                  ?: IconPosition.LEADING,
              isDisabled = data.isDisabled ?: false,
              size = data.size?.let { ButtonSize.Companion.fromRawValue(it) }
                  ?: ButtonSize.STANDARD,
              onButtonPress = actionMapper(ChaosActionConverter.toActions(data.onClick))
          ), margin = margin?.toMargin(), onView = if (onView != null) {
          // actionMapper builds the view callback right away from the converted actions; with no
          // onView list the model gets null and so has no callback.
          actionMapper(ChaosActionConverter.toActions(onView))
      } else {
          null
      }
      )
}
