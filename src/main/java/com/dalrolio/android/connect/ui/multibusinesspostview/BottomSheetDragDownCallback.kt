package com.dalrolio.android.connect.ui.multibusinesspostview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A sheet dragged down doesn't rest half open: once it settles collapsed it is hidden. */
class BottomSheetDragDownCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
