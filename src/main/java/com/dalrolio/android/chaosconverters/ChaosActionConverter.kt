package com.dalrolio.android.chaosconverters

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1

/**
 * Turns the actions the server sent into the actions components run.
 */
object ChaosActionConverter {
    /** The actions in order; none for a missing list. */
    fun toActions(actions: List<ChaosActionV1>?): List<ChaosAction> =
        actions.orEmpty().map { ChaosAction(it.actionType, it.value) }
}
