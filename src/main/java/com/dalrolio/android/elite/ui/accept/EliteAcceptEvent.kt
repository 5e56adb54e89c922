package com.dalrolio.android.elite.ui.accept

/** View events of the elite invite and terms screens. */
sealed class EliteAcceptEvent {
    object Accept : EliteAcceptEvent()
    object Decline : EliteAcceptEvent()
    object CloseClick : EliteAcceptEvent()
    object TermsDismissed : EliteAcceptEvent()
    object LearnMoreClick : EliteAcceptEvent()
    object ContinueClick : EliteAcceptEvent()
    object TryAgain : EliteAcceptEvent()
    object TermsOfMembershipClicked : EliteAcceptEvent()
}
