/*
 * Returns the BizPageRepository from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import org.koin.core.component.KoinComponent
import com.dalrolio.android.bizpage.BizPageRepository

class UfServiceResolver(private val koinComponent: KoinComponent): () -> BizPageRepository {
    override fun invoke() = koinComponent.getKoin().get<BizPageRepository>()
}
