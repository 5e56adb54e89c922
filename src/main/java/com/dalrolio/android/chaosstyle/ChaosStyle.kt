package com.dalrolio.android.chaosstyle

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.dalrolio.android.chaosviews.toPx
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.google.android.material.card.MaterialCardView

/** A container's border: its colour token, width and corner radius (dp). */
data class ChaosBorderStyle(val color: ColorToken?, val width: Int?, val cornerRadius: Int?)

/** The inside of a container: its background colour token and padding (dp). */
data class ChaosLayoutStyle(val backgroundColor: ColorToken?, val padding: ChaosMargin?)

/** The place of a container's view in its row: its margin (dp). */
data class ChaosViewStyle(val margin: ChaosMargin?)

/** The colour of [color]; clear without one. */
fun resolve(color: ColorToken?, context: Context): Int = color?.let { context.getColor(it.colorResId) } ?: Color.TRANSPARENT

/** [layout] is clipped to the border's rounded corners, so its background stays inside the border. */
fun applyBorder(border: ChaosBorderStyle, context: Context, layout: View) {
    val radius = context.toPx(border.cornerRadius ?: 0).toFloat()
    layout.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    layout.clipToOutline = radius > 0
}

/** [layout] takes the style's background colour and padding. */
fun applyLayoutStyle(layout: View, style: ChaosLayoutStyle) {
    val color = style.backgroundColor
    if (color != null) layout.setBackgroundColor(resolve(color, layout.context)) else layout.background = null
    val padding = style.padding
    val context = layout.context
    layout.setPadding(
        context.toPx(padding?.leading ?: 0),
        context.toPx(padding?.top ?: 0),
        context.toPx(padding?.trailing ?: 0),
        context.toPx(padding?.bottom ?: 0),
    )
}

/** [view] takes the style's margin. */
fun applyViewStyle(view: View, style: ChaosViewStyle) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val context = view.context
    params.setMargins(
        context.toPx(style.margin?.leading ?: 0),
        context.toPx(style.margin?.top ?: 0),
        context.toPx(style.margin?.trailing ?: 0),
        context.toPx(style.margin?.bottom ?: 0),
    )
    view.layoutParams = params
}

/** The card casts a shadow of [shadowColor] when it should have one, and is flat otherwise. */
fun applyCardShadow(card: MaterialCardView, shouldHaveShadow: Boolean, shadowColor: Int) {
    card.cardElevation = if (shouldHaveShadow) card.context.toPx(CARD_SHADOW_ELEVATION).toFloat() else 0f
    if (shouldHaveShadow && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        card.outlineSpotShadowColor = shadowColor
        card.outlineAmbientShadowColor = shadowColor
    }
}

/** The card's stroke and corners are those of the border. */
fun applyCardBorder(border: ChaosBorderStyle, card: MaterialCardView) {
    card.strokeColor = resolve(border.color, card.context)
    card.strokeWidth = card.context.toPx(border.width ?: 0)
    card.radius = card.context.toPx(border.cornerRadius ?: 0).toFloat()
}

private const val CARD_SHADOW_ELEVATION = 4

/** Resolves colour tokens. */
object ChaosColorResolver {
    fun resolve(color: ColorToken?, context: Context): Int = com.dalrolio.android.chaosstyle.resolve(color, context)
}

/** Styles a container's card and its border layout, one part at a time. */
object ChaosStyleBinder {
    fun applyBorderStyle(border: ChaosBorderStyle, context: Context, layout: View) = applyBorder(border, context, layout)

    /** A card without a border is clear and flat; the parts applied after it draw the rest. */
    fun setBorderEnabled(card: MaterialCardView, enabled: Boolean) {
        if (!enabled) {
            card.setCardBackgroundColor(Color.TRANSPARENT)
            card.cardElevation = 0f
        }
    }

    fun applyBackground(card: MaterialCardView, background: ColorToken?) {
        if (background != null) card.setCardBackgroundColor(resolve(background, card.context))
    }

    fun applyBorderColor(card: MaterialCardView, hasBorderColor: Boolean, color: Int) {
        card.strokeColor = if (hasBorderColor) color else Color.TRANSPARENT
    }

    fun applyBorderWidth(border: ChaosBorderStyle, card: MaterialCardView) {
        card.strokeWidth = card.context.toPx(border.width ?: 0)
    }

    fun applyCornerRadius(card: MaterialCardView, cornerRadius: Int?) {
        card.radius = card.context.toPx(cornerRadius ?: 0).toFloat()
    }

    /** The view's elevation, in dp; none is flat. */
    fun applyElevation(view: View, elevation: Int?) {
        view.elevation = view.context.toPx(elevation ?: 0).toFloat()
    }
}
