package com.dalrolio.android.suggestedlistener

import com.dalrolio.android.apis.mobileapi.models.BasicBusinessPassportInfo
import com.dalrolio.android.model.network.LocalAd
import com.dalrolio.android.serializable.BusinessLocalAd
import com.dalrolio.android.serializable.YelpBusiness

/** The screen hosting the list of businesses a request is sent to, as the list reports to it. */
interface SuggestedBusinessFragmentListener {
    fun onErrorLoadingSuggestedBusinesses()
    fun onSelectAllClicked()
    fun onSuggestedBusinessesLoaded(
        suggestedBusinessesList: List<YelpBusiness>,
        isFromInvisibiz: Boolean,
        suggestedBusinessIds: Set<String>,
        selectedLocalAds: List<BusinessLocalAd>,
        suggestedBusinessTrackingId: String,
        invisibizToggled: Boolean?
    )
    fun onSuggestedBusinessesLoadedV2(
        selectedBusinesses: List<BasicBusinessPassportInfo>,
        hasTypedBusiness: Boolean,
        selectedBusinessIds: Set<String>?,
        selectedLocalAds: List<LocalAd>?,
        projectId: String?,
        isTypeaheadBusinessConfirmed: Boolean?
    )
    fun onSuggestedBusinessSelectionChange(
        selectedBusinessIds: Set<String>,
        selectedLocalAds: List<BusinessLocalAd>,
        hasTypedBusiness: Boolean?
    )
    fun onSuggestedBusinessSelectionChangeV2(
        selectedBusinessIds: Set<String>?,
        selectedLocalAds: List<LocalAd>?,
        hasTypedBusiness: Boolean?
    )
}
