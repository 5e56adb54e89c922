/*
 * A RecyclerView whose onTouchEvent always returns false, so it never consumes touches itself and
 * unhandled events go back to its parent.
 */
package com.dalrolio.android.home.bentocomponents.homefeed.cardcontainer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonScrollRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both constructors end here, and there is no Context-only constructor, so code that creates
     * it must pass attrs, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning false skips RecyclerView's own touch handling, including drag scrolling.
        return false
    }
}
