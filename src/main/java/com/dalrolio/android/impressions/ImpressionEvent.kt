package com.dalrolio.android.impressions

/** An impression to log: of a screen, or of its components. */
sealed class ImpressionEvent {
    abstract val name: String?

    data class Screen(override val name: String?) : ImpressionEvent()

    data class Component(override val name: String?) : ImpressionEvent()
}
