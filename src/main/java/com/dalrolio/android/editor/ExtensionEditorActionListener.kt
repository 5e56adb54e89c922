package com.dalrolio.android.editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogFragment

/** The keyboard's "done" on the extension field submits the phone number dialog. */
class ExtensionEditorActionListener(private val dialog: UpdatePhoneNumberDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        dialog.submitPhoneNumber()
        return true
    }
}
