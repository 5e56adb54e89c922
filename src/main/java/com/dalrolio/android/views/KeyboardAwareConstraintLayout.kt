package com.dalrolio.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.keyboard.KeyboardListener

/**
 * A constraint layout that tells its [keyboardListener] when the soft keyboard opens or closes over
 * it: in a window resized for the keyboard, the layout loses (or gets back) more than a quarter of
 * its height.
 */
class KeyboardAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var keyboardListener: KeyboardListener? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldh == 0) {
            return
        }
        if (oldh - h > oldh / 4) {
            keyboardListener?.onKeyboardShown()
        } else if (h - oldh > h / 4) {
            keyboardListener?.onKeyboardHidden()
        }
    }
}
