package com.dalrolio.android.configtypes

import kotlin.reflect.KClass

/** The types a config value may be read as. */
object SupportedConfigTypes {
    private val types = setOf<KClass<*>>(Boolean::class, Int::class, Long::class, Float::class, Double::class, String::class)

    @JvmStatic
    fun isSupported(type: KClass<*>): Boolean = type in types
}
