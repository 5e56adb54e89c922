package com.dalrolio.android.bizclaim

/** What the owner does on the claim flow's "check your e-mail" step. */
sealed class CheckYourEmailEvent {
    object SendNewEmailClicked : CheckYourEmailEvent()
    object ContinueClicked : CheckYourEmailEvent()
    object ChangeEmailSelected : CheckYourEmailEvent()
}
