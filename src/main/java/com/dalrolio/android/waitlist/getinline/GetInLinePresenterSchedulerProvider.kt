/*
 * Acts as a () -> SchedulerProvider function that fetches the provider from the given component's
 * Koin container on every call.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.schedulers.SchedulerProvider
import org.koin.core.component.KoinComponent

class GetInLinePresenterSchedulerProvider(private val koinComponent: KoinComponent) :
    () -> SchedulerProvider {
    override fun invoke(): SchedulerProvider {
        return koinComponent.getKoin().get<SchedulerProvider>()
    }
}
