package com.dalrolio.android.analytics

/** An event the app logs under its [name], with its parameters. */
abstract class LogEvent(val name: String) {
    val params: MutableMap<String, Any?> = linkedMapOf()

    override fun toString() = "$name $params"
}
