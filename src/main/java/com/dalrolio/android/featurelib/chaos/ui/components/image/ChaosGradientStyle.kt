/*
 * Lists the gradient placements, each paired with its string value.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.image

enum class ChaosGradientStyle(val value: String) {
    Top("top"),
    Bottom("bottom"),
    TopAndBottom("top-and-bottom");

    companion object
}
