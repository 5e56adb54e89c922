/*
 * Concrete view helper that adds nothing to BaseMviViewHelper, for direct instantiation.
 */
package com.dalrolio.android.automvi.view

import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

class MviViewHelper<Event : MviEvent, State : MviState> : BaseMviViewHelper<Event, State>()
