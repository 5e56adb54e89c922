/*
 * Shows a card that starts in a default layout and can be swapped for a success layout. The
 * constructor inflates the default layout into this frame and caches its children in public
 * fields. showSuccessState later discards those children and inflates the success layout in their
 * place.
 */
package com.dalrolio.android.messaging.inbox

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.invisibiz.SignupClickListener

/**
 * A view representing a invisibiz component for GetMoreQuotes
 */
class GetMoreQuotesInvisibizItemView : FrameLayout {
    private var isShowingSuccess = false

    val button: CookbookButton
    val titleText: CookbookTextView
    val bodyText: CookbookTextView
    val addIcon: CookbookImageView
    val progressBar: ProgressBar
    val loadingText: CookbookTextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, GetMoreQuotesInvisibizItemView.DEFAULT_STYLE)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr) {
        inflate(context, R.layout.get_more_quotes_invisibiz_component, this)

        button = findViewById(R.id.button)
        titleText = findViewById(R.id.invisibiz_title_text)
        bodyText = findViewById(R.id.invisibiz_body_text)
        addIcon = findViewById(R.id.gmq_add_icon)
        progressBar = findViewById(R.id.invisibiz_progress_bar)
        loadingText = findViewById(R.id.loading_text)
    }

    /**
     * Update view to show the success state.
     */
    fun showSuccessState() {
        isShowingSuccess = true
        // Removing every child before inflating keeps the two layouts from stacking. After this,
        // cached fields such as button still point at the detached default views.
        removeAllViews()
        inflate(
                context,
                R.layout.get_more_quotes_invisibiz_component_success,
                this
        )
        // learn_more exists only in the success layout, so this lookup must follow the inflate
        // above.
        findViewById<CookbookTextView>(R.id.learn_more).setOnClickListener(SignupClickListener(this))
    }

    companion object {
        // default style for inflating
        private const val DEFAULT_STYLE = 0
    }
}
