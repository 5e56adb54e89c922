package com.dalrolio.android.xl

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.yl.ClaimParams

/** The claim flow's search results step. */
interface SearchResultsView {
    fun showLoading()

    fun showBusinesses(businesses: List<Business>, showFooter: Boolean)

    fun showResultsComponent()

    fun showEmptyResultsComponent()

    fun showCannotBeClaimedDialog()

    fun showAlreadyClaimedDialog(businessName: String, userEmail: String)

    fun openClaimFlow(businessId: String, bizClaimState: BizClaimState?, utmParameters: UtmParameters)

    fun startAddBusinessFlow(businessName: String, claimParams: ClaimParams)
}
