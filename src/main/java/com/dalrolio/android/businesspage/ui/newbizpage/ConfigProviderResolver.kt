/*
 * Resolves ConfigurationProvider, aliased as ConfigProvider here, from the held Koin scope
 * whenever invoked.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.util.ConfigurationProvider as ConfigProvider
import org.koin.core.scope.Scope

class ConfigProviderResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(ConfigProvider::class, null, null)
}
