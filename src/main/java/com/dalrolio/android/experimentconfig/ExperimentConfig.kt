package com.dalrolio.android.experimentconfig

import com.dalrolio.android.experiments.bunsen.BunsenParam
import com.dalrolio.android.experimentparams.TypedParam
import com.dalrolio.bunsen.Bunsen

/** The experiments' parameters the user is allocated, as Bunsen serves them. */
class ExperimentConfig(private val bunsen: Bunsen) {

    /** One parameter's value, read when resolved. */
    inner class Value(private val param: TypedParam<*>) {
        /**
         * The value served for the parameter, of its type, or its default when none is served
         * ([strict]: a value served that isn't of the type fails, else it gives the default too).
         */
        fun resolve(strict: Boolean): Any {
            val served = bunsen.getParamValue(object : BunsenParam<Any> {
                override val paramName = param.key
                override val defaultValue: Any = param.defaultValue
                override val value: Any get() = defaultValue
            })
            val typed: Any? = when (param.type) {
                Long::class -> served.toLongOrNull()
                Int::class -> served.toIntOrNull()
                Double::class -> served.toDoubleOrNull()
                Boolean::class -> served.toBooleanStrictOrNull()
                else -> served
            }
            return typed ?: if (strict) throw IllegalStateException("${param.key}: $served") else param.defaultValue
        }
    }

    /** The parameters, by their key and type. */
    inner class Parameters {
        fun get(param: TypedParam<*>): Value = Value(param)
    }

    val parameters = Parameters()
}
