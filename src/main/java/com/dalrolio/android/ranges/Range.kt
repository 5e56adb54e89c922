package com.dalrolio.android.ranges

/**
 * The whole numbers from a lower bound (included) up to an upper bound (left out).
 */
class Range(private val lower: Bound.Lower, private val upper: Bound.Upper) {

    fun contains(value: Int): Boolean = value >= lower.value && value < upper.value
}
