/*
 * Each level pairs a radius in meters with a check: UNKNOWN accepts any location, and the others
 * accept only a location whose reported accuracy is within that radius.
 */
package com.dalrolio.android.services.userlocation

import android.location.Location

enum class Accuracies(val meters: Int) {
    FINE(50),
    MEDIUM(200),
    MEDIUM_KM(1000),
    COARSE(3000),
    UNKNOWN(-1);

    fun satisfies(loc: Location?): Boolean {
        return when {
            this == UNKNOWN -> true
            loc != null && loc.hasAccuracy() -> meters >= loc.accuracy
            else -> false
        }
    }
}
