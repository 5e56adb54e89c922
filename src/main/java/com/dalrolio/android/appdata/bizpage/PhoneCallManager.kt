/*
 * Starts outgoing calls to a business and reports their length once the app returns to the
 * foreground. startCall either hands off to a click-to-call screen or records the call start
 * through settings.recordCallStart, sends the start to several analytics trackers and the event
 * bus, then opens the dialer. onStart reads the stored start time from the settings preferences
 * and, when one is set, runs handleCallFinished. That method reports the duration, then either
 * opens the RAQ-after-call screen or notifies the CallDurationListener, and finally clears the
 * stored call with a -1 start time.
 */
package com.dalrolio.android.appdata.bizpage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.analytics.firebase.FirebaseEvent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.bizpage.RaqPreferences.RaqSeenTracker
import com.dalrolio.android.callduration.CallDurationListener
import com.dalrolio.android.calls.CallModel
import com.dalrolio.android.clicktocall.ClickToCallInfo
import com.dalrolio.android.connections.CallEvent
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.core.CategoryCheck
import com.dalrolio.android.clock.Clock
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.firebase.FirebaseEventLogger
import com.dalrolio.android.metrics.Tracker
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.tracking.AnalyticsHelper
import com.dalrolio.android.utils.ConnectionType
import com.dalrolio.android.utils.PhoneCallUtils
import com.dalrolio.android.utils.PhoneCallUtils.CallSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * All activity starts go through activityLauncher. When callDurationListener is null, no duration
 * callback is delivered after a call.
 */
class PhoneCallManager(
    private val activityLauncher: ActivityLauncher,
    private val callDurationListener: CallDurationListener?,
) : DefaultLifecycleObserver, KoinComponent {

    /**
     * Koin resolves these dependencies lazily, on first access, not when the manager is
     * constructed.
     */
    private val analyticsTracker by inject<Tracker>()
    private val settings by inject<ApplicationSettings>()
    private val eventIri by inject<AnalyticsTracker>()
    private val adjustManager by inject<AdjustManager>()
    private val firebaseEventLogger by inject<FirebaseEventLogger>()
    private val raqExperiment by inject<BizPageRepository>()
    private val raqSeenTracker: RaqSeenTracker by inject()
    private val clock: Clock by inject()
    private val eventBus: EventPublisher by inject()

    fun startCallForBusiness(
        business: BizPageModel,
        source: CallSource,
        clickToCallInfo: ClickToCallInfo?,
        searchRequestId: String? = null,
    ) {
        // A business without a phone number is silently skipped, with no call and no analytics.
        val phoneNumber = business.phone
        if (phoneNumber != null) {
            startCall(CallModel(business, source, clickToCallInfo), searchRequestId)
        }
    }

    fun startCall(callModel: CallModel, searchRequestId: String?) {
        val clickToCallInfo = callModel.getClickToCallInfo()
        // With click-to-call info present, the router screen handles the call and the method
        // returns before anything is recorded. onStart therefore has no start time for this call.
        if (clickToCallInfo != null) {
            val clickToCallRouter = AppDataBase.baseInstance().components().routers().clickToCallRouterBase
            activityLauncher.startActivity(
                clickToCallRouter.getIntent(
                    activityLauncher.getActivity(),
                    callModel.getBusinessId(),
                    callModel.getBusinessName(),
                    callModel.getClickToCallInfo(),
                    searchRequestId
                )
            )
            return
        }

        // An explicit PLAH flag on the model wins. Otherwise the category aliases are checked, and
        // a model with no categories counts as not PLAH.
        val isPlah = with(callModel.getIsPlah()) {
            if (this != null) {
                this
            } else {
                callModel.getCategories()?.let { categories ->
                    raqExperiment.hasPlahCategory(categories.map { it.alias }, CategoryCheck.DEFAULT)
                } ?: false
            }
        }
        // RAQ counts as enabled only when the request type is exactly "RAQ". A null request info
        // gives false.
        val isRaqEnabled = callModel.getRequestInfo()?.type == "RAQ"
        settings.recordCallStart(
            System.currentTimeMillis(),
            callModel.businessId,
            callModel.businessName,
            isPlah,
            isRaqEnabled,
            callModel.getSource(),
            searchRequestId
        )
        val businessId = callModel.businessId
        val phoneNumber = callModel.displayPhoneNumber
        val hasAdDrivenCallTrackingNumber = callModel.hasAdDrivenCallTrackingNumber()

        val params = com.dalrolio.android.c0.a<String, Any?>().apply {
            put("id", businessId)
            // The source is read back from the "start_call_source" preference, not from callModel,
            // so this depends on recordCallStart having run just above.
            put(
                "source",
                settings.getPreferences()
                    .getString("start_call_source", null)
                    .let { CallSource.fromString(it).source }
            )
            put("scheme", PhoneCallUtils.createDialIntent(phoneNumber).data?.scheme)
            put("has_ad_driven_call_tracking_number", hasAdDrivenCallTrackingNumber)
            put(
                "dialerAvailable",
                PhoneCallUtils.isDialerAvailable(
                    activityLauncher.getActivity().packageManager,
                    phoneNumber
                )
            )
            put("phone_number", phoneNumber)
            put("biz_type", if (isPlah) "PLAH" else "Other")
        }
        AnalyticsHelper.track(analyticsTracker, params)
        // Calls from search and the generic carousel are tracked as SearchCall. Every other source
        // is tracked as CallBusiness with the same params.
        if (listOf(
                CallSource.SEARCH,
                CallSource.GENERIC_CAROUSEL
            ).contains(callModel.getSource())
        ) {
            eventIri.track(EventIri.SearchCall, null, params)
        } else {
            eventIri.track(EventIri.CallBusiness, null, params)
        }

        adjustManager.trackEvent(AdjustManager.YelpAdjustEvent.BUSINESS_CALL)
        firebaseEventLogger.logEvent(
            FirebaseEvent.CALL_BUSINESS,
            settings.getPreferences()
                .getString("start_call_source", null)
                .let { CallSource.fromString(it).source })

        // The CALL_STARTED event is published even if no dialer is available below.
        eventBus.publish(CallEvent(callModel.businessId, ConnectionType.CALL_STARTED.value, null))
        val intent = PhoneCallUtils.createDialIntent(callModel.displayPhoneNumber).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The dialer opens only when PhoneCallUtils reports one for this number. Otherwise the
        // call start stays recorded and the next onStart still reports a duration.
        if (PhoneCallUtils.isDialerAvailable(
                activityLauncher.getActivity().packageManager,
                callModel.displayPhoneNumber
            )
        ) {
            activityLauncher.startActivityForResult(intent, 1019)
        }
    }

    fun handleCallFinished() {
        // Duration is the elapsed time since the stored start, truncated to whole seconds. For
        // example, a start at 40_000 ms and now at 100_000 ms gives 60 seconds.
        val callDurationInSeconds = TimeUnit.MILLISECONDS.toSeconds(
            clock.currentTimeMillis() - settings.getPreferences()
                .getLong("start_call_business_time", -1)
        )
        // This repeats the same integer-division arithmetic as a string for the duration event,
        // reading the clock a second time.
        val callDurationString =
            ((clock.currentTimeMillis() - settings.getPreferences()
                .getLong("start_call_business_time", -1)) / 1000).toString()
        // apply runs even when no business id is stored. In that case `this` is null and is sent
        // as the business_id value.
        settings.getPreferences()
            .getString("start_call_business_id", null).apply {
                val startCallSource =
                    settings.getPreferences().getString("start_call_source", null)
                        .let { CallSource.fromString(it).source }
                val callDurationMap = mutableMapOf(
                    "business_id" to this,
                    "source" to startCallSource,
                    "duration" to callDurationString
                )

                val searchRequestId =
                    settings.getPreferences().getString("start_call_search_request_id", null)
                // search_request_id is added only when one was stored at call start.
                searchRequestId?.let { callDurationMap.put("search_request_id", it) }
                eventIri.track(EventIri.CallBusinessDuration, null, callDurationMap)
                //if this is plah and raq is enabled, the RAQ flow replaces the call duration callback
                val isPlah = settings.getPreferences().getBoolean("start_call_is_plah", false)
                val isRaqEnabled = settings.getPreferences().getBoolean("start_call_is_raq_enabled", false)
                var showDialog = true
                // When both stored flags are set and the experiment is on, the duration callback
                // is suppressed whatever the call length. Only calls of 0 to 30 seconds open the
                // RAQ screen. A 45-second call, for example, is tracked as RaqAfterCallFinished
                // but shows neither the RAQ screen nor the dialog.
                if (isPlah && isRaqEnabled) {
                    // The experiment check returns a nullable Boolean, so a null result is treated
                    // as disabled and the normal dialog path runs.
                    if (raqExperiment.isRaqExperimentEnabled() == true) {
                        val startCallBusinessId: String = settings.startCallBusinessId
                        eventIri.track(
                            EventIri.RaqAfterCallFinished,
                            null,
                            mapOf(
                                "business_id" to startCallBusinessId,
                                "call_duration" to callDurationInSeconds.toInt()
                            )
                        )
                        // Only short calls lead into the RAQ flow
                        if (callDurationInSeconds in 0..30L) {
                            // The seen flag is set before the RAQ screen is launched, so it is
                            // recorded even if the launch does not complete.
                            raqSeenTracker.repository.flagStore.set(AnalyticsEvent("RaqAfterCallSeen"), true)
                            val raqAfterCallRouter = AppData.instance().components().routers().raqAfterCallRouter
                            val activity: Activity = activityLauncher.getActivity()
                            val businessId: String = settings.startCallBusinessId
                            val businessName: String = settings.startCallBusinessName
                            val intent = raqAfterCallRouter.createIntent(
                                activity, businessId, businessName, callDurationInSeconds.toInt())
                            activityLauncher.startActivity(intent)
                        }
                        showDialog = false
                    }

                }
                if (showDialog) {
                    // The listener receives the business id read again from preferences, which is
                    // the same value as `this` above.
                    if (callDurationListener != null) {
                        callDurationListener.onCallDuration(callDurationInSeconds,
                            settings.getPreferences().getString("start_call_business_id", null))
                    }
                }
                // Resetting the start time to -1 matches the sentinel checked in onStart. Without
                // this reset, every later onStart would report the same call again.
                settings.recordCallStart(-1, null, null, false, false, null, null) }
    }

    override fun onStart(owner: LifecycleOwner) {
        // If a call was in progress when the app was paused, record and track its results.
        val settings = settings
        // -1 means no call is pending. Any other stored start time is treated as a finished call
        // when the owner starts.
        if (settings.getPreferences().getLong("start_call_business_time", -1) != -1L) {
            handleCallFinished()
        }
    }
}
