/*
 * Returns the EventPublisher from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.analytics.EventPublisher
import org.koin.core.component.KoinComponent

class BiServiceResolver(private val koinComponent: KoinComponent): () -> EventPublisher {
    override fun invoke() = koinComponent.getKoin().get<EventPublisher>()
}
