package com.dalrolio.android.consumer.feature.war.ui.war

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatEditText
import com.dalrolio.android.R
import com.dalrolio.android.consumer.feature.war.ui.war.warsignals.WarSignalsManager

/**
 * An EditText specially designed for review content that provides hooks to listen for changes
 * within the text. Specifically, changes in text selection performed by the user declared
 * explicitly through long tapping or dragging; changes in text selection using the copy, paste,
 * and undo menu.
 */
class WriteReviewEditText : AppCompatEditText {

    /**
     * Listener for specifically defined actions on the EditText.
     */
    interface Listener {
        /**
         * nonEmptyText is null when the selection is empty, otherwise equal to selectedText.
         */
        fun onSelectionTextChanged(selectedText: String, nonEmptyText: String?)

        fun onContextMenuAction(type: WarSignalsManager.EventType)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    var touched = false

    var listener: Listener? = null

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val contentDescription = resources.getText(R.string.review_composer_content_description)
        // When the node text is only the hint, the hint is cleared and the description becomes the
        // text, so the hint is not read twice.
        if (info?.text != null && info.text == info.hintText) {
            info.hintText = null
            info.text = contentDescription
        } else {
            info?.hintText = contentDescription
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        try {
            // Offsets can lie past the current text, which makes subSequence throw; that case is
            // swallowed below.
            val selectedText = text?.subSequence(selStart, selEnd)?.toString() ?: return
            listener?.onSelectionTextChanged(selectedText, selectedText.ifEmpty { null })
        } catch (e: IndexOutOfBoundsException) {
            // Ignore selection offsets outside the current text.
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Only copy, paste, plain-text paste and undo are reported; cut, redo and anything else
        // pass through without a listener call.
        val eventType = when (id) {
            android.R.id.cut -> null
            android.R.id.copy -> WarSignalsManager.EventType.COPY
            android.R.id.paste -> WarSignalsManager.EventType.PASTE
            android.R.id.pasteAsPlainText -> WarSignalsManager.EventType.PASTE
            android.R.id.undo -> WarSignalsManager.EventType.UNDO
            android.R.id.redo -> null
            else -> null
        }
        if (eventType != null) {
            listener?.onContextMenuAction(eventType)
        }
        // The menu action always runs, whether or not it was reported.
        return super.onTextContextMenuItem(id)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The flag lets the next scrollTo go ahead even when the selection is visible.
        touched = true
        return super.onTouchEvent(event)
    }

    // Skips scrolling while the selection is in view, unless the view was touched.
    override fun scrollTo(x: Int, y: Int) {
        val selectionStartPosition = minOf(selectionStart, selectionEnd)
        val selectionStartLine = layout.getLineForOffset(selectionStartPosition)
        // y1 is the top of the first selected line, the baseline plus its negative ascent.
        val y1 = layout.getLineBaseline(selectionStartLine) + layout.getLineAscent(selectionStartLine)

        val selectionEndPosition = maxOf(selectionStart, selectionEnd)
        val selectionEndLine = layout.getLineForOffset(selectionEndPosition)
        val y2 = layout.getLineBaseline(selectionEndLine)

        // Scrolls only when the selection is partly off screen or after a touch, and a touch
        // permits just one scroll.
        if (!(scrollY <= y1 && y2 <= scrollY + height) || touched) {
            touched = false
            super.scrollTo(x, y)
        }
    }
}
