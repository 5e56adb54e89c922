package com.dalrolio.android.automvibento

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.states.StateChange

/** What a presenter changes in its screen's component list. */
sealed class BentoState : StateChange {
    /** The search typed above the list is cleared. */
    object ClearSearchAction : BentoState()

    /** The list shows [data], in order, instead of what it showed. */
    class ContentAction(val data: List<Component>) : BentoState()
}
