/*
 * Acts as a () -> WaitlistDataRepository function that fetches the repository from the given
 * component's Koin container each time it runs.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.waitlistdata.WaitlistDataRepository
import org.koin.core.component.KoinComponent

class GetInLinePresenterRepositoryProvider(private val koinComponent: KoinComponent) :
    () -> WaitlistDataRepository {
    override fun invoke(): WaitlistDataRepository {
        return koinComponent.getKoin().get<WaitlistDataRepository>()
    }
}
