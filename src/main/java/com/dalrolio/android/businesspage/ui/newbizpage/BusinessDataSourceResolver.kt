package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizdata.BusinessDataSource
import com.dalrolio.android.zp1.c

class BusinessDataSourceResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the BusinessDataSource from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, BusinessDataSource::class, null)
}
