/*
 * Shows a claim step that is waiting for approval by phone and steers the user to the business
 * app. On start it picks the open-the-app or get-the-app state depending on whether that app is
 * installed. Each click handler tracks an event with businessId and then opens either the app or
 * the app store.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizclaim.BizAppLauncher
import com.dalrolio.android.bizonboardmvi.ClaimPendingPhoneApprovalAction as ClaimPendingPhoneApprovalEvent
import com.dalrolio.android.bizonboardmvi.ClaimPendingPhoneApprovalState
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClaimPendingPhoneApprovalPresenter(eventBus: EventBusRx, private val businessId: String) : AutoMviPresenter<ClaimPendingPhoneApprovalEvent, ClaimPendingPhoneApprovalState>(eventBus), KoinComponent {
    private val analytics: AnalyticsTracker by inject()
    private val appLauncher: BizAppLauncher by inject()

    override fun onStart(owner: LifecycleOwner) {
        // The install check runs again on each start, so the screen can switch states after the
        // user installs the app and comes back.
        if (appLauncher.isBizAppInstalled()) {
            postState(ClaimPendingPhoneApprovalState.OpenTheApp)
        } else {
            postState(ClaimPendingPhoneApprovalState.GetTheApp)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Tracked on every resume, not just once per screen.
        analytics.track(BizOnboardBizActions.CLAIM_PENDING_PHONE_APPROVAL_VIEW, businessId)
    }

    @EventHandler(eventClass = ClaimPendingPhoneApprovalEvent.DownloadClicked::class)
    private fun onGetTheAppClicked() {
        analytics.track(BizOnboardBizActions.CLAIM_PENDING_PHONE_APPROVAL_DOWNLOAD_BIZ_APP_CLICK, businessId)
        // The click is tracked before the store is opened, because opening the store takes the
        // user out of this screen.
        appLauncher.openAppStore()
    }

    @EventHandler(eventClass = ClaimPendingPhoneApprovalEvent.OpenAppClicked::class)
    private fun onOpenTheAppClicked() {
        analytics.track(BizOnboardBizActions.CLAIM_PENDING_PHONE_APPROVAL_OPEN_BIZ_APP_CLICK, businessId)
        appLauncher.openApp()
    }
}
