/*
 * Each invoke asks the held Koin scope for BusinessDataFormatter, unqualified and without
 * parameters.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizdata.BusinessDataFormatter
import org.koin.core.scope.Scope

class BusinessDataFormatterResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(BusinessDataFormatter::class, null, null)
}
