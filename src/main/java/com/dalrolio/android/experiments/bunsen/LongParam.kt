/*
 * Declares the tunable long-valued settings, each pairing a lookup key with a fallback default,
 * with the time-based defaults given in milliseconds. Each constant reads its live value through
 * the shared bunsen lookup, passing itself, and converts the result to a Long.
 */
package com.dalrolio.android.experiments.bunsen

import android.text.format.DateUtils

enum class LongParam(override val paramName: String, override val defaultValue: Long) : BunsenParam<Long> {

    BLT_VISIT_PREDICTION_LOCATIONS_COUNT_THRESHOLD(
        "yelp.android.common.blt.visit_prediction.locations_count_threshold",
        3
    ),

    /**
     * The default is 4 × 60,000 = 240,000 ms.
     */
    BLT_VISIT_PREDICTION_LOITER_THRESHOLD_MILLIS(
        "yelp.android.common.blt.visit_prediction.loiter_threshold_millis",
        4 * DateUtils.MINUTE_IN_MILLIS
    ),

    /**
     * The default is 7 × 86,400,000 = 604,800,000 ms.
     */
    BLT_VISIT_PREDICTION_HISTORY_KEEP_MILLIS(
        "yelp.android.common.blt.visit_prediction.history_keep_millis",
        7 * DateUtils.DAY_IN_MILLIS
    ),

    BLT_FASTEST_REPORT_INTERVAL(
        "yelp.android.common.blt.fastest_report_interval",
        30 * DateUtils.SECOND_IN_MILLIS
    ),

    /**
     * The default is 6 × 60,000 = 360,000 ms, which sits between the 30,000 ms fastest interval
     * and the 43,200,000 ms max wait.
     */
    BLT_REPORT_INTERVAL(
        "yelp.android.common.blt.report_interval",
        6 * DateUtils.MINUTE_IN_MILLIS
    ),

    BLT_MAX_WAIT_REPORT_INTERVAL(
        "yelp.android.common.blt.max_wait_report_interval",
        12 * DateUtils.HOUR_IN_MILLIS
    );

    // Bunsen hands back the raw string value, parsed here as a long.
    override val value: Long get() = bunsen.getParamValue(this).toLong()
}
