/*
 * Acts as a () -> BizPageRepository function that fetches the repository from the given
 * component's Koin container on every call.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.bizpage.BizPageRepository
import org.koin.core.component.KoinComponent

class GetInLinePresenterBizPageProvider(private val koinComponent: KoinComponent) :
    () -> BizPageRepository {
    override fun invoke(): BizPageRepository {
        return koinComponent.getKoin().get<BizPageRepository>()
    }
}
