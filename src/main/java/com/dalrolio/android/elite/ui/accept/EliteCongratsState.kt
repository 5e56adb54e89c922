package com.dalrolio.android.elite.ui.accept

/** States of the elite congrats screen. */
sealed class EliteCongratsState {
    object Close : EliteCongratsState()
    object EliteEvents : EliteCongratsState()
}
