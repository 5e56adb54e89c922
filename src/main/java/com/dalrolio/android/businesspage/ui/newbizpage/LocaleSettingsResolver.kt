package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.zp1.c

class LocaleSettingsResolver(private val scope: c) : () -> Any {
    /**
     * Looks up LocaleSettings from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, LocaleSettings::class, null)
}
