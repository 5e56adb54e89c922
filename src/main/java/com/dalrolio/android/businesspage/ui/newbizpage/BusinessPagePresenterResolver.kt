/*
 * Resolves BusinessPagePresenter from the held Koin scope, passing paramsFactory as the parameters
 * definition Koin invokes to build its arguments.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.presentation.BusinessPagePresenter
import org.koin.core.scope.Scope

class BusinessPagePresenterResolver(
    private val scope: Scope,
    private val paramsFactory: ViewModelParamsFactory
) : () -> Any {
    override fun invoke(): Any = scope.get(BusinessPagePresenter::class, null, paramsFactory)
}
