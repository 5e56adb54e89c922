/*
 * Enumerates two consumer navigation kinds, LEGACY and ANDROIDX, as constants.
 */
package com.dalrolio.android.support.lightspeed

enum class ConsumerNavType {
    LEGACY,
    ANDROIDX,
}
