package com.dalrolio.android.cookbook.shimmer

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import com.dalrolio.android.shimmer.ShimmerNode

/**
 * Modifier element for the shimmer loading effect.
 */
internal class ShimmerElement(private val progress: Dp) : ModifierNodeElement<ShimmerNode>() {
    /**
     * Progress is fixed when the node is created, since update below leaves an existing node
     * untouched.
     */
    override fun create(): ShimmerNode = ShimmerNode(progress)

    /**
     * Leaves the node as it is; a new progress value makes a new element that compares unequal.
     */
    override fun update(node: ShimmerNode) {}

    override fun equals(other: Any?): Boolean {
        return other is ShimmerElement && other.progress == progress
    }

    override fun hashCode(): Int {
        return progress.hashCode()
    }
}
