/*
 * Review text field that adjusts its accessibility text and limits automatic scrolling. When
 * accessibility info is supplied, it gets the review composer description: as the text when the
 * node's text equals its hint, and as the hint otherwise. A touch sets a flag that lets the next
 * scrollTo through. Without a touch, scrollTo is ignored while the selected lines stay inside the
 * visible area.
 */
package com.dalrolio.android.ui.activities.reviews.war

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatEditText
import com.dalrolio.android.R

public class WriteReviewEditText : AppCompatEditText {
    /**
     * Set by every touch and cleared by the next scrollTo that goes through, so one touch allows
     * one scroll.
     */
    private var userTouched: Boolean = false

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val hintText: CharSequence = getResources().getText(R.string.review_composer_content_description)
        // When the node's text equals its hint, the description replaces the text and the hint is
        // cleared.
        if (info?.getText() != null && info.getText() == info.getHintText()) {
            info.setHintText(null)
            info.setText(hintText)
        } else {
            info?.setHintText(hintText)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        this.userTouched = true
        return super.onTouchEvent(event)
    }

    override fun scrollTo(x: Int, y: Int) {
        val minSelection: Int = Math.min(getSelectionStart(), getSelectionEnd())
        val minLine: Int = getLayout().getLineForOffset(minSelection)
        // The top of the first selected line is its baseline plus its ascent, which is negative.
        // For example, baseline 40 with ascent -30 gives 10.
        val minLineHeight: Int = getLayout().getLineBaseline(minLine) + getLayout().getLineAscent(minLine)
        val maxSelection: Int = Math.max(getSelectionStart(), getSelectionEnd())
        val maxLine: Int = getLayout().getLineForOffset(maxSelection)
        val maxLineHeight: Int = getLayout().getLineBaseline(maxLine)
        // A scroll is needed when the view has scrolled past the top of the first selected line,
        // or the last selected line's baseline lies below the visible bottom, which is height plus
        // scrollY.
        val shouldScroll: Boolean = getScrollY() > minLineHeight || maxLineHeight > getHeight() + getScrollY()
        // Keeps the position while the selection is fully visible, unless the user touched the field
        if (shouldScroll || this.userTouched) {
            this.userTouched = false
            super.scrollTo(x, y)
        }
    }
}
