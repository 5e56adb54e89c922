package com.dalrolio.android.ui.activities.reviews.war

import com.dalrolio.android.appdata.LocaleSettings
import org.koin.core.component.KoinComponent as f

internal class LocaleSettingsProvider(
    private val koinComponent: f,
    qualifier: com.dalrolio.android.kr0.a?,
    parameters: Function0<*>?
) : Function0<Any?> {

    /**
     * The qualifier and parameters are ignored; LocaleSettings is fetched with null for both.
     */
    override fun invoke(): Any? {
        return koinComponent.getKoin().a.s().c(
            LocaleSettings::class,
            null,
            null
        )
    }
}
