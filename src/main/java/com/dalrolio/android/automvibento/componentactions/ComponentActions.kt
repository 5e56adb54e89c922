package com.dalrolio.android.automvibento.componentactions

import com.dalrolio.android.phoneexpirycomponent.ExpiryState
import com.dalrolio.android.states.StateChange

/** Adds [component] to the screen's list of components. */
data class SearchResultsAction(val component: Any) : StateChange

/** The phone expiry warning of [expiryState] was dismissed: the screen hides it. */
data class ExpiryWarningDismissed(val expiryState: ExpiryState) : StateChange
