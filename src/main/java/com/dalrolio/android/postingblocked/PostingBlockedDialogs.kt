package com.dalrolio.android.postingblocked

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.dalrolio.android.model.bizpage.network.SpamAlert
import com.dalrolio.android.reviewdialogs.PostingBlockedDialogListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet telling that posting about a business is paused: the alert's title and its body's markup. */
class PostingBlockedDialogs : BottomSheetDialogFragment() {

    /** Told when the sheet goes away. */
    var listener: PostingBlockedDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val alert = requireArguments().getParcelable<SpamAlert>(ARG_ALERT)!!
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = alert.title })
            addView(TextView(context).apply {
                text = HtmlCompat.fromHtml(alert.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
                movementMethod = LinkMovementMethod.getInstance()
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        private const val ARG_ALERT = "spam_alert"

        /** The sheet for [alert] about [businessId] ([reviewSource]: where the review was started; [isReview]: a review was being written). */
        @JvmStatic
        fun newInstance(businessId: String?, alert: SpamAlert, reviewSource: String?, isReview: Boolean) =
            PostingBlockedDialogs().apply {
                arguments = Bundle().apply {
                    putString("business_id", businessId)
                    putParcelable(ARG_ALERT, alert)
                    putString("review_source", reviewSource)
                    putBoolean("is_review", isReview)
                }
            }
    }
}
