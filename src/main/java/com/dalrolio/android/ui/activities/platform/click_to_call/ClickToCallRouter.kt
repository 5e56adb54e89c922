package com.dalrolio.android.ui.activities.platform.click_to_call

import android.content.Context
import android.content.Intent
import com.dalrolio.android.clicktocall.ClickToCallInfo
import com.dalrolio.android.model.app.ClickToCallViewModel
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.utils.PhoneCallUtils

/** Moves the click-to-call sheet on: the dialer for a number tapped. */
class ClickToCallRouter(private val activity: YelpActivity) {

    fun call(phoneNumber: String?) {
        activity.startActivity(PhoneCallUtils.createDialIntent(phoneNumber))
    }

    companion object {
        private const val EXTRA_VIEW_MODEL = "extra.click_to_call_view_model"

        /** The sheet for a business's call info, as the business's call button opens it. */
        @JvmStatic
        fun getIntent(context: Context, businessId: String?, businessName: String?, clickToCallInfo: ClickToCallInfo?,
                searchRequestId: String?): Intent =
            Intent(context, ActivityClickToCall::class.java).putExtra(EXTRA_VIEW_MODEL,
                ClickToCallViewModel(businessId, businessName, clickToCallInfo, searchRequestId))

        @JvmStatic
        fun extractViewModel(intent: Intent): ClickToCallViewModel =
            intent.getParcelableExtra(EXTRA_VIEW_MODEL)
                ?: throw IllegalArgumentException("No click-to-call view model in the intent")
    }
}
