package com.dalrolio.android.phonedialog

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.GestureDetectorCompat
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogFragment

/** The keyboard opens for the field of the phone number dialog that takes the focus. */
private fun showKeyboard(view: View, hasFocus: Boolean) {
    if (hasFocus) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** The business phone field of the phone number dialog: focused, it opens the keyboard. */
class BusinessPhoneFocusListener(private val dialog: UpdatePhoneNumberDialogFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = showKeyboard(view, hasFocus)
}

/** The extension field of the phone number dialog: focused, it opens the keyboard. */
class ExtensionFocusListener(private val dialog: UpdatePhoneNumberDialogFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = showKeyboard(view, hasFocus)
}

/** A tap on the dialog's card outside its fields closes the keyboard (the fields lose the focus). */
class GestureListener(private val dialog: UpdatePhoneNumberDialogFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(event: MotionEvent): Boolean = true

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val view = dialog.view ?: return false
        view.findFocus()?.clearFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        return true
    }
}

/** Hands the touches of the dialog's card to its gesture detector. */
class ContainerTouchListener(private val detector: GestureDetectorCompat) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
