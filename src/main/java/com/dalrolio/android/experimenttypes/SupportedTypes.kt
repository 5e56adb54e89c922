package com.dalrolio.android.experimenttypes

import kotlin.reflect.KClass

private val supportedTypes = setOf(Boolean::class, Int::class, Long::class, Double::class, String::class)

/** Whether an experiment's parameter may have [type]. */
fun isSupportedType(type: KClass<*>): Boolean = type in supportedTypes

/** The types an experiment's parameter may have. */
object SupportedTypes {
    @JvmStatic
    fun isSupported(type: KClass<*>): Boolean = isSupportedType(type)
}
