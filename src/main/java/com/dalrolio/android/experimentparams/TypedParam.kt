package com.dalrolio.android.experimentparams

import kotlin.reflect.KClass

/** An experiment's parameter of [type] under [key], with the value it has when no experiment sets it. */
data class TypedParam<T : Any>(val type: KClass<T>, val key: String, val defaultValue: T)
