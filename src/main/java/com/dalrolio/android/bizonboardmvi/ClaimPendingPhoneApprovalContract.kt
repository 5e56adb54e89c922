package com.dalrolio.android.bizonboardmvi

/** What the claim flow's pending approval step tells its presenter: the owners' app's buttons. */
sealed class ClaimPendingPhoneApprovalAction {
    object DownloadClicked : ClaimPendingPhoneApprovalAction()
    object OpenAppClicked : ClaimPendingPhoneApprovalAction()
}

/** What the pending approval step offers: the owners' app to get, or to open when it is on the device. */
sealed class ClaimPendingPhoneApprovalState {
    object GetTheApp : ClaimPendingPhoneApprovalState()
    object OpenTheApp : ClaimPendingPhoneApprovalState()
}
