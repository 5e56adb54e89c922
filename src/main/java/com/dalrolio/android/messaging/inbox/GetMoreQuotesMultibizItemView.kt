package com.dalrolio.android.messaging.inbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookIcon
import com.dalrolio.android.cookbook.CookbookTextView

/**
 * View for the get more quotes multibiz suggested business item
 *
 * @param context The context the view runs in
 * @param attributeSet The attributes of the xml tag that is inflating the View
 * @param defStyleAttributes An attribute in the current theme that contains a reference to a style
 *        resource that supplies default values for the View.
 */
class GetMoreQuotesMultibizItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttributes: Int = DEFAULT_FLAGS)
    : FrameLayout(context, attributeSet, defStyleAttributes) {

    val businessPassport: CookbookBusinessPassport
    val button: View
    val sendText: CookbookTextView
    val successText: CookbookTextView
    val checkMark: CookbookIcon
    val progressBar: ProgressBar
    var sending = false

    init {
        // Inflating attaches the layout to this view. The lookups below must come after it, or
        // they find nothing.
        View.inflate(context, R.layout.get_more_quotes_multibiz_suggested_business, this)
        businessPassport = findViewById(R.id.business_passport)
        button = findViewById(R.id.button)
        sendText = findViewById(R.id.send_text)
        successText = findViewById(R.id.success_text)
        checkMark = findViewById(R.id.check_mark)
        progressBar = findViewById(R.id.multibiz_progress_bar)
    }

    /**
     * Returns the item to its idle state: sending is cleared, only the send text is visible, and
     * the button is raised above its siblings.
     */
    fun showSendButton() {
        sending = false
        sendText.visibility = View.VISIBLE
        // bringToFront reorders children so the button draws on top and receives touches first.
        button.bringToFront()
        successText.visibility = View.GONE
        checkMark.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    private companion object {
        /**
         * Zero means no default style attribute is applied.
         */
        const val DEFAULT_FLAGS = 0
    }
}
