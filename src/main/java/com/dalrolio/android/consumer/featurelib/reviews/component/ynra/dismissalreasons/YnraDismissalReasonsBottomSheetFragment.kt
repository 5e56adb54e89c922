package com.dalrolio.android.consumer.featurelib.reviews.component.ynra.dismissalreasons

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks why the user won't review the business of "arg_business_id" (suggested from
 * "arg_review_source"); the answer sent is told to the "arg_callback".
 */
class YnraDismissalReasonsBottomSheetFragment : BottomSheetDialogFragment() {

    /** Told the reason was sent. */
    interface Callback : Parcelable {
        fun onReasonSubmitted()
    }

    /** Restored (turned, or after the process died), it closes: its callback was the screen that showed it. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.submit)
            setOnClickListener {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Callback>("arg_callback")?.onReasonSubmitted()
                dismiss()
            }
        }

    /** Shows the sheet over the screen of [context]. */
    fun showIn(context: Context) {
        (context as? FragmentActivity)?.let { show(it.supportFragmentManager, "YnraDismissalReasonsBottomSheetFragment") }
    }
}
