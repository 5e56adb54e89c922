package com.dalrolio.android.chaosactions

/**
 * Resolves the value an action sets, from the text the server sent.
 */
interface ActionsResolver {
    /** The value [encodedValue] stands for. */
    fun resolve(encodedValue: String): Any?
}
