package com.dalrolio.android.flagreview

import android.app.Activity
import android.content.DialogInterface

/** The button of the flag-review screen's error dialog: it closes the screen. */
class ErrorDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
