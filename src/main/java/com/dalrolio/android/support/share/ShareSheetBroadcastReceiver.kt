/*
 * Handles the broadcast that carries the component the user picked. It tracks a generic share
 * event, then, if a formatter is held, tracks the formatter's own analytics event tagged with the
 * chosen app's package name and passes the intent to the formatter.
 */
package com.dalrolio.android.support.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.metrics.EventBus
import com.dalrolio.android.sharesheet.ShareFormatterHolder
import com.dalrolio.android.sharing.ShareFormatter
import com.dalrolio.android.util.YelpLog
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class ShareSheetBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Both dependencies are resolved from Koin on first access, without synchronization.
     */
    private val eventTracker: Lazy<EventBus> =
        lazy(LazyThreadSafetyMode.NONE) { getKoin().get<EventBus>(EventBus::class, null, null) }
    private val shareFormatterHolder: Lazy<ShareFormatterHolder> =
        lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ShareFormatterHolder>(ShareFormatterHolder::class, null, null) }

    override fun onReceive(context: Context?, intent: Intent?) {
        eventTracker.value.track(EventIri.ShareSheetItemShared)
        // A missing formatter is reported remotely and skips only the formatter-specific steps;
        // the generic event above has already been tracked.
        if (shareFormatterHolder.value.shareFormatter == null) {
            YelpLog.remoteError("ShareSheetBroadcastReceiver", "ShareFormatter is null.")
        }
        val shareFormatter: ShareFormatter? = shareFormatterHolder.value.shareFormatter
        if (shareFormatter != null) {
            val chosenComponentName: ComponentName? =
                intent?.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT")

            val eventProperties = shareFormatter.getAnalyticsParams()
            // If getAnalyticsParams returns null, the package name is dropped and the event is
            // tracked with null properties.
            eventProperties?.put("app_id", chosenComponentName?.packageName)

            eventTracker.value.trackWithParams(shareFormatter.getAnalyticsIri(), null, eventProperties)

            shareFormatter.onShareCompleted(intent)
        }
    }

}
