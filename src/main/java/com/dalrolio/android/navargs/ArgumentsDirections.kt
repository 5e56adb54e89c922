package com.dalrolio.android.navargs

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation action whose arguments are kept by name in [arguments] (a caller may add more) and
 * handed over as a bundle.
 */
open class ArgumentsDirections(private val actionId: Int) : NavDirections {
    @JvmField
    val arguments = HashMap<String, Any?>()

    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle = Bundle().apply {
        for ((name, value) in arguments) {
            when (value) {
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                else -> putString(name, value as String?)
            }
        }
    }
}
