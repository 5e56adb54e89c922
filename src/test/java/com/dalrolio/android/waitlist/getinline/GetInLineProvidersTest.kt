package com.dalrolio.android.waitlist.getinline

import com.dalrolio.android.platform.PlatformService
import com.dalrolio.android.userinfo.UserInfoService
import com.dalrolio.android.waitlistdata.WaitlistDataRepository
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The get-in-line presenters' lazy lookups give the services their Koin container holds. */
class GetInLineProvidersTest {

    @Test
    fun eachProviderGivesTheServiceOfTheContainer() {
        val platform = object : PlatformService {}
        val repository = object : WaitlistDataRepository {}
        val userInfo = object : UserInfoService {}
        val koin = koinApplication {
            modules(module {
                single<PlatformService> { platform }
                single<WaitlistDataRepository> { repository }
                single<UserInfoService> { userInfo }
            })
        }.koin
        val component = object : KoinComponent {
            override fun getKoin() = koin
        }

        assertSame(platform, GetInLinePresenterPlatformServiceProvider(component)())
        assertSame(repository, GetInLinePresenterRepositoryProvider(component)())
        assertSame(repository, GetInLineUserInfoRepositoryProvider(component)())
        assertSame(userInfo, GetInLineUserInfoServiceProvider(component)())
    }
}
