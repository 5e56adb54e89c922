/*
 * Describes a shadow modifier to Compose, carrying a color, a shape, a blur radius and an optional
 * width and height. create builds a ShadowModifierNode from these five values. When an unequal
 * element replaces this one, update writes all five onto the existing node so that the node is
 * reused. equals and hashCode cover the same five fields, and that comparison decides whether
 * update runs.
 */
package com.dalrolio.android.cookbook.modifiers

import androidx.compose.ui.graphics.Color
import com.dalrolio.android.modifiernodes.ShadowModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal class ShadowElement(
    val color: Color,
    val shape: Shape,
    val blurRadius: Dp,
    val shadowWidth: Dp?,
    val shadowHeight: Dp?
) : ModifierNodeElement<ShadowModifierNode>() {

    override fun create(): ShadowModifierNode = ShadowModifierNode(
        color = color,
        shape = shape,
        blurRadius = blurRadius,
        shadowWidth = shadowWidth,
        shadowHeight = shadowHeight
    )

    override fun update(node: ShadowModifierNode) {
        with(node) {
            this.color = this@ShadowElement.color
            this.shape = this@ShadowElement.shape
            this.blurRadius = this@ShadowElement.blurRadius
            this.shadowWidth = this@ShadowElement.shadowWidth
            this.shadowHeight = this@ShadowElement.shadowHeight
        }
    }

    override fun equals(other: Any?) = when (other) {
        !is ShadowElement -> false
        else -> {
            this.color == other.color &&
                shape == other.shape &&
                blurRadius == other.blurRadius &&
                shadowWidth == other.shadowWidth &&
                shadowHeight == other.shadowHeight
        }
    }

    /**
     * Sums the five fields in powers of 31, with a null shadowWidth or shadowHeight counting as 0.
     * Since equals treats two nulls as equal, the hash stays consistent with equality.
     */
    override fun hashCode(): Int = color.hashCode() * 31 * 31 * 31 * 31 +
            shape.hashCode() * 31 * 31 * 31 +
            blurRadius.hashCode() * 31 * 31 +
            (shadowWidth?.hashCode() ?: 0) * 31 +
            (shadowHeight?.hashCode() ?: 0)

    override fun toString(): String = "ShadowElement(color=$color, shape=$shape, blurRadius=${blurRadius}" +
            ", shadowWidth=$shadowWidth, shadowHeight=$shadowHeight)"
}
