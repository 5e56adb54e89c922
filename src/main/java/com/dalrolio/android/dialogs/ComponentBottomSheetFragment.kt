package com.dalrolio.android.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows one component, with [paddingDp] around it. */
class ComponentBottomSheetFragment : BottomSheetDialogFragment() {

    /** What a sheet shows: its view, and the sheet to close when it is done. */
    interface Component {
        fun createView(context: Context, sheet: ComponentBottomSheetFragment): View
    }

    private var component: Component? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A sheet rebuilt without its component (after the process died) closes itself.
        val shown = component ?: return null.also { dismissAllowingStateLoss() }
        val padding = (requireArguments().getInt(ARG_PADDING_DP) * resources.displayMetrics.density).toInt()
        return FrameLayout(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            addView(shown.createView(context, this@ComponentBottomSheetFragment))
        }
    }

    companion object {
        private const val ARG_PADDING_DP = "padding_dp"

        @JvmStatic
        fun newInstance(component: Component, context: Context, paddingDp: Int): ComponentBottomSheetFragment =
            ComponentBottomSheetFragment().also {
                it.component = component
                it.arguments = Bundle().apply { putInt(ARG_PADDING_DP, paddingDp) }
            }
    }
}
