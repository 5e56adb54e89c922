/*
 * Acts as a () -> PlatformService function that fetches the service from the given component's
 * Koin container on every call.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.platform.PlatformService
import org.koin.core.component.KoinComponent

class GetInLinePresenterPlatformServiceProvider(private val koinComponent: KoinComponent) :
    () -> PlatformService {
    override fun invoke(): PlatformService {
        return koinComponent.getKoin().get<PlatformService>()
    }
}
