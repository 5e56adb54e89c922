package com.dalrolio.android.clicks

import android.view.View
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogFragment

/** A tap on the frame around the phone number dialog's card closes the dialog. */
class OnboardFrameClickListener(private val dialog: UpdatePhoneNumberDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
