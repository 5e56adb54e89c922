/*
 * Supplies ApplicationSettings by looking it up in Koin each time it is invoked. The component's
 * own scope is preferred over the root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.appdata.ApplicationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of ApplicationSettings.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class ResolveApplicationSettings(private val component: KoinComponent) : (() -> ApplicationSettings) {

    override fun invoke() : ApplicationSettings {
        // A null qualifier and null parameters select the unnamed definition, and Koin throws if
        // there is none.
        val inlineT: ApplicationSettings = when (component) {
            is KoinScopeComponent -> component.scope.get(ApplicationSettings::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(ApplicationSettings::class, null, null)
        }
        return inlineT
    }
}
