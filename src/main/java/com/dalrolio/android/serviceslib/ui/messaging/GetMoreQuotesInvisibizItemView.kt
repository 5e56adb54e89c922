/*
 * A custom FrameLayout that shows one inflated card in a prompt, success or error look. Each show
 * method removes all children, adds the same rootView back, then sets button and body visibility,
 * icon, tint and texts. A later call overwrites everything the earlier one set except the body
 * text, which showError hides rather than changes.
 */
package com.dalrolio.android.serviceslib.ui.messaging

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.h8.v

/**
 *  This view reflects the Get More Quotes Invisibiz component.  It can show a prompt state,
 *  a success state and an error state.  At creation, it will enter the prompt state.
 */

class GetMoreQuotesInvisibizItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE_ATTR) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot false so the show methods decide when it is attached. The child
     * views below are found in it once and reused by every state.
     */
    private var rootView: View = LayoutInflater.from(context).inflate(R.layout.get_more_quotes_invisibiz_component, this, false)
    private var loadingView: View = LayoutInflater.from(context).inflate(R.layout.get_more_quotes_invisibiz_component_loading, this, false)
    private var sendRequestButton = rootView.findViewById<CookbookButton>(R.id.send_request)
    private var learnMoreButton = rootView.findViewById<CookbookButton>(R.id.learn_more)
    private var iconImage = rootView.findViewById<CookbookImageView>(R.id.gmq_add_icon)
    private var isLoading = false
    private var titleText = rootView.findViewById<CookbookTextView>(R.id.invisibiz_title_text)
    private var bodyText = rootView.findViewById<CookbookTextView>(R.id.invisibiz_body_text)

    init {
        // The listener is set only once, because rootView and its buttons are reused by every
        // state.
        learnMoreButton.setOnClickListener(v(this, 3))
        showPrompt()
    }

    fun showPrompt() {
        isLoading = false
        // Removing first matters because rootView may still have this view as its parent from an
        // earlier show call, and addView throws for a child that already has a parent.
        removeAllViews()
        this.addView(rootView)
        sendRequestButton.visibility = VISIBLE
        learnMoreButton.visibility = GONE
        bodyText.visibility = VISIBLE
        iconImage.setImageResource(R.drawable.svg_illustrations_40x40_new_v2)
        // Clears the red tint that showError may have left, so the illustration shows in its own
        // colors.
        iconImage.clearColorFilter()
        titleText.setText(R.string.want_more_options_to_compare)
        bodyText.setText(R.string.match_with_businesses_start_project)
    }

    fun showError() {
        isLoading = false
        removeAllViews()
        addView(rootView)
        sendRequestButton.visibility = GONE
        learnMoreButton.visibility = GONE
        // The body text keeps whatever the last state set but stays hidden, so only the title
        // shows.
        bodyText.visibility = GONE
        iconImage.setImageResource(R.drawable.exclamation_v2_24x24)
        // SRC_IN paints the dark red over the icon's opaque pixels and keeps its shape.
        iconImage.setColorFilter(ContextCompat.getColor(context, R.color.core_color_ui_red_dark), PorterDuff.Mode.SRC_IN)
        titleText.setText(R.string.whoops_something_wrong)
    }

    fun showSuccess() {
        isLoading = false
        removeAllViews()
        addView(rootView)
        sendRequestButton.visibility = GONE
        // Only the success state shows learn more, in place of the send-request button.
        learnMoreButton.visibility = VISIBLE
        bodyText.visibility = VISIBLE
        iconImage.setImageResource(R.drawable.svg_illustrations_40x40_checkmark_v2)
        iconImage.clearColorFilter()
        titleText.setText(R.string.raq_success_request_sent)
        bodyText.setText(R.string.more_quotes_coming_body)
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
