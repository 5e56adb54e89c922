/*
 * Acts as a () -> EventPublisher function that fetches the publisher from the given component's
 * Koin container on every call.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.analytics.EventPublisher
import org.koin.core.component.KoinComponent

class GetInLinePresenterBunsenProvider(private val koinComponent: KoinComponent) :
    () -> EventPublisher {
    override fun invoke(): EventPublisher {
        return koinComponent.getKoin().get<EventPublisher>()
    }
}
