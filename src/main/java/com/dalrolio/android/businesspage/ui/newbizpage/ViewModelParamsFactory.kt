package com.dalrolio.android.businesspage.ui.newbizpage

import org.koin.core.parameter.parametersOf

// Supplies the parameters used when resolving the business page presenter.
class ViewModelParamsFactory(private val fragment: BusinessPageFragment) : () -> Any {
    /**
     * Built fresh on each call, so the fragment's current view model is passed each time.
     */
    override fun invoke(): Any = parametersOf(
        fragment.scopeHolder,
        fragment,
        fragment.businessViewModel
    )
}
