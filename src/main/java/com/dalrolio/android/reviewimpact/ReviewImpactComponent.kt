package com.dalrolio.android.reviewimpact

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.dialogs.ComponentBottomSheetFragment

/** The sheet telling the impact a review of the view model's kind has; its button closes it and tells [callbacks]. */
class ReviewImpactComponent(
    private val viewModel: ReviewImpactViewModel,
    private val callbacks: Callbacks,
) : ComponentBottomSheetFragment.Component {

    interface Callbacks {
        /** The sheet was read and closed. */
        fun onClosed()
    }

    override fun createView(context: Context, sheet: ComponentBottomSheetFragment): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = context.getString(R.string.review_impact_info, viewModel.componentType) })
            addView(Button(context).apply {
                setText(R.string.ok)
                setOnClickListener {
                    sheet.dismiss()
                    callbacks.onClosed()
                }
            })
        }
}
