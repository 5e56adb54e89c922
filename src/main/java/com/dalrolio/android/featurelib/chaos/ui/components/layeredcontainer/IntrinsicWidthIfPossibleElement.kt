/*
 * Wraps an IntrinsicSize for width as a modifier element. create builds an IntrinsicWidthNode from
 * the stored width and enabled flag, and update writes the same two values into an existing node
 * so it can be reused.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.layeredcontainer

import androidx.compose.foundation.layout.IntrinsicSize
import com.dalrolio.android.inspection.InspectorInfoLambdas
import com.dalrolio.android.intrinsicnodes.IntrinsicWidthNode
import com.dalrolio.android.uinode.ModifierNodeElement

/**
 * Applies intrinsic width measurement when possible.
 */
private class IntrinsicWidthIfPossibleElement(
    private val width: IntrinsicSize,
    inspectorInfo: InspectorInfoLambdas.InspectorInfoLambda,
): ModifierNodeElement<IntrinsicWidthNode>() {

    /**
     * Fixed to true, so every node this element creates or updates is enabled, and equality in
     * practice depends on width alone.
     */
    private val enabled: Boolean = true

    override fun create() = IntrinsicWidthNode(width, enabled)

    override fun update(node: IntrinsicWidthNode) {
        node.width = width
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equality covers exactly the two fields update copies, and hashCode combines the same
        // fields with the usual 31 multiplier, so equal elements hash alike.
        val otherModifierElement = other as? IntrinsicWidthIfPossibleElement ?: return false
        return width == otherModifierElement.width &&
                enabled == otherModifierElement.enabled
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
