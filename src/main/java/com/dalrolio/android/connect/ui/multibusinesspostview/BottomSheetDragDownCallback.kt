package com.dalrolio.android.connect.ui.multibusinesspostview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A sheet dragged down settles open again: the viewer closes through its own close button and
 * taps, and a hidden sheet would leave its dialog up with nothing to show.
 */
class BottomSheetDragDownCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
