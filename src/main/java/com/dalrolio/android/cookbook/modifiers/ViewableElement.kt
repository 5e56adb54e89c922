/*
 * Supplies a CustomViewableNode to Compose with a view callback, an optional gone callback and
 * optional visibility thresholds. create passes the four values to the node's constructor, and
 * update hands the same four to initialize on an existing node.
 */
package com.dalrolio.android.cookbook.modifiers

import com.dalrolio.android.modifiernodes.CustomViewableNode
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Node element of the custom viewable node
 */
internal class ViewableElement(
    val onView: () -> (Unit),
    val percentAreaVisible: Float?,
    val minTimeVisible: Long?,
    val onGone: (() -> Unit)?
) : ModifierNodeElement<CustomViewableNode>() {

    override fun create() = CustomViewableNode(
        onView = onView,
        percentAreaVisible = percentAreaVisible,
        minTimeVisible = minTimeVisible,
        onGone = onGone
    )

    override fun update(node: CustomViewableNode) {
        node.initialize(
            onView,
            percentAreaVisible,
            minTimeVisible,
            onGone
        )
    }

    override fun equals(other: Any?) = when (other) {
        !is ViewableElement -> false
        else -> {
            // onView and onGone are compared with ==, so two elements holding different lambda
            // objects count as unequal unless those objects define equality, and update then runs.
            this.onView == other.onView &&
                    percentAreaVisible == other.percentAreaVisible &&
                    minTimeVisible == other.minTimeVisible &&
                    onGone == other.onGone
        }
    }

    override fun hashCode(): Int {
        var result = onView.hashCode()
        // Standard 31-step accumulation over the fields that equals compares; each null optional
        // adds 0.
        result = 31 * result + (percentAreaVisible?.hashCode() ?: 0)
        result = 31 * result + (minTimeVisible?.hashCode() ?: 0)
        result = 31 * result + (onGone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ViewableElement(onView=$onView, percentAreaVisible=$percentAreaVisible" +
            ", minTimeVisible=$minTimeVisible, onGone=$onGone)"
}
