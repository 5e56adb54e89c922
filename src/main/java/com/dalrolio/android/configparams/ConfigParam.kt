package com.dalrolio.android.configparams

import kotlin.reflect.KClass

/** A config value to read: its [type], its [key] and what it sets. */
data class ConfigParam<T : Any>(val type: KClass<T>, val key: String, val description: String)
