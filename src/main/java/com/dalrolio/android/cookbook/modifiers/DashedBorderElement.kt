/*
 * Describes a dashed-border modifier to Compose. create builds a DashedBorderModifierNode from
 * color, shape and width. When a later element replaces this one and compares unequal, update
 * copies the three values onto the existing node instead of making a new one.
 */
package com.dalrolio.android.cookbook.modifiers

import androidx.compose.ui.graphics.Color
import com.dalrolio.android.modifiernodes.DashedBorderModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal class DashedBorderElement(
    val color: Color,
    val shape: Shape,
    val width: Dp
) : ModifierNodeElement<DashedBorderModifierNode>() {

    override fun create(): DashedBorderModifierNode = DashedBorderModifierNode(
        color = color,
        shape = shape,
        width = width
    )

    override fun update(node: DashedBorderModifierNode) {
        with(node) {
            this.color = this@DashedBorderElement.color
            this.shape = this@DashedBorderElement.shape
            this.width = this@DashedBorderElement.width
        }
    }

    override fun equals(other: Any?) = when (other) {
        !is DashedBorderElement -> false
        else -> color == other.color && shape == other.shape && width == other.width
    }

    /**
     * Combines the same three fields that equals compares, as color·31² + shape·31 + width, so
     * equal elements hash equally.
     */
    override fun hashCode(): Int = color.hashCode() * 31 * 31 + shape.hashCode() * 31 + width.hashCode()

    override fun toString(): String = "DashedBorderElement(color=$color, shape=$shape, width=${width})"
}
