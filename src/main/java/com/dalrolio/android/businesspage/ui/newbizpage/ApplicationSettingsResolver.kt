package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.zp1.c

class ApplicationSettingsResolver(private val scope: c) : () -> Any {
    /**
     * Looks up ApplicationSettings from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, ApplicationSettings::class, null)
}
