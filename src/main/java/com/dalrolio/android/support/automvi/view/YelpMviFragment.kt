package com.dalrolio.android.support.automvi.view

import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

/**
 * The app's MVI fragment: an [AutoMviFragment] on the given view helper, or on one with its own
 * event bus when none is given.
 */
abstract class YelpMviFragment<Event : MviEvent, State : MviState>(
    helper: BaseMviViewHelper<Event, State>? = null
) : AutoMviFragment<Event, State>(helper)
