package com.dalrolio.android.timestamps

/**
 * The time now, as the screens stamp what they start (milliseconds since the epoch).
 */
object Timestamps {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
