package com.dalrolio.android.featurelib.chaos.logging.event

/** The kinds of parts of a Chaos screen its events are about. */
enum class ChaosEventElementCategory {
    View,
    Component,
    Action,
}
