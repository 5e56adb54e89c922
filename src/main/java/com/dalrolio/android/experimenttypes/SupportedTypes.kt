package com.dalrolio.android.experimenttypes

import kotlin.reflect.KClass

/** The types an experiment param's value can have. */
private val supportedTypes = setOf<KClass<*>>(Boolean::class, String::class, Int::class, Long::class, Double::class)

fun isSupportedType(type: KClass<*>): Boolean = type in supportedTypes
