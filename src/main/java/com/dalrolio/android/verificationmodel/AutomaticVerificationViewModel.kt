package com.dalrolio.android.verificationmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.verificationdata.BizOnboardSignupArgs
import com.dalrolio.android.verificationui.ClaimViewModel

/** The automatic verification step's data, kept across the view's re-creation (the token and success URL the API gives). */
class AutomaticVerificationViewModel(claim: ClaimViewModel, override val utmParameters: UtmParameters) :
    ViewModel(), BizOnboardSignupArgs {
    override val businessId = claim.businessId
    override val email = claim.encryptedEmail ?: ""
    override val businessInfo = claim.businessName
    override var token: String? = null
    override var successUrl: String? = null
    /** The flow's intent names no claim step to go on to: Continue leaves the verification for the claim's success step. */
    override val claimNavigationAction: String? = null
    override val bizOwnerId: String? = null

    class ViewModelFactory(private val claim: ClaimViewModel, private val utmParameters: UtmParameters) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AutomaticVerificationViewModel(claim, utmParameters) as T
    }
}
