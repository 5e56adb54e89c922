package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizdata.BusinessDataTracker
import com.dalrolio.android.zp1.c

class BusinessDataTrackerResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the BusinessDataTracker from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, BusinessDataTracker::class, null)
}
