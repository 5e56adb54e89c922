/*
 * Holds one visit record whose creation time is fixed when it is built, while its coordinates,
 * accuracy, location count, start and end times, reporting flag and status stay mutable. Equality
 * and hashing are written by hand over all nine properties, so adding a property means updating
 * equals, hashCode and toString together.
 */
package com.dalrolio.android.database.room.blt

import java.util.Date

/**
 * timeCreated defaults to the current wall-clock time in epoch milliseconds. Every other property
 * defaults to zero, false or DETECTING.
 */
class Visit(
    val timeCreated: Long = Date().time,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var accuracy: Double = 0.0,
    var locationsCount: Double = 0.0,
    var timeStarted: Long = 0,
    var timeEnded: Long = 0,
    var isReportedForInProgressStatus: Boolean = false,
    var status: Status = Status.DETECTING
) {

    enum class Status {
        DETECTING, STARTING, IN_PROGRESS, FINISHED, REPORTED;
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Visit) return false

        if (timeCreated != other.timeCreated) return false
        // Doubles compare like boxed values: NaN equals NaN, 0.0 differs from -0.0.
        if (java.lang.Double.compare(latitude, other.latitude) != 0) return false
        if (java.lang.Double.compare(longitude, other.longitude) != 0) return false
        if (java.lang.Double.compare(accuracy, other.accuracy) != 0) return false
        if (java.lang.Double.compare(locationsCount, other.locationsCount) != 0) return false
        if (timeStarted != other.timeStarted) return false
        if (timeEnded != other.timeEnded) return false
        if (isReportedForInProgressStatus != other.isReportedForInProgressStatus) return false
        return status == other.status
    }

    /**
     * Combines the same nine properties, in the same order as equals, with the multiply-by-31
     * scheme. Since most properties are var, a Visit used as a hash key must not be mutated.
     */
    override fun hashCode(): Int {
        var result = timeCreated.hashCode()
        var temp = java.lang.Double.doubleToLongBits(latitude)
        // Folds the 64-bit pattern into 32 bits, so bits 0x0000000100000002 give 1 xor 2 = 3.
        // doubleToLongBits maps every NaN to one pattern, which keeps this consistent with equals.
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(longitude)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(accuracy)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(locationsCount)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + timeStarted.hashCode()
        result = 31 * result + timeEnded.hashCode()
        result = 31 * result + (if (isReportedForInProgressStatus) 1 else 0)
        // An enum's hashCode is its identity hash, so this result can differ between process runs
        // and must not be stored.
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "Visit(timeCreated=$timeCreated, latitude=$latitude, longitude=$longitude, accuracy=$accuracy, locationsCount=$locationsCount, timeStarted=$timeStarted, timeEnded=$timeEnded, isReportedForInProgressStatus=$isReportedForInProgressStatus, status=$status)"
    }

}
