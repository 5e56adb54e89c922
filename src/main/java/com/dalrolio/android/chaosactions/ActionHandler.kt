package com.dalrolio.android.chaosactions

/**
 * Carries out the actions that change a Chaos screen's properties (the screen's property store).
 */
interface ActionHandler {
    /** Sets the property [propertyName] to [value]; components observing it update. */
    fun setPropertyValue(propertyName: String, value: Any?)
}
