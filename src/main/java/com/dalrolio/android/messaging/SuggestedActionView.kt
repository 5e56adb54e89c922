package com.dalrolio.android.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.suggestedactions.SuggestedActionClickHandler
import com.dalrolio.android.suggestedactions.SuggestedActionsBuilder
import com.dalrolio.android.messagingmodel.SuggestedAction
import com.dalrolio.android.messagingmodel.SuggestedActionsViewModel

/**
 * UI container widget for the suggested action card.
 */
internal class SuggestedActionView : LinearLayout {
    private var mViewModel: SuggestedActionsViewModel? = null
    /**
     * A single listener instance is shared by every row, and the rows are told apart by their
     * tags.
     */
    private val mSuggestedActionClickListener: View.OnClickListener = SuggestedActionClickHandler(this)
    private var mListener: SuggestedActionClickedListener? = null
    private var mSuggestedActionList: LinearLayout? = null
    private var mTitle: TextView? = null

    internal constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.suggested_action_view, this, true)
        mSuggestedActionList = findViewById(R.id.suggested_action_list)
        mTitle = findViewById(R.id.suggested_action_title)
    }

    /**
     * Sets which [SuggestedActionsViewModel] will be displayed by this [SuggestedActionView] and updates the view to show its [SuggestedAction]s.
     * When the view model carries no actions, they are built from its business id.
     */
    fun show(suggestedActions: SuggestedActionsViewModel) {
        mViewModel = suggestedActions
        mTitle?.setText(R.string.suggested_action_title)
        // Old rows are cleared first so that calling show() again replaces the rows instead of
        // adding duplicates.
        mSuggestedActionList?.removeAllViews()
        mViewModel?.apply {
            // A null action list falls back to actions built from the business id. An empty list
            // is kept as is, so no rows are added.
            val actions = actions ?: SuggestedActionsBuilder.build(context, businessId)
            val actionSize = actions.size
            for (i in 0 until actionSize) {
                val action = actions[i]
                // The list is passed only for layout params. Because the row is not attached here,
                // addView below adds it exactly once.
                val suggestedActionView = LayoutInflater.from(context).inflate(R.layout.suggested_action_row, mSuggestedActionList, false)
                suggestedActionView.findViewById<TextView>(R.id.suggested_action_emoji).apply {
                    text = action.emoji
                }
                suggestedActionView.findViewById<TextView>(R.id.suggested_action_text).apply {
                    text = action.message
                }
                suggestedActionView.apply {
                    // The row's position is stored as its tag so the one shared click listener can
                    // tell which action was tapped. The position matches the list built just
                    // above, so a tag is only meaningful for the most recent show() call.
                    tag = i
                    setOnClickListener(mSuggestedActionClickListener)
                }
                mSuggestedActionList?.addView(suggestedActionView)
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses the [SuggestedActionView] by hiding it.
     */
    fun dismiss() {
        visibility = View.GONE
    }

    /**
     * @param listener The [SuggestedActionClickedListener] to be notified when a [SuggestedAction] is clicked.
     */
    fun setSuggestedActionClickedListener(listener: SuggestedActionClickedListener) {
        mListener = listener
    }

    /**
     *  Interface that defines the callback for clicks to the suggested actions within [SuggestedActionView].
     */
    internal interface SuggestedActionClickedListener {
    }
}
