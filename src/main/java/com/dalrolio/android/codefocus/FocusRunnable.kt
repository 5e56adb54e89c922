package com.dalrolio.android.codefocus

import com.dalrolio.android.bizonboard.verification.ui.SmsVerificationV2Fragment
import com.dalrolio.android.ui.util.KeyboardUtils

/** Gives the text-message step's code field the focus and opens the keyboard for it (while the step shows). */
class FocusRunnable(private val fragment: SmsVerificationV2Fragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val codeView = fragment.getCodeVerificationView()
        codeView.requestFocus()
        KeyboardUtils.showKeyboard(codeView)
    }
}
