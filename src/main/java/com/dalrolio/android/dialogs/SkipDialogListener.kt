package com.dalrolio.android.dialogs

import android.content.DialogInterface
import com.dalrolio.android.ui.activities.reviews.PhotoPromptFragment

/** The photo prompt's "are you sure" dialog: yes skips the photo and ends the prompt, cancel stays. */
class SkipDialogListener(private val fragment: PhotoPromptFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.finishFlow()
        } else {
            dialog.dismiss()
        }
    }
}
