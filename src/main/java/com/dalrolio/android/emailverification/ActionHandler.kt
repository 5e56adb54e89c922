package com.dalrolio.android.emailverification

import android.content.Context
import android.content.Intent
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.util.UtmParams

/**
 * What the step a claim e-mail's link opens does outside the flow: the log-in with another account
 * (the claim of the link's business starts again at its verification once signed in), or the claim left, its saved UTM parameters used up.
 */
class ActionHandler(private val context: Context = AppData.instance()) {
    fun openLogin(claimData: UtmParameters, businessId: String?, verificationToken: String, conversionPage: String?, campaign: String?) {
        val login = LoginIntents.newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        businessId?.let { login.putExtra("next_intent", BizClaimFlowActivity.createIntentForBusiness(context, it, true, claimData)) }
        context.startActivity(login)
    }

    fun finish(claimData: UtmParameters) = UtmParams.saved.clear()
}
