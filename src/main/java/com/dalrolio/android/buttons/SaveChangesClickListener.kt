package com.dalrolio.android.buttons

import android.view.View
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogFragment

/** "Save changes" of the phone number dialog: submits what it holds. */
class SaveChangesClickListener(private val dialog: UpdatePhoneNumberDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) = dialog.submitPhoneNumber()
}
