/*
 * Records the start of a business call, opens the phone dialer, and on the next foreground start
 * works out how long the call lasted, logs it and may open one follow-up screen. callBusiness
 * writes the start time, business, source and search id into ApplicationSettings before dialing.
 * onReturnedToCallingActivity reads that shared state on ON_START and picks at most one follow-up
 * by eligibility and duration window. It then clears the state, and it does nothing while the
 * stored start time is -1.
 */
package com.dalrolio.android.appdata.bizpage

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.analytics.IrisEvents
import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.collection.ParamMap
import com.dalrolio.android.datalayer.CacheInjectorBase
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.events.BusinessCallEvent
import com.dalrolio.android.experiments.PostCallSuggestedBusinessExperiment
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.appdata.LocationService
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.utils.IntentUtils
import com.dalrolio.android.utils.TimeManager
import com.dalrolio.bunsen.Bunsen
import java.util.concurrent.TimeUnit

open class CallManager(
        private val activityLauncher: ActivityLauncher,
        private val applicationSettings: ApplicationSettings,
        private val metricsManager: MetricsManager,
        private val locationService: LocationService,
        private val adjustManager: AdjustManager,
        private val timeManager: TimeManager,
        private val dataRepository: DataRepository,
        private val cacheInjector: CacheInjectorBase,
        private val bunsen: Bunsen,
        private val postCallExperiment: PostCallSuggestedBusinessExperiment,
        private val raqAfterCallExperimentEnabled: Boolean
) : LifecycleObserver {

    /**
     * The string is sent as "source" in the call events; MULTIBIZ also rules a call out of
     * post-call suggestions.
     */
    enum class CallSource(val source:String){
        BUSINESS_PAGE("business_page"),
        CLICK_TO_CALL("click_to_call"),
        GENERIC_CAROUSEL("generic_carousel"),
        MULTIBIZ("multibiz");

        companion object
    }

    /**
     * Runs on every ON_START of the observed lifecycle, not only after a call, so the stored start
     * time decides whether there is anything to measure.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onReturnedToCallingActivity() {
        if (applicationSettings.startCallTime != -1L) {
            // Both values come from elapsed milliseconds truncated to whole seconds: callDuration
            // is a Long used for the window checks, and durationInSeconds is a string for logging;
            // 45,900 ms gives 45 and "45".
            val callDuration = TimeUnit.MILLISECONDS.toSeconds(
                    (TimeManager.currentTimeMillis() - applicationSettings.startCallTime))
            val durationInSeconds = "${(TimeManager.currentTimeMillis() - applicationSettings.startCallTime) / 1000}"

            val iriParams: MutableMap<String, Any> = mutableMapOf(
                    "business_id" to applicationSettings.startCallBusinessId,
                    "source" to applicationSettings.startCallSource.source,
                    "duration" to durationInSeconds
            )
            applicationSettings.searchRequestId?.let { iriParams.put("search_request_id", it) }
            metricsManager.logIriEvent(EventIri.CallBusinessDuration, iriParams)
            // A null quote flag from the repository counts as false, so only an explicit true
            // blocks eligibility.
            val isEligibleForRaq = applicationSettings.isCallFromSearch &&
                    applicationSettings.isPlahEnabled &&
                    !(dataRepository.getRaqFlag() ?: false)

            val inPostCallSuggestedBusinessesExperiment =
                    postCallExperiment.cohort == PostCallSuggestedBusinessExperiment.Cohort.suggested_businesses

            val isEligibleForPostCallSuggestedBusinesses =
                    applicationSettings.isCallFromSearch &&
                            applicationSettings.startCallSource != CallSource.MULTIBIZ
                            && !applicationSettings.wasPostCallShown()

            // This branch takes precedence: once it applies, the suggestions branch is skipped
            // even if no screen is launched. For example, an eligible 45-second call only logs
            // RaqAfterCallFinished and shows nothing.
            if (isEligibleForRaq && raqAfterCallExperimentEnabled) {
                metricsManager.logIriEvent(EventIri.RaqAfterCallFinished,
                        mapOf(
                                "business_id" to applicationSettings.startCallBusinessId,
                                "call_duration" to callDuration.toInt()))

                // The window is inclusive, 0 to 30 seconds; negative durations are excluded.
                if (0L <= callDuration &&
                        30L >= callDuration) {

                    // Clear the cache before showing the Raq after call screen.
                    cacheInjector.clear()

                    activityLauncher.startActivity(AppData.instance().intentFetcher.uiIntents.raqAfterCallIntents
                            .create(
                                    activityLauncher.activity,
                                    applicationSettings.startCallBusinessId,
                                    applicationSettings.startCallBusinessName,
                                    callDuration.toInt()));
                }
            } else if (inPostCallSuggestedBusinessesExperiment
                    && 6L <= callDuration
                    && 59L >= callDuration
                    && isEligibleForPostCallSuggestedBusinesses) {

                // Recorded before launching; wasPostCallShown is part of the eligibility check
                // above.
                applicationSettings.markPostCallSuggestionShown()
                activityLauncher.startActivity(AppData.instance().intentFetcher.uiIntents
                                .postCallIntents
                                .create(
                                        activityLauncher.activity,
                                        applicationSettings.startCallBusinessId,
                                        callDuration.toInt()));
            }
            // Runs whether or not a follow-up screen was launched.
            applicationSettings.clearStartCallState()
        }
    }

    fun callBusiness(business: YelpBusiness, source: CallSource, searchId: String?) {
        // A business without a dialable phone is ignored silently: nothing is stored, logged or
        // dialed.
        val phone = business.dialablePhone ?: return
        // RAQ counts as enabled only when the message type is exactly "RAQ"; a missing message
        // counts as not enabled.
        callBusiness(
                business.id,
                business.name,
                phone,
                source,
                searchId,
                business.isPlah(AppData.instance().userPlahFlag),
                business.messageTheBusiness?.type == "RAQ")

    }

    fun callBusiness(businessId: String,
                     businessName: String,
                     dialablePhone: String,
                     source: CallSource,
                     searchId: String?,
                     isPlah: Boolean = false,
                     isRaqEnabled: Boolean = false) {
        // Must come before buildCallBusinessIriParams, which reads the source back from settings
        // rather than taking it as a parameter.
        applicationSettings.setStartCall(System.currentTimeMillis(),
                businessId,
                businessName,
                isPlah,
                isRaqEnabled,
                source,
                searchId)
        val iriParams = buildCallBusinessIriParams(businessId, dialablePhone)
        metricsManager.logIriEvent(EventIri.CallBusiness, iriParams)
        adjustManager.trackEvent(AdjustManager.YelpAdjustEvent.BUSINESS_CALL)
        bunsen.log(BusinessCallEvent(businessId,"call_started",null))
        // The new-task and clear-task flags start the dialer in its own fresh task.
        val callIntent = IntentUtils.dialIntent(dialablePhone).apply {
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no app can handle the dial intent, nothing is launched, but the start state, events
        // and tracking above have already been recorded.
        if (callIntent.resolveActivity(activityLauncher.activity.packageManager) != null) {
            activityLauncher.startActivityForResult(callIntent, 1019)
        }
    }

    /**
     * The source reflects the most recent setStartCall, and the scheme is taken from the dial
     * intent's URI, null if it has no data; the map passes through IrisEvents.log with the
     * location service before it is returned.
     */
    fun buildCallBusinessIriParams(businessId: String, dialablePhone: String): Map<String, Any?> {
        val iriParams: MutableMap<String, Any?> = ParamMap()
        iriParams.put("id", businessId)
        iriParams.put("source", applicationSettings.startCallSource.source)
        iriParams.put("scheme", IntentUtils.dialIntent(dialablePhone).data?.scheme)
        IrisEvents.log(locationService, iriParams)
        return iriParams
    }
}
