package com.dalrolio.android.bizonboardverification

import android.view.View
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.bizclaim.CheckYourEmailEvent

/** The "get a new e-mail" link of the "check your e-mail" step: asks its presenter to send the e-mail again. */
class ResendEmailListener(private val fragment: AutoMviFragment<CheckYourEmailEvent, *>) : View.OnClickListener {
    override fun onClick(view: View) = fragment.sendEvent(CheckYourEmailEvent.SendNewEmailClicked)
}
