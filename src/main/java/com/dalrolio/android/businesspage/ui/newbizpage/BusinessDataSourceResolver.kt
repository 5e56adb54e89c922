/*
 * Resolves BusinessDataSource from the captured Koin scope per invoke; callers get it as untyped
 * Any.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizdata.BusinessDataSource
import org.koin.core.scope.Scope

class BusinessDataSourceResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(BusinessDataSource::class, null, null)
}
