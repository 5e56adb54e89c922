package com.dalrolio.android.conciergesettings

import android.content.SharedPreferences
import com.dalrolio.android.configparams.ConfigParam

/**
 * The services concierge's settings: its config values, kept in the app's preferences under
 * their keys (a value never set reads as false, 0 or none).
 */
class ServicesConciergeSettings(val configs: Configs) {

    class Configs(val store: Store)

    class Store(private val preferences: SharedPreferences) {
        fun get(param: ConfigParam<*>): Value = Value(
            when (param.type) {
                Boolean::class -> preferences.getBoolean(param.key, false)
                Int::class -> preferences.getInt(param.key, 0)
                Long::class -> preferences.getLong(param.key, 0L)
                Float::class -> preferences.getFloat(param.key, 0f)
                else -> preferences.getString(param.key, null)
            }
        )
    }

    data class Value(val value: Any?)
}
