package com.dalrolio.android.timestamps

/**
 * The moment a screen's opening was asked for, as the screens pass it on in their intents
 * ("time_stamp"): milliseconds since the epoch.
 */
object Timestamps {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
