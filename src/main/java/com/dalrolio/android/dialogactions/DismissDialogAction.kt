package com.dalrolio.android.dialogactions

import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.functions.Action

/** Closes the dialog when run; the request code tells which of the screen's dialogs it is. */
class DismissDialogAction(private val dialog: DialogFragment, val requestCode: Int) : Action {
    override fun run() {
        dialog.dismissAllowingStateLoss()
    }
}
