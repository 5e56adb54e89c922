/*
 * Wraps an IntrinsicSize for height as a modifier element. create builds an IntrinsicHeightNode
 * from the stored height and enabled flag, and update writes the same two values into an existing
 * node so it can be reused.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.layeredcontainer

import androidx.compose.foundation.layout.IntrinsicSize
import com.dalrolio.android.inspection.InspectorInfoLambdas
import com.dalrolio.android.intrinsicnodes.IntrinsicHeightNode
import com.dalrolio.android.uinode.ModifierNodeElement

/**
 * Applies intrinsic height measurement when possible.
 */
private class IntrinsicHeightIfPossibleElement(
    private val height: IntrinsicSize,
    inspectorInfo: InspectorInfoLambdas.InspectorInfoLambda,
): ModifierNodeElement<IntrinsicHeightNode>() {

    /**
     * Fixed to true, so every node this element creates or updates is enabled, and equality in
     * practice depends on height alone.
     */
    private val enabled: Boolean = true

    override fun create() = IntrinsicHeightNode(height, enabled)

    override fun update(node: IntrinsicHeightNode) {
        node.height = height
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equality covers exactly the two fields update copies, and hashCode combines the same
        // fields with the usual 31 multiplier, so equal elements hash alike.
        val otherModifierElement = other as? IntrinsicHeightIfPossibleElement ?: return false
        return height == otherModifierElement.height &&
                enabled == otherModifierElement.enabled
    }

    override fun hashCode(): Int {
        var result = height.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
