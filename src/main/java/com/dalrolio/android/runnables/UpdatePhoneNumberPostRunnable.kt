package com.dalrolio.android.runnables

import android.view.ViewGroup
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogFragment

/** Once the phone number dialog is laid out, its window takes the screen's width. */
class UpdatePhoneNumberPostRunnable(private val dialog: UpdatePhoneNumberDialogFragment) : Runnable {
    override fun run() {
        dialog.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
