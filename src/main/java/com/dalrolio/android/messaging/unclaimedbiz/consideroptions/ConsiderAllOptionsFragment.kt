/*
 * Bottom sheet that shows one unclaimed business and lets the user accept a text-quote request or
 * decline it. The project id and bidder come from the fragment arguments. They are handed to the
 * presenter at creation and fill the passport view once the view exists. Clicks go to the
 * presenter as events. The presenter answers with states, and each state is handled by one
 * annotated method here that dismisses the sheet, opens an SMS intent or shows the SMS-updates
 * sign-up sheet.
 */
package com.dalrolio.android.messaging.unclaimedbiz.consideroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.R
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.messaging.unclaimedbiz.UnclaimedBusinessPassportView
import com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates.SignUpSmsUpdatesFragment
import com.dalrolio.android.raqsmsargs.ConsiderAllOptionsArgs
import com.dalrolio.android.raqsmsdata.UnclaimedProjectBidder
import com.dalrolio.android.raqsmsutil.CategoryIconUtil
import com.dalrolio.android.raqsmsutil.SmsIntentUtil
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import org.koin.core.component.KoinComponent

/**
 * Bottom-sheet dialog fragment that prompts the user to consider other options.
 */
class ConsiderAllOptionsFragment :
    AutoMviBottomSheetFragment<ConsiderAllOptionsEvent, ConsiderAllOptionsState>(), KoinComponent {

    /**
     * Read from the arguments on first access and then cached. It is null when the arguments or
     * the key are absent, and that null is passed on into the presenter arguments.
     */
    private val projectId: Lazy<String?> = lazy { arguments?.getString("project_id", null) }
    /**
     * Same lazy, cached lookup for the bidder parcelable, so every call to
     * getUnclaimedProjectBidder returns this one instance.
     */
    private val bidder: Lazy<UnclaimedProjectBidder?> = lazy {
        arguments?.getParcelable<UnclaimedProjectBidder>("unclaimed_project_bidder")
    }

    /**
     * Close only dismisses locally and sends no event, so unlike the two buttons below nothing
     * reaches the presenter or its logger.
     */
    private val closeButton by bindClick(R.id.close_button) {
        dismiss()
    }
    private val acceptButton by bindClickEvent(R.id.accept_button, ConsiderAllOptionsEvent.RequestQuoteViaTextClick)
    private val declineButton by bindClickEvent(R.id.decline_button, ConsiderAllOptionsEvent.NoThanksClick)

    /**
     * Runs on the SmsUpdatesSignUp state and shows nothing without a project id. The business id
     * may still be null, and it is then stored as null under "business_id".
     */
    @OnState(stateClass = ConsiderAllOptionsState.SmsUpdatesSignUp::class)
    private fun onGoToSignUpForSmsUpdates() {
        val projectId = projectId.value ?: return
        val fm: FragmentManager = requireFragmentManager()
        val unclaimedProjectBidder = getUnclaimedProjectBidder()
        val unclaimedBusinessId = unclaimedProjectBidder?.unclaimedBusiness?.id

        val signUpSmsUpdatesFragment = SignUpSmsUpdatesFragment()
        signUpSmsUpdatesFragment.arguments = bundleOf(
            Pair(
                "project_id",
                projectId
            ),
            Pair(
                "business_id",
                unclaimedBusinessId
            )
        )

        // Shown without listening for a result.
        signUpSmsUpdatesFragment.show(fm, null)
    }

    /**
     * Runs on the SmsInterface state and needs both the bidder and an attached context; otherwise
     * it returns without starting anything. The intent targets the business's phone number and
     * carries the bidder's message.
     */
    @OnState(stateClass = ConsiderAllOptionsState.SmsInterface::class)
    private fun onGoToSmsInterface() {
        val unclaimedProjectBidder = getUnclaimedProjectBidder() ?: return
        val context = context ?: return

        val smsIntent = SmsIntentUtil.createSmsIntent(
            unclaimedProjectBidder.unclaimedBusiness.phoneNumber,
            unclaimedProjectBidder.message
        )

        context.startActivity(smsIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val unclaimedProjectBidder = getUnclaimedProjectBidder()

        // Without a bidder the passport view keeps its layout defaults, but ScreenDisplayed is
        // still dispatched below.
        if (unclaimedProjectBidder != null) {
            val unclaimedBusiness = unclaimedProjectBidder.unclaimedBusiness
            unclaimedProjectBidder.run {
                // The lookup is null-safe, so if the passport view is missing, filling it is
                // skipped without an error.
                this@ConsiderAllOptionsFragment.view
                    ?.findViewById<UnclaimedBusinessPassportView>(R.id.consider_options_unclaimed_business_passport)
                    ?.run {
                        nameTextView.text = unclaimedBusiness.name
                        addressTextView.text = unclaimedBusiness.address
                        addressTextView.visibility = View.VISIBLE
                        distanceTextView.text = unclaimedBusiness.distance
                        distanceTextView.visibility = View.VISIBLE
                        categoryImageView.setImageResource(
                            CategoryIconUtil.getCategoryIcon(
                                getUnclaimedProjectBidder()?.bidderDisplayCategory, true
                            )
                        )
                    }
            }
        }
        dispatchViewEvent(ConsiderAllOptionsEvent.ScreenDisplayed)
    }

    /**
     * The arguments are captured once here. A null project id or business id later stops the quote
     * request, and any cohort other than SMS_FIRST skips the sign-up step.
     */
    override fun createPresenter(): ConsiderAllOptionsPresenter {
        return ConsiderAllOptionsPresenter(
            eventBusRx = eventBus, requestArgs = ConsiderAllOptionsArgs(
                projectId.value,
                getUnclaimedProjectBidder()?.unclaimedBusiness?.id,
                getUnclaimedProjectBidder()?.cohort
            )
        )
    }

    @OnState(stateClass = ConsiderAllOptionsState.DismissDialog::class)
    private fun onDismissDialog() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.consider_all_options_fragment, container, false)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun getUnclaimedProjectBidder(): UnclaimedProjectBidder? {
        return bidder.value
    }
}
