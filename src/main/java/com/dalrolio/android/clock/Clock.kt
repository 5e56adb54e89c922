package com.dalrolio.android.clock

/**
 * Source of the current time.
 */
interface Clock {
    fun currentTimeMillis(): Long
}
