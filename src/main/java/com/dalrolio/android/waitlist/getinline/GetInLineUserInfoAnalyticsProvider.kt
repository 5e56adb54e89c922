/*
 * Acts as a () -> AnalyticsTracker function that fetches the tracker from the given component's
 * Koin container, as the presenter's lazy initializer.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.metrics.AnalyticsTracker
import org.koin.core.component.KoinComponent

class GetInLineUserInfoAnalyticsProvider(private val koinComponent: KoinComponent) :
    () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return koinComponent.getKoin()
            .get<AnalyticsTracker>()
    }
}
