package com.dalrolio.android.cookbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet showing the layout [layoutId]; with [expandOnOpen] it opens fully expanded.
 */
abstract class CookbookBottomSheetFragment : BottomSheetDialogFragment() {

    abstract val layoutId: Int

    var expandOnOpen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false).also { onContentViewCreated(it) }

    /** Called with the content view once it is inflated. */
    open fun onContentViewCreated(view: View) = Unit

    override fun onStart() {
        super.onStart()
        if (expandOnOpen) {
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
