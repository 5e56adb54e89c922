package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizdata.BusinessDataFormatter
import com.dalrolio.android.zp1.c

class BusinessDataFormatterResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the BusinessDataFormatter from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, BusinessDataFormatter::class, null)
}
