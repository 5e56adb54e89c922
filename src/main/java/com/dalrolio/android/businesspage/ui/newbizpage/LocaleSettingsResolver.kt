/*
 * Resolves LocaleSettings from the held Koin scope each time invoke is called, unqualified.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.appdata.LocaleSettings
import org.koin.core.scope.Scope

class LocaleSettingsResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(LocaleSettings::class, null, null)
}
