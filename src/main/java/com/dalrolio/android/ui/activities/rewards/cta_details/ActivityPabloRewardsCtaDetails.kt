/*
 * Shows a swipe-dismissable bottom sheet with the details of a cashback reward and buttons to sign
 * up, claim it, or confirm that it is claimed. onCreate binds the views, builds a
 * RewardsCtaDetailsViewModel from the launch intent or from saved state, and wraps it in a
 * RewardsCtaPresenterImpl that gets this activity as its view. The presenter then fills in or
 * changes the sheet through the RewardsCtaView overrides and ends it through finishWithEnrollment.
 * The lateinit views must be bound in onCreate before any of those overrides run.
 */
package com.dalrolio.android.ui.activities.rewards.cta_details

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.claim.ClaimClickListener
import com.dalrolio.android.close.CloseClickListener
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookIcon
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.cta.CtaClickListener
import com.dalrolio.android.enrollment.EnrollmentResult
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.managecards.ManageCardsClickListener
import com.dalrolio.android.model.app.RewardsCtaDetailsViewModel
import com.dalrolio.android.presenter.BasePresenter
import com.dalrolio.android.rewardscta.RewardsCtaPresenter
import com.dalrolio.android.rewardscta.RewardsCtaPresenterImpl
import com.dalrolio.android.rewardscta.RewardsCtaView
import com.dalrolio.android.rewardsdi.RewardsPresenterHolder
import com.dalrolio.android.signup.SignupClickListener
import com.dalrolio.android.ui.activities.ActivityBottomSheet

class ActivityPabloRewardsCtaDetails : ActivityBottomSheet(),
    RewardsCtaView {

    /**
     * Stays null when the app component is not a RewardsPresenterHolder, and then every presenter
     * call below is skipped.
     */
    private var presenter: RewardsCtaPresenter? = null

    override fun getLayoutResId(): Int = R.layout.pablo_bottomsheet_rewards_cta_details

    override fun isCancelable(): Boolean = true

    override fun isSwipeDismissable(): Boolean = true

    override fun getIri(): IriSource? = null

    /**
     * Each of these views is assigned only in onCreate, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: CookbookTextView
    private lateinit var activateIcon: CookbookImageView
    private lateinit var activateTitle: CookbookTextView
    private lateinit var activateMessage: CookbookTextView
    private lateinit var profitMessage: CookbookTextView
    private lateinit var legalText: CookbookTextView
    private lateinit var activateButton: CookbookButton
    private lateinit var manageCardsButton: CookbookButton

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCloseRequested() {
        // onCreate only ever builds a RewardsCtaPresenterImpl, so this cast holds, and the
        // dismissal is passed on to its onDismiss.
        presenter?.let { (it as RewardsCtaPresenterImpl).onDismiss() }
    }

    /**
     * Picks one of three states. Not enrolled means a sign-up offer. Enrolled but not activated
     * means a claim offer. Enrolled and activated means the offer is already claimed, with a "got
     * it" button. For example, isEnrolled=true and isActivated=false with "$5" shows the claim
     * title, "$5" in the claim message, and a button with a ClaimClickListener.
     */
    override fun showCashbackDetails(isEnrolled: Boolean, isActivated: Boolean, cashbackAmount: String, legalText: String) {
        // setup title
        title.text = getString(R.string.rewards_cta_details_title, cashbackAmount)
        profitMessage.text = getString(R.string.rewards_cta_details_profit_message, cashbackAmount)

        // setup activate UI
        if (isEnrolled) {
            if (isActivated) {
                activateTitle.setText(R.string.rewards_cta_panel_activate_caption_offer_claimed)
                activateMessage.text = getString(R.string.rewards_cta_panel_action_claimed)
            } else {
                activateTitle.setText(R.string.rewards_cta_details_claim_title)
                activateMessage.text = getString(R.string.rewards_cta_details_claim_message, cashbackAmount)
            }
            // The manage-cards button shows only once the offer is activated. In every other case
            // it is removed from the layout.
            manageCardsButton.visibility = if (isActivated) View.VISIBLE else View.GONE
            if (isActivated) {
                activateButton.setLabel(getString(R.string.got_it))
                activateButton.setOnClickListener(CtaClickListener(this))
            } else {
                activateButton.setLabel(getString(R.string.rewards_cta_details_claim_action))
                activateButton.setOnClickListener(ClaimClickListener(this))
            }
        } else {
            // Only the sign-up state changes the icon and clears its background. Both enrolled
            // states keep whatever image the view already holds.
            activateIcon.setImageResource(R.drawable.upsell_rewards_card_platinum_28x28)
            activateIcon.background = null
            activateTitle.setText(R.string.rewards_cta_details_signup_title)
            activateMessage.text = getString(R.string.rewards_cta_details_signup_message, cashbackAmount)
            activateButton.setLabel(getString(R.string.rewards_cta_details_signup_action))
            activateButton.setOnClickListener(SignupClickListener(this))
        }
        // Turns the button back on and shows it again, undoing any earlier hideActivateButton,
        // because each state above needs an active button.
        activateButton.isEnabled = true
        activateButton.visibility = View.VISIBLE

        // setup legal text
        val fullLegalText = "$legalText ${getString(R.string.rewards_cta_details_legal_text_add_on)}"
        this.legalText.text = fullLegalText
    }

    override fun hideActivateButton() {
        // Both disables the button and removes it from the layout, so a click can't arrive while
        // it is hidden.
        activateButton.isEnabled = false
        activateButton.visibility = View.GONE
    }

    override fun finishWithEnrollment(resultCode: Int, enrollment: EnrollmentResult) {
        // The four enrollment flags go back to the caller under these exact keys, so renaming a
        // key breaks whatever reads the result.
        val result = Intent()
            .putExtra("result_enrolled", enrollment.enrolled)
            .putExtra("result_new_enrollment", enrollment.newEnrollment)
            .putExtra("result_activated", enrollment.activated)
            .putExtra("result_activation_failure", enrollment.activationFailure)
        setResult(resultCode, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = findViewById(R.id.title)
        activateIcon = findViewById(R.id.activate_icon)
        activateTitle = findViewById(R.id.activate_title)
        activateMessage = findViewById(R.id.activate_message)
        profitMessage = findViewById(R.id.profit_message)
        legalText = findViewById(R.id.legal_text)
        activateButton = findViewById(R.id.activate_button)
        manageCardsButton = findViewById(R.id.manage_cards_button)
        manageCardsButton.setOnClickListener(ManageCardsClickListener(this))

        // A safe cast. Any other component type leaves the presenter null and the sheet without
        // data.
        val presenterHolder = AppData.instance().appComponent as? RewardsPresenterHolder

        presenter = presenterHolder?.let {
            // A fresh launch reads the intent extras. Missing string extras come through as null,
            // and is_activated defaults to false. A recreated activity reads the parcelable stored
            // under "RewardsCtaDetailsViewModel" instead.
            val cta = if (savedInstanceState == null) {
                val extras = intent
                RewardsCtaDetailsViewModel(
                    extras.getSerializableExtra("enrollment_status") as RewardsCtaDetailsViewModel.EnrollmentStatus?,
                    extras.getStringExtra("business_id"),
                    extras.getStringExtra("offer_id"),
                    extras.getStringExtra("cashback_amount"),
                    extras.getStringExtra("legal_text"),
                    extras.getStringExtra("signup_url"),
                    extras.getBooleanExtra("is_activated", false)
                )
            } else {
                savedInstanceState.getParcelable<RewardsCtaDetailsViewModel>("RewardsCtaDetailsViewModel")
            }

            // The activity fills two argument positions here. The presenter also gets the
            // activity-result flowable and the device locale from the current configuration.
            RewardsCtaPresenterImpl(
                this,
                cta,
                this,
                it.subscriptionManager(yelpLifecycle),
                AppData.instance().metricsManager(),
                activityResultFlowable,
                it.rewardsRepository(),
                resources.configuration.locale
            )
        }
        setPresenter((presenter))

        findViewById<CookbookIcon>(R.id.close_button).setOnClickListener(CloseClickListener(this))
        // The presenter is marked active only after the views, the listeners and setPresenter are
        // all in place.
        presenter?.let { (it as BasePresenter).isActive = true }
    }
}
