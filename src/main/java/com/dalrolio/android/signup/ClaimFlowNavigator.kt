package com.dalrolio.android.signup

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.intents.ClaimIntents
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure

/**
 * Where the owners' sign-up goes on: the claim flow (from its start, for the business [alias] when
 * one is named), the form adding a new business, the failure screen of a business not found; each in
 * a new task, as the sign-up step leaves its own.
 */
class ClaimFlowNavigator {
    val newTaskFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

    fun claimFlowIntent(): Intent = ClaimIntents.instance().createIntent(AppData.instance())

    fun startClaimFlow(alias: String?, origin: String?, intent: Intent) =
        AppData.instance().startActivity(intent.putExtra(EXTRA_ORIGIN, origin).putExtra(EXTRA_ALIAS, alias).addFlags(newTaskFlags))

    fun startNbaForm(status: String?, origin: String?) {
        val start = BizClaimFlowActivity.StartingPoint.AddBusiness(null, null, null, null, null, null, null, null, null)
        val form = Intent(AppData.instance(), BizClaimFlowActivity::class.java)
            .putExtra("biz_claim_extra_starting_point", start)
            .putExtra(EXTRA_ORIGIN, origin)
        AppData.instance().startActivity(form.addFlags(newTaskFlags))
    }

    /** The claim flow from its start, in [intent] when the step has one (the log-in's). */
    fun openClaimFlow(isClaiming: Boolean, verificationDisabled: Boolean, intent: Intent?) =
        startClaimFlow(null, null, intent ?: claimFlowIntent())

    /** The form adding a new business. */
    fun openNbaForm(businessId: String?, formData: String?) = startNbaForm(null, null)

    fun startBusinessNotFoundResultFlow(fragment: Fragment, message: String) =
        fragment.startActivity(ActivityBizClaimFailure.createIntent(fragment.requireContext(), message))

    private companion object {
        const val EXTRA_ORIGIN = "biz_claim_extra_origin"
        const val EXTRA_ALIAS = "biz_claim_extra_alias"
    }
}
