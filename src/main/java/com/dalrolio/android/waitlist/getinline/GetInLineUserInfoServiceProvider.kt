/*
 * Acts as a () -> UserInfoService function that fetches the service from the given component's
 * Koin container on every call.
 */
package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.userinfo.UserInfoService
import org.koin.core.component.KoinComponent

class GetInLineUserInfoServiceProvider(private val koinComponent: KoinComponent) :
    () -> UserInfoService {
    override fun invoke(): UserInfoService {
        return koinComponent.getKoin()
            .get<UserInfoService>()
    }
}
