package com.dalrolio.android.claimcontext

import com.dalrolio.android.apis.bizapp.models.UtmParameters

/** The claim a business owners' step works for: the claim a link named, the owner's e-mail as the link carries it, the flow's UTM parameters. */
data class ClaimContext(val claimId: String?, val encryptedEmail: String?, val utmParameters: UtmParameters)
