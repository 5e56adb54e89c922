/*
 * Fetches ApplicationSettings from the held Koin scope whenever invoked, using no qualifier and no
 * parameters.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.appdata.ApplicationSettings
import org.koin.core.scope.Scope

class ApplicationSettingsResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(ApplicationSettings::class, null, null)
}
