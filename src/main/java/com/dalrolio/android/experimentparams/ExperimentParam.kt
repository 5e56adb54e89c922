package com.dalrolio.android.experimentparams

import kotlin.reflect.KClass

/**
 * An experiment param: its key, the value used when none is served, and the value's type.
 */
class ExperimentParam(val key: String, val defaultValue: Any, val type: KClass<*>)
