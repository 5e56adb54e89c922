package com.dalrolio.android.ranges

/**
 * One end of a [Range]: the lower end is inside the range, the upper end just past it.
 */
sealed class Bound(val value: Int) {
    class Lower(value: Int) : Bound(value)

    class Upper(value: Int) : Bound(value)
}
