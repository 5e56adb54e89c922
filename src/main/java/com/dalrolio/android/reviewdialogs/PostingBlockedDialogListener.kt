package com.dalrolio.android.reviewdialogs

/** Told when the dialog that says posting is paused goes away. */
interface PostingBlockedDialogListener {
    fun onDismiss()
}
