package com.dalrolio.android.tracking

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions

/** The phone number dialog's view, save and link taps in the app's analytics, with the business ([businessId]) it is about. */
class UpdatePhoneNumberTracker(private val businessId: String?) {
    fun trackShown() = track(BizOnboardBizActions.CLAIM_EDIT_PHONE_VIEW)

    fun trackSubmit() = track(BizOnboardBizActions.CLAIM_EDIT_PHONE_SAVE_CLICK)

    fun trackLinkClick() = track(BizOnboardBizActions.CLAIM_EDIT_PHONE_CONTACT_SUPPORT_CLICK)

    private fun track(action: BizOnboardBizActions) =
        AppData.instance().metricsManager.trackEvent(action, mapOf("business_id" to businessId))
}
