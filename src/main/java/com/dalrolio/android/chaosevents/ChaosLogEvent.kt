package com.dalrolio.android.chaosevents

import com.dalrolio.android.featurelib.chaos.logging.event.ChaosEventElementCategory

/** What part of a Chaos screen an event is about. */
sealed class ChaosEventElement {
    /** The whole screen. */
    object Screen : ChaosEventElement()

    /** A part of the screen of [category]. */
    data class Component(val category: ChaosEventElementCategory) : ChaosEventElement()
}

/** An event of a Chaos screen's [element] in view [viewId] of [screenId], with its failure if any. */
data class ChaosLogEvent(
    val element: ChaosEventElement,
    val screenId: String,
    val viewId: String?,
    val throwableEvent: Throwable? = null,
)
