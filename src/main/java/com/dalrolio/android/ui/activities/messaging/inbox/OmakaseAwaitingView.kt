/*
 * Inflates a layout into a ConstraintLayout that shows an awaiting title, a subtitle whose links
 * can be tapped, and an underlined back-to-search label whose clicks are passed to an optional
 * listener. Callers set the subtitle text and the listener after construction.
 */
package com.dalrolio.android.ui.activities.messaging.inbox

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.ui.R

/**
 * A view with an awaiting title, a subtitle that may contain links, and an underlined link back to search.
 */
class OmakaseAwaitingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    private val awaitingTitle: TextView
    private val awaitingSubtitle: TextView
    private val backToSearch: TextView
    /**
     * Optional; while it is null, clicks on the back-to-search label do nothing.
     */
    public var backToSearchListener: BackToSearchListener? = null

    init {
        inflate(context, R.layout.view_omakase_waitlist_awaiting_response, this)
        awaitingTitle = findViewById(R.id.await_title)
        awaitingSubtitle = findViewById(R.id.await_subtitle)
        // Without this movement method, clickable spans in the subtitle text would show but not
        // respond to taps.
        awaitingSubtitle.movementMethod = LinkMovementMethod.getInstance()
        backToSearch = findViewById(R.id.back_to_search)
        val spanned = SpannableString(context.getString(R.string.reservations_book_omakase_back_to_search))
        // The underline covers the whole string, from index 0 to its length.
        spanned.setSpan(UnderlineSpan(), 0, spanned.length, 0)
        backToSearch.text = spanned
        backToSearch.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (backToSearchListener != null) {
                    backToSearchListener!!.onBackToSearchClicked()
                }
            }
        })
    }

    public fun setSubtitle(value: CharSequence){
        awaitingSubtitle.text = value
    }
    interface BackToSearchListener {
        public fun onBackToSearchClicked()
    }
}
