package com.dalrolio.android.businesspage.ui.newbizpage

import android.content.res.Configuration
import com.dalrolio.android.util.ConfigurationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The business page's resolver gives the configuration provider of the page's Koin scope. */
class ConfigProviderResolverTest {

    @Test
    fun theResolverGivesTheProviderOfTheScope() {
        val provider = object : ConfigurationProvider {
            override fun getConfiguration2() = Configuration()
        }
        val koin = koinApplication {
            modules(module { scope(named("bizPage")) { scoped<ConfigurationProvider> { provider } } })
        }.koin
        val scope = koin.createScope("b1", named("bizPage"))

        assertSame(provider, ConfigProviderResolver(scope)())
    }
}
