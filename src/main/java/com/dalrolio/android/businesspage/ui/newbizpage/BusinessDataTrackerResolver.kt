/*
 * Looks up BusinessDataTracker in the captured Koin scope on each invoke, with no qualifier or
 * parameters.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizdata.BusinessDataTracker
import org.koin.core.scope.Scope

class BusinessDataTrackerResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(BusinessDataTracker::class, null, null)
}
