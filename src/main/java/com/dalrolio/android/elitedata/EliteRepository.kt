package com.dalrolio.android.elitedata

import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.PutEliteInviteInviteIdAcceptV1RequestData
import com.dalrolio.android.apis.mobileapi.models.PutEliteInviteInviteIdDeclineV1RequestData
import com.dalrolio.android.eliteconsent.ConsentResult
import io.reactivex.rxjava3.core.Single

/** Elite invites and the consent to the elite terms, on the server. */
interface EliteRepository {
    fun acceptInvite(inviteId: String, body: PutEliteInviteInviteIdAcceptV1RequestData): Single<EmptyResponse>

    fun declineInvite(inviteId: String, body: PutEliteInviteInviteIdDeclineV1RequestData): Single<EmptyResponse>

    /** Records whether the user [accepted] the elite terms of [year], asked from [source]. */
    fun putEliteTermsConsent(year: String, source: String, accepted: Boolean): Single<ConsentResult>
}
