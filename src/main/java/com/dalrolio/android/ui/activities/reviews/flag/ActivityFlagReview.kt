/*
 * Hosts the report-a-review flow. It starts with the reasons list in content_frame, forwards each
 * chosen reason to the presenter as an event, and reacts to the resulting states. Depending on the
 * state it swaps in either the explanation screen or a blocked-notice layout. The presenter's view
 * model is filled from intent extras that Navigator.createIntent writes, so the extra keys on both
 * sides must match. Loading and errors appear as dialogs over the current fragment.
 */
package com.dalrolio.android.ui.activities.reviews.flag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.flagreview.ErrorDialogListener
import com.dalrolio.android.flagreview.FlagReviewViewModel
import com.dalrolio.android.fragments.LayoutFragment
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.automvi.view.YelpMviActivity
import com.dalrolio.android.ui.activities.reviewpage.FlagReviewExplanationFragment
import com.dalrolio.android.ui.activities.reviewpage.FlagReviewReasonsFragment
import com.dalrolio.android.viewmodel.YelpViewModels

class ActivityFlagReview : YelpMviActivity<FlagReviewEvent, FlagReviewState>(),
    FlagReviewReasonsFragment.FlagReasonListener,
    FlagReviewExplanationFragment.ExplanationListener {
    override fun getIri(): Iri? {
        return ViewIri.FlagReview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reasons fragment is only added on first creation. After recreation the fragment
        // manager restores the existing one, so a second copy is not stacked.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content_frame, FlagReviewReasonsFragment(), null)
            transaction.commit()
        }
        setTitle(R.string.report_review)
    }

    /**
     * Dismisses the loading dialog and displays an error dialog.
     */
    override fun showError(message: String) {
        // The loading dialog is hidden first so the error dialog is not left behind it.
        hideLoadingDialog()
        val fragment: AlertDialogFragment = AlertDialogFragment.newInstance(null, message)
        fragment.setClickListener(ErrorDialogListener(this))
        fragment.show(supportFragmentManager, null)
    }

    /**
     * review_id and business_id are required: the !! makes launching without them throw.
     * business_country may be absent, in which case the presenter looks the country up itself.
     */
    override fun createPresenter(): MviPresenter<FlagReviewEvent> {
        val viewModel: FlagReviewViewModel =
            YelpViewModels.get(this, FlagReviewViewModel::class) as FlagReviewViewModel
        viewModel.reviewId = intent.getStringExtra("review_id")!!
        viewModel.businessId = intent.getStringExtra("business_id")!!
        viewModel.countryCode = intent.getStringExtra("business_country")

        return FlagReviewPresenter(viewModel, eventBus)
    }

    /**
     * The reasons fragment's callback only emits an event, and the presenter decides which screen
     * comes next.
     */
    override fun onReasonSelected(flagType: FlagReviewReasonsFragment.FlagType) {
        sendEvent(FlagReviewEvent.FlagReasonClicked(flagType))
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Runs when the presenter presents ShowReviewFlagExplanation. The flag type and review id
     * travel as the flag_type and review_id arguments. The back stack entry lets Back return to
     * the reasons list.
     */
    @StateHandler(stateClass = FlagReviewState.ShowReviewFlagExplanation::class)
    private fun onShowReviewFlagExplanation(state: FlagReviewState.ShowReviewFlagExplanation) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val type: FlagReviewReasonsFragment.FlagType = state.flagType
        val reviewId: String = state.reviewId
        val flagReviewExplanationFragment: Fragment = FlagReviewExplanationFragment()
        val args = Bundle()
        args.putSerializable("flag_type", type)
        args.putString("review_id", reviewId)
        flagReviewExplanationFragment.setArguments(args)

        transaction.replace(R.id.content_frame, flagReviewExplanationFragment, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Runs for ShowReviewFlagBlocked, showing the fragment_flag_review_no_taking_sides layout
     * through a LayoutFragment given its layout_id. This screen is also pushed on the back stack.
     */
    @StateHandler(stateClass = FlagReviewState.ShowReviewFlagBlocked::class)
    private fun onShowReviewFlagBlocked() {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val flagReviewNoTakingSidesFragment: Fragment = LayoutFragment()
        val args = Bundle()
        args.putInt("layout_id", R.layout.fragment_flag_review_no_taking_sides)
        flagReviewNoTakingSidesFragment.setArguments(args)

        transaction.replace(R.id.content_frame, flagReviewNoTakingSidesFragment, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Builds the launch intent using the same three extra keys that createPresenter reads back.
     */
    object Navigator {
        /**
         * @param context       - Calling Activity
         * @param reviewId      - The id of the review
         * @param businessId    - The id of the business associated with this review
         * @param countryCode   - The country code of this business.
         * @return The Intent of this activity.
         */
        @JvmStatic
        fun createIntent(
            context: Context?, reviewId: String, businessId: String,
            countryCode: String?
        ): Intent {
            val intent: Intent = Intent(context, ActivityFlagReview::class.java)
            intent.putExtra("review_id", reviewId)
            intent.putExtra("business_id", businessId)
            intent.putExtra("business_country", countryCode)
            return intent
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
