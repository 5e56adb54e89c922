package com.dalrolio.android.chaoslogging

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosevents.ChaosEventElement
import com.dalrolio.android.chaosevents.ChaosLogEvent
import com.dalrolio.android.featurelib.chaos.ui.UnsupportedBentoComponentType
import com.dalrolio.android.reporting.Reporter
import com.dalrolio.android.util.YelpLog

/**
 * Reports what goes wrong on Chaos screens: failures as remote errors, events and values the app
 * doesn't know through [Reporter].
 */
open class ChaosErrorReporter {
    open fun reportException(throwable: Throwable) {
        YelpLog.remoteError(TAG, throwable.message ?: throwable.javaClass.simpleName, throwable)
    }

    open fun logEvent(event: ChaosLogEvent) {
        val element = when (val e = event.element) {
            is ChaosEventElement.Screen -> "screen"
            is ChaosEventElement.Component -> e.category.name
        }
        YelpLog.w(TAG, "$element of ${event.screenId}/${event.viewId}: ${event.throwableEvent?.message ?: "missing"}")
    }

    /** An action of a type the app doesn't know, skipped. */
    open fun reportUnknownAction(action: ChaosAction) {
        Reporter.report(action.actionType, 0, null)
    }

    /** A component of a type the app doesn't know, left out of the screen. */
    open fun reportUnknownComponent(componentType: String) {
        reportException(UnsupportedBentoComponentType())
        Reporter.report(componentType, 0, null)
    }

    private companion object {
        const val TAG = "Chaos"
    }
}
