/*
 * On each invoke, passes the BusinessSearchService class with two null arguments to a call chained
 * off the component's Koin instance and returns its result as Any?.
 */
package com.dalrolio.android.ui.activities.reviews.war

import org.koin.core.component.KoinComponent
import com.dalrolio.android.search.BusinessSearchService

internal class BusinessSearchServiceProvider(
    private val koinComponent: KoinComponent,
    qualifier: com.dalrolio.android.kr0.a?,
    parameters: Function0<*>?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.getKoin().a.s().c(
            BusinessSearchService::class,
            null,
            null
        )
    }
}
