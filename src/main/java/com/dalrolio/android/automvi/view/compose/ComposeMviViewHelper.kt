package com.dalrolio.android.automvi.view.compose

import com.dalrolio.android.automvi.view.CoreMviViewHelper

/**
 * MVI view helper for compose-based views.
 */
class ComposeMviViewHelper<Event : com.dalrolio.android.mvievent.MviEvent, State : com.dalrolio.android.mvistate.MviState> protected constructor() :
    CoreMviViewHelper<Event, State>(null)
