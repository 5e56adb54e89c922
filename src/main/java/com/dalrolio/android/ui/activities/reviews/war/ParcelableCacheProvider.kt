/*
 * Each invoke passes the ParcelableCacheImpl class and two null arguments to a call chained off
 * the component's Koin instance, then returns that result as Any?.
 */
package com.dalrolio.android.ui.activities.reviews.war

import com.dalrolio.android.cache.parcelable.ParcelableCacheImpl
import org.koin.core.component.KoinComponent

internal class ParcelableCacheProvider(
    private val koinComponent: KoinComponent,
    qualifier: com.dalrolio.android.kr0.a?,
    parameters: Function0<*>?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.getKoin().a.s().c(
            ParcelableCacheImpl::class,
            null,
            null
        )
    }
}
