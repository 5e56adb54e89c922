package com.dalrolio.android.featurelib.chaos.ui

import com.dalrolio.android.appdata.errors.RemoteErrorData

/**
 * Thrown when the global modals fetching request times out
 * By default this error severity level is set to INFO
 */
internal class GlobalModalsFetchingTimeout(
    val fetchDurationInSeconds: Double,
    val maxFetchDurationInSeconds: Double,
    val viewId: String?,
    val modalId: String
) : Exception("Global modal not shown"), RemoteErrorData {

    /**
     * Timeouts are reported as INFO rather than as errors, since the modal is simply skipped.
     */
    override val severity: RemoteErrorData.Severity
        get() = RemoteErrorData.Severity.INFO
    /**
     * Both durations are logged so a report shows how far the fetch overran its limit.
     */
    override val metaData: Map<String, Any?>
        get() = mapOf(
            "viewId" to viewId,
            "modalId" to modalId,
            "fetchDurationInSeconds" to fetchDurationInSeconds,
            "maxFetchDurationInSeconds" to maxFetchDurationInSeconds
        )
}
