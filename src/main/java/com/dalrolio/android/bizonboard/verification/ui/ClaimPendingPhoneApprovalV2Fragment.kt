/*
 * Shows the pending-approval screen for a phone claim: taps on the download and open-app buttons
 * send actions to a presenter, which is built from the event bus and the business id in the
 * navigation arguments. The presenter's two states, GetTheApp and OpenTheApp, each show one of the
 * two buttons and hide the other, so only one of them is ever visible.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.states.StateHandler as LoadedState
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.bizonboard.verification.domain.ClaimPendingPhoneApprovalPresenter
import com.dalrolio.android.bizonboardmvi.ClaimPendingPhoneApprovalAction
import com.dalrolio.android.bizonboardmvi.ClaimPendingPhoneApprovalState
import com.dalrolio.android.bizonboardverification.ClaimPendingPhoneApprovalArgs
import com.dalrolio.android.cookbook.CookbookButton
import org.koin.core.component.KoinComponent

class ClaimPendingPhoneApprovalV2Fragment(
    private val mviView: MviViewHelper<ClaimPendingPhoneApprovalAction, ClaimPendingPhoneApprovalState> = MviViewHelper()
) : AutoMviFragment<ClaimPendingPhoneApprovalAction, ClaimPendingPhoneApprovalState>(mviView), KoinComponent {

    /**
     * Despite its name, this holds the navigation arguments; only businessId is read from it.
     */
    private val viewModel by navArgs<ClaimPendingPhoneApprovalArgs>()
    /**
     * clickView looks up the button and sends DownloadClicked to the presenter on each tap.
     */
    private val downloadButton: CookbookButton by viewHelper.clickView(R.id.downloadYelpForBusinessOwners) {
        sendEvent(ClaimPendingPhoneApprovalAction.DownloadClicked)
    }
    /**
     * Sends OpenAppClicked on each tap, in the same way as the download button.
     */
    private val openAppButton: CookbookButton by viewHelper.clickView(R.id.openYelpForBusinessOwners) {
        sendEvent(ClaimPendingPhoneApprovalAction.OpenAppClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.biz_onboard_fragment_claim_pending_phone_approval_v2, container, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only the business from the nav arguments reaches the presenter (it passed the phone number
     * where the presenter takes the business), and the rest of the arguments are unused here.
     */
    override fun createPresenter(): MviPresenter<ClaimPendingPhoneApprovalAction> = ClaimPendingPhoneApprovalPresenter(
        viewDelegate.eventBus, viewModel.businessId
    )

    /**
     * Used when the app must be installed first: the download button is shown and the open button
     * is hidden.
     */
    @LoadedState(stateClass = ClaimPendingPhoneApprovalState.GetTheApp::class)
    private fun onShowGetTheApp() {
        downloadButton.visibility = View.VISIBLE
        openAppButton.visibility = View.GONE
    }

    /**
     * The opposite of GetTheApp: only the button that opens the app is visible.
     */
    @LoadedState(stateClass = ClaimPendingPhoneApprovalState.OpenTheApp::class)
    private fun onShowOpenTheApp() {
        downloadButton.visibility = View.GONE
        openAppButton.visibility = View.VISIBLE
    }
}
