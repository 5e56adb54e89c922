package com.dalrolio.android.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import com.dalrolio.android.R

/**
 * Paints the node's area as a shimmer placeholder, as [ShimmerShader] does for views: the base
 * grey with a lighter band one width wide whose right edge sits [progress] from the left.
 */
class ShimmerNode(internal var progress: Dp) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
    override fun ContentDrawScope.draw() {
        val context = currentValueOf(LocalContext)
        val base = Color(ContextCompat.getColor(context, R.color.gray_light_interface))
        val highlight = Color(ContextCompat.getColor(context, R.color.gray_extra_light_interface))
        val end = progress.toPx()
        val brush = Brush.linearGradient(listOf(base, highlight, base), Offset(end - size.width, 0f), Offset(end, 0f))
        drawRect(brush)
    }
}
