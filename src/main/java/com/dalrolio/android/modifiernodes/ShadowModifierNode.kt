package com.dalrolio.android.modifiernodes

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp

/**
 * Draws a shadow of [shape] in [color] behind the content, blurred by [blurRadius]. The shadow is
 * [shadowWidth] by [shadowHeight] (the content's size where null), centred on the content.
 */
internal class ShadowModifierNode(
    color: Color,
    shape: Shape,
    blurRadius: Dp,
    shadowWidth: Dp?,
    shadowHeight: Dp?
) : Modifier.Node(), DrawModifierNode {
    var color = color
        set(value) { field = value; invalidateDraw() }
    var shape = shape
        set(value) { field = value; invalidateDraw() }
    var blurRadius = blurRadius
        set(value) { field = value; invalidateDraw() }
    var shadowWidth = shadowWidth
        set(value) { field = value; invalidateDraw() }
    var shadowHeight = shadowHeight
        set(value) { field = value; invalidateDraw() }

    override fun ContentDrawScope.draw() {
        val shadowSize = Size(shadowWidth?.toPx() ?: size.width, shadowHeight?.toPx() ?: size.height)
        val outline = shape.createOutline(shadowSize, layoutDirection, this)
        val paint = Paint().also { it.color = color }
        val radius = blurRadius.toPx()
        if (radius > 0f) {
            paint.asFrameworkPaint().maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        }
        drawIntoCanvas { canvas ->
            canvas.save()
            canvas.translate((size.width - shadowSize.width) / 2, (size.height - shadowSize.height) / 2)
            canvas.drawOutline(outline, paint)
            canvas.restore()
        }
        drawContent()
    }
}
