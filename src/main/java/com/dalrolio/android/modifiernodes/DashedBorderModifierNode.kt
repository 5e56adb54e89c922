package com.dalrolio.android.modifiernodes

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed outline of [shape] over the content, [width] thick in [color]. Dashes and gaps
 * are three stroke widths long. A changed property redraws the node.
 */
internal class DashedBorderModifierNode(color: Color, shape: Shape, width: Dp) : Modifier.Node(), DrawModifierNode {
    var color = color
        set(value) { field = value; invalidateDraw() }
    var shape = shape
        set(value) { field = value; invalidateDraw() }
    var width = width
        set(value) { field = value; invalidateDraw() }

    override fun ContentDrawScope.draw() {
        drawContent()
        val strokeWidth = width.toPx()
        // The stroke straddles the outline, so the outline is inset by half a stroke to stay inside.
        val inset = strokeWidth / 2
        val outline = shape.createOutline(size.copy(size.width - strokeWidth, size.height - strokeWidth), layoutDirection, this)
        val path = Path().apply { addOutline(outline); translate(Offset(inset, inset)) }
        val dash = strokeWidth * 3
        drawPath(path, color, style = Stroke(width = strokeWidth, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash))))
    }
}
