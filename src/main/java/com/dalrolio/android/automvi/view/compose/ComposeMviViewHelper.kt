package com.dalrolio.android.automvi.view.compose

import com.dalrolio.android.automvi.view.CoreMviViewHelper
import com.dalrolio.android.bus.EventBus

/**
 * MVI view helper for compose-based views.
 */
class ComposeMviViewHelper<Event : com.dalrolio.android.mvievent.MviEvent, State : com.dalrolio.android.mvistate.MviState> protected constructor(eventBus: EventBus<in Event, in State>) :
    CoreMviViewHelper<Event, State>(eventBus)
