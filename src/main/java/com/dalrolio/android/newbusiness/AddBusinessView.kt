package com.dalrolio.android.newbusiness

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.nba.data.ViewModel

/** The form adding a new business. */
interface AddBusinessView {
    fun showLoading()

    fun hideLoading()

    fun showFullForm()

    fun showCompactSummary()

    fun openClaimFlow(businessId: String, bizClaimState: BizClaimState, utmParameters: UtmParameters)

    fun openCategoriesPicker()

    fun showCategories(categories: List<String>)

    fun showFieldError(field: ViewModel.Field)

    fun clearFieldError(field: ViewModel.Field)

    fun showError(message: String)
}
