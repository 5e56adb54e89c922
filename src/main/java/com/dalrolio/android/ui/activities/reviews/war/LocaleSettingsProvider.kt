/*
 * Fetches LocaleSettings from the component's Koin root scope on every invoke, by type only, with
 * no qualifier or parameters; reading the scope registry needs the KoinInternalApi opt-in.
 */
package com.dalrolio.android.ui.activities.reviews.war

import com.dalrolio.android.appdata.LocaleSettings
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

internal class LocaleSettingsProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: Function0<*>?
) : Function0<Any?> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return koinComponent.getKoin().scopeRegistry.rootScope.get<Any?>(
            LocaleSettings::class,
            null,
            null
        )
    }
}
