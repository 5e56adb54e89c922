/*
 * Shows a list of suggested actions and reports a tap on one of them to a listener. The layout is
 * inflated into this LinearLayout when the view is built. The click handler reads the tapped
 * child's Int tag as a position. It takes the view model's suggestedActions if present, otherwise
 * it converts the quick reply options into actions, and passes the action at that position to the
 * listener.
 */
package com.dalrolio.android.ui.activities.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.model.app.SuggestedAction
import com.dalrolio.android.model.app.SuggestedActionsViewModel
import com.dalrolio.android.R.layout as LayoutIds
import com.dalrolio.android.R.id as ViewIds

/*
    This is a view that will contain a list of suggested actions
*/
class SuggestedActionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var mViewModel: SuggestedActionsViewModel? = null
    private var mSuggestedActionList: LinearLayout? = null
    private var mTitle: TextView? = null
    private var listener: SuggestedActionClickedListener? = null
    private val mSuggestedActionClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // The tag must be an Int position; a missing or non-Int tag makes the tap do nothing.
            val position = view.tag as? Int
            if (position != null) {
                // Without suggested actions, they are built from the quick reply options
                val suggestedActions = mViewModel?.suggestedActions
                    ?: mViewModel?.quickReplyOptions?.let {
                        QuickReplyOptionsConverter.toSuggestedActions(view.context, it)
                    }
                if (suggestedActions != null) {
                    // The tag indexes this resolved list, so tag 2 sends the third action; nothing
                    // happens when no listener is set.
                    listener?.onSuggestedActionClicked(suggestedActions[position])
                }
            }
        }
    }

    interface SuggestedActionClickedListener {
        fun onSuggestedActionClicked(action: SuggestedAction)
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the two
     * lookups below can find them.
     */
    init {
        var inflater = LayoutInflater.from(getContext())
        inflater.inflate(LayoutIds.suggested_action_view, this, true)

        this.mSuggestedActionList = findViewById(ViewIds.suggested_action_list)
        this.mTitle = findViewById(ViewIds.suggested_action_title)
    }
}
