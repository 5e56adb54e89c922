package com.dalrolio.android.clock

/**
 * The system's wall clock.
 */
object DefaultClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
