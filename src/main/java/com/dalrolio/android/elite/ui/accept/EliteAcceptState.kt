package com.dalrolio.android.elite.ui.accept

/** States of the elite invite and terms screens. */
sealed class EliteAcceptState {
    object Loading : EliteAcceptState()
    object LearnMore : EliteAcceptState()
    object Retry : EliteAcceptState()
    /** Retry of the consent recorded at start (accept-terms mode). */
    object AcceptRetry : EliteAcceptState()
    object Accepted : EliteAcceptState()
    object Declined : EliteAcceptState()
    object Error : EliteAcceptState()
    object Close : EliteAcceptState()
    object Terms : EliteAcceptState()
}
