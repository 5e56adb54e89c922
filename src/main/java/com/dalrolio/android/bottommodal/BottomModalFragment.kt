package com.dalrolio.android.bottommodal

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/** A modal at the bottom of the screen, its content in the arguments; its listener hears it close. */
class BottomModalFragment : DialogFragment() {
    interface Listener {
        fun onDismissed()
    }

    var listener: Listener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
