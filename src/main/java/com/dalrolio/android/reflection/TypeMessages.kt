package com.dalrolio.android.reflection

import kotlin.reflect.KClass

/** Messages that name a type. */
object TypeMessages {
    /** [prefix], the name of [type], then [suffix]. */
    @JvmStatic
    fun format(type: KClass<*>, prefix: String, suffix: String): String = prefix + type.qualifiedName + suffix
}
