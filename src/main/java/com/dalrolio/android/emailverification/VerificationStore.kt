package com.dalrolio.android.emailverification

import android.content.Context
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.app.BizClaimState
import org.json.JSONObject

/** Keeps a claim verified through its e-mail as complete (the claims' store), with whether the API holds its business's location. */
class VerificationStore(private val context: Context = AppData.instance()) {
    fun update(businessId: String, hasGeoFields: Boolean) {
        val store = AppData.instance().claimStateStore
        val state = store.getClaimState(businessId)
            ?: BizClaimState.CREATOR.parse(JSONObject().put("business", JSONObject().put("id", businessId)))
        state.setVerified(true)
        state.setClaimComplete(true)
        store.saveClaimState(state)
        context.getSharedPreferences("biz_claim_geo_fields", Context.MODE_PRIVATE).edit()
            .putBoolean(businessId, hasGeoFields).apply()
    }
}
