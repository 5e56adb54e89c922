/*
 * Fetches LocaleSettings from Koin on each call, from the component's own scope for scope
 * components and from the root scope for all others.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.appdata.LocaleSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of LocaleSettings.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class ResolveLocaleSettings(private val component: KoinComponent) : (() -> LocaleSettings) {

    override fun invoke() : LocaleSettings {
        // Koin throws when LocaleSettings has no matching definition, so callers get an exception
        // rather than null.
        val inlineT: LocaleSettings = when (component) {
            is KoinScopeComponent -> component.scope.get(LocaleSettings::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(LocaleSettings::class, null, null)
        }
        return inlineT
    }
}
