package com.dalrolio.android.cookbook.shimmer

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import com.dalrolio.android.shimmer.ShimmerNode

/**
 * Modifier element for the shimmer loading effect.
 */
internal class ShimmerElement(private val progress: Dp) : ModifierNodeElement<ShimmerNode>() {
    override fun create(): ShimmerNode = ShimmerNode(progress)

    /**
     * A new progress value makes a new element that compares unequal, and the node kept takes it.
     */
    override fun update(node: ShimmerNode) {
        node.progress = progress
    }

    override fun equals(other: Any?): Boolean {
        return other is ShimmerElement && other.progress == progress
    }

    override fun hashCode(): Int {
        return progress.hashCode()
    }
}
