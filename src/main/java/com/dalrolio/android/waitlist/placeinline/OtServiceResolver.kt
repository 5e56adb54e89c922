/*
 * Returns the SchedulerProvider from the given component's Koin container each time it is called,
 * as a function.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.schedulers.SchedulerProvider
import org.koin.core.component.KoinComponent

class OtServiceResolver(private val koinComponent: KoinComponent): () -> SchedulerProvider {
    override fun invoke() = koinComponent.getKoin().get<SchedulerProvider>()
}
