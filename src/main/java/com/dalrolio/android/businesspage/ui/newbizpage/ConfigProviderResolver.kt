package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.config.ConfigProvider
import com.dalrolio.android.zp1.c

class ConfigProviderResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the ConfigProvider from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, ConfigProvider::class, null)
}
