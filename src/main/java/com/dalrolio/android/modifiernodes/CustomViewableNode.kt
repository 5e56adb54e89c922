package com.dalrolio.android.modifiernodes

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tells when its content has been seen: [onView] runs once the visible share of its area reaches
 * [percentAreaVisible] (0 to 100; any visible part when null) and has stayed so for
 * [minTimeVisible] milliseconds (at once when null). [onGone] runs when content that was seen
 * leaves the screen; coming back makes it count again.
 */
internal class CustomViewableNode(
    private var onView: () -> Unit,
    private var percentAreaVisible: Float?,
    private var minTimeVisible: Long?,
    private var onGone: (() -> Unit)?
) : Modifier.Node(), GlobalPositionAwareModifierNode {
    private var viewed = false
    private var pending: Job? = null

    fun initialize(onView: () -> Unit, percentAreaVisible: Float?, minTimeVisible: Long?, onGone: (() -> Unit)?) {
        this.onView = onView
        this.percentAreaVisible = percentAreaVisible
        this.minTimeVisible = minTimeVisible
        this.onGone = onGone
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val area = coordinates.size.width.toFloat() * coordinates.size.height
        val visible = coordinates.boundsInWindow().let { it.width * it.height }
        val percent = if (area > 0f) visible * 100f / area else 0f
        val threshold = percentAreaVisible
        if (if (threshold == null) percent > 0f else percent >= threshold) {
            onVisible()
        } else {
            onHidden()
        }
    }

    override fun onDetach() {
        onHidden()
    }

    private fun onVisible() {
        if (viewed || pending != null) return
        val wait = minTimeVisible ?: 0L
        if (wait <= 0L) {
            viewed = true
            onView()
            return
        }
        pending = coroutineScope.launch {
            delay(wait)
            pending = null
            viewed = true
            onView()
        }
    }

    private fun onHidden() {
        pending?.cancel()
        pending = null
        if (viewed) {
            viewed = false
            onGone?.invoke()
        }
    }
}
