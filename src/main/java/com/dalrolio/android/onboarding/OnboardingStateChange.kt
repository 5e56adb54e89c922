package com.dalrolio.android.onboarding

import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.states.StateChange

/** The state changes the owners' onboarding steps post: their loading, which the steps show as the common one. */
object OnboardingStateChange {
    val ShowLoading: StateChange = CommonViewState.Loading
}
