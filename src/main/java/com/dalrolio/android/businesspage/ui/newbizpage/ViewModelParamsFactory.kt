package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.z0.o3

// Supplies the parameters used when resolving the business page presenter.
class ViewModelParamsFactory(private val fragment: BusinessPageFragment) : () -> Any {
    /**
     * Built fresh on each call, so the fragment's current view model is passed each time.
     */
    override fun invoke(): Any = o3.d(
        fragment.scopeHolder,
        fragment,
        fragment.businessViewModel
    )
}
