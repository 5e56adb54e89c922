package com.dalrolio.android.chaosviews

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.chaoslayout.BorderLayoutCoordinates
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

/** A container's colours (colour tokens) and border (width and corner radius in dp). */
data class ChaosAppearance(
    val backgroundColor: ColorToken?,
    val borderColor: ColorToken?,
    val borderWidth: Int?,
    val cornerRadius: Int?,
)

/** [dp] density-independent pixels in pixels. */
fun Context.toPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/** The colour of [token]; null without one. */
fun resolveColor(token: ColorToken?, context: Context): Int? = token?.let { context.getColor(it.colorResId) }

/** [layout] takes the background colour; without one it is clear. */
fun ChaosAppearance.applyChaosAppearance(context: Context, layout: View) {
    val color = resolveColor(backgroundColor, context)
    if (color != null) layout.setBackgroundColor(color) else layout.background = null
}

/** The card's stroke takes the border's colour and width, its corners the radius. */
fun ChaosAppearance.applyBorderAppearance(card: MaterialCardView) {
    card.strokeColor = resolveColor(borderColor, card.context) ?: Color.TRANSPARENT
    card.strokeWidth = card.context.toPx(borderWidth ?: 0)
    card.radius = card.context.toPx(cornerRadius ?: 0).toFloat()
}

/** The card shows [color] when the model sets a background type; otherwise it is clear. */
fun MaterialCardView.configureForBackgroundType(hasBackgroundType: Boolean, color: Int?) {
    setCardBackgroundColor(if (hasBackgroundType && color != null) color else Color.TRANSPARENT)
}

/** The view spans its parent's width, or wraps its content. */
fun View.fillViewHorizontally(horizontallyFillable: Boolean) {
    val params = layoutParams ?: return
    params.width = if (horizontallyFillable) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = params
}

/** The card's margins are those of [coordinates]. */
fun MaterialCardView.applyBorderLayoutCoordinates(coordinates: BorderLayoutCoordinates?) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val margin = coordinates?.margin
    params.setMargins(
        context.toPx(margin?.leading ?: 0),
        context.toPx(margin?.top ?: 0),
        context.toPx(margin?.trailing ?: 0),
        context.toPx(margin?.bottom ?: 0),
    )
    layoutParams = params
}

/** The card's elevation, in dp; none is flat. */
fun MaterialCardView.applyElevation(elevation: Int?) {
    cardElevation = context.toPx(elevation ?: 0).toFloat()
}

/** The view's padding, in dp; none is no padding. */
fun View.applyPadding(padding: ChaosMargin?) {
    setPadding(
        context.toPx(padding?.leading ?: 0),
        context.toPx(padding?.top ?: 0),
        context.toPx(padding?.trailing ?: 0),
        context.toPx(padding?.bottom ?: 0),
    )
}
