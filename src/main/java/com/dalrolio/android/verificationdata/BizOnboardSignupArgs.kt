package com.dalrolio.android.verificationdata

import com.dalrolio.android.apis.bizapp.models.UtmParameters

/**
 * What the owner's e-mail verification works on: the business, the owner's e-mail, what the flow
 * knows of the business, the verification's token and success URL once the API gave them, the
 * claim step to go on to and the owner.
 */
interface BizOnboardSignupArgs {
    val businessId: String
    val email: String
    val businessInfo: String?
    var token: String?
    var successUrl: String?
    val claimNavigationAction: String?
    val bizOwnerId: String?
    val utmParameters: UtmParameters
}
