package com.dalrolio.android.smsverification

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.app.BizClaimState
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** Where the claim of [businessId] stands in the app: the claim kept for it (the claims' store), else a new one. */
data class VerificationStatus(val businessId: String, val claimState: BizClaimState?)

/** Reads where a business's claim stands. */
class VerificationStatusProvider {
    fun fetchVerificationStatus(businessId: String): Single<VerificationStatus> = Single.fromCallable {
        VerificationStatus(businessId, AppData.instance().claimStateStore.getClaimState(businessId)
            ?: BizClaimState.CREATOR.parse(JSONObject().put("business", JSONObject().put("id", businessId))))
    }
}

/** Keeps a claim verified by text message as complete, so that a claim started again opens its success step. */
class VerificationStatusStore {
    fun saveVerification(businessId: String, status: VerificationStatus) {
        val state = status.claimState ?: return
        state.setVerified(true)
        state.setClaimComplete(true)
        AppData.instance().claimStateStore.saveClaimState(state)
    }
}
