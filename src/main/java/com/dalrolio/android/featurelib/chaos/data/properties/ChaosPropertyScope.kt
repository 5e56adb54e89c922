package com.dalrolio.android.featurelib.chaos.data.properties

/**
 * Where a Chaos property lives: CLIENT properties outlive a screen (the app's own values), VIEW
 * properties belong to the view shown.
 */
enum class ChaosPropertyScope(val rawValue: String) {
    CLIENT("client"),
    VIEW("view");

    companion object {
        /** The scope named by [rawValue], or null for an unknown name. */
        fun fromRawValue(rawValue: String): ChaosPropertyScope? = values().firstOrNull { it.rawValue == rawValue }
    }
}
