package com.dalrolio.android.secondaryclick

import android.view.View
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsV2DialogFragment

/** The two-button dialog's second button: tells the step that asked, and closes the dialog. */
class SecondaryButtonClickListener(private val dialog: TwoButtonsV2DialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.getDialogViewModel().onInteraction(TwoButtonDialogInteraction.SECONDARY_ACTION)
        dialog.dismiss()
    }
}
