/*
 * Loads a promotional pitch for one business and shows it at the top of the business page unless
 * the user's stored dismissal history hides it. The constructor registers the dismiss-dialog
 * callback and subscribes to the content lookup. When content arrives, updateView builds the view
 * model, logs an impression and appends the pitch component, plus a divider when the Pablo flag is
 * set. Clicks on the pitch hide it, log events and post the dismissal reason. Because
 * pitchIdentifier and viewModel are assigned only in updateView, the click and dismissal methods
 * require a shown pitch first.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.businesspitch

import android.content.ContentResolver
import android.net.Uri
import android.os.Parcelable
import com.dalrolio.android.apis.mobileapi.models.BizPromoContentResponse
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.bento.components.businesspitch.BusinessPitchRouter
import com.dalrolio.android.bento.components.businesspitch.BusinessPitchSpot
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.businesspage.R
import com.dalrolio.android.components.DividerComponent
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.dialogs.FeedbackDialogFragment
import com.dalrolio.android.dialogs.VariableLayoutListViewAdapter
import com.dalrolio.android.events.BusinessPitchCtaClickEvent
import com.dalrolio.android.events.BusinessPitchDismissEvent
import com.dalrolio.android.events.BusinessPitchImpressionEvent
import com.dalrolio.android.extensions.addSubscription
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.bunsen.Bunsen
import io.reactivex.Maybe
import kotlinx.android.parcel.Parcelize

class BusinessPitchBizPageComponent(
    private val applicationSettings: ApplicationSettings,
    private val bunsen: Bunsen,
    private val businessId: String,
    private val dataRepository: DataRepository,
    private val resourceProvider: ResourceProvider,
    private val router: BusinessPitchRouter,
    private val subscriptionManager: SubscriptionManager,
    private val contentResolver: ContentResolver,
    private val isBizDetailsPabloEnabled: Boolean) : ComponentGroup(), BusinessPitchBizPageComponentContract.Presenter {

    /**
     * Chosen once at construction; each of the four reason buttons in the dismiss dialog uses this
     * layout.
     */
    private val multipleChoiceButtonLayoutId: Int =
        if (isBizDetailsPabloEnabled) R.layout.pablo_multiple_choice_button else R.layout.multiple_choice_button
    /**
     * Gates getCount; it starts false, so nothing is shown until content has arrived and passed
     * the dismissal checks.
     */
    private var isVisible: Boolean = false

    /**
     * Pitch type concatenated with businessId, for example type "claim" and id "abc" give
     * "claimabc"; it keys the stored dismissal count and time.
     */
    private lateinit var pitchIdentifier: String
    /**
     * Reading it before updateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BusinessPitchBizPageComponentContract.ViewModel
    init {
        // Registered under the same name later passed to showDismissFeedbackDialog, so both refer
        // to the one dialog.
        router.registerDialogCallback(DISMISS_DIALOG_NAME) { onDismissDialogButtonClick(it) }
        // an unknown biz user id falls back to an empty one
        val pitchContent = Maybe.fromCallable { BizUserIdProvider.getBizUserId(contentResolver) }
            .toSingle("")
            .flatMap { bizUserId ->
                dataRepository.getBizPromoContent(businessId, bizUserId, isBizDetailsPabloEnabled)
            }
        // Only a success handler is given; updateView runs once with the fetched response.
        subscriptionManager.addSubscription(pitchContent, onSuccess = { updateView(it) })
    }

    /**
     * If the button's data is not an Action, the safe cast yields null, no branch matches and
     * nothing is logged.
     */
    private fun onDismissDialogButtonClick(button: VariableLayoutListViewAdapter.ButtonProperties) {
        // unbox the button's data
        val action = button.data as? Action
        // perform an action based on the unboxed data
        when (action) {
            Action.LOG_DISMISSAL_DONT_WORK_HERE -> {
                logDismissReason("dont_work_at_biz")
            }
            Action.LOG_DISMISSAL_ALREADY_HAVE -> {
                logDismissReason("already_have_feature")
            }
            Action.LOG_DISMISSAL_SEE_TOO_OFTEN -> {
                logDismissReason("see_too_often")
            }
            Action.LOG_DISMISSAL_NO_REASON_SPECIFIED -> {
                logDismissReason("no_reason_specified")
            }
        }
    }

    /**
     * Records the dismissal locally before posting it, so the next updateView counts it. This
     * happens in addition to the record already made in onDismissClicked. The thank-you toast
     * appears only when the Pablo flag is off.
     */
    private fun logDismissReason(dismissReason: String) {
        applicationSettings.recordPitchDismissal(pitchIdentifier)
        subscriptionManager.addSubscription(
            dataRepository.postBizDismissal(
                dismissReason, viewModel.businessId, viewModel.pitchType, BusinessPitchSpot.TOP_OF_BIZ_PAGE.spot
            )
        )
        if (!isBizDetailsPabloEnabled) {
            router.showToast(resourceProvider.getString(R.string.thanks_for_your_feedback))
        }
    }

    /**
     * Records the dismissal and hides the pitch at once, before any reason is chosen. The feedback
     * dialog is shown only when a customer name is known.
     */
    override fun onDismissClicked() {
        applicationSettings.recordPitchDismissal(pitchIdentifier)
        isVisible = false
        notifyDataChanged()
        if (viewModel.customerName != null) {
            bunsen.log(BusinessPitchDismissEvent(viewModel.businessId, viewModel.pitchType, BusinessPitchSpot.TOP_OF_BIZ_PAGE.spot))
            val title = resourceProvider.getString(R.string.never_see_us)
            val body = resourceProvider.getString(R.string.we_will_ask_a_question)
            val items: MutableList<VariableLayoutListViewAdapter.ButtonProperties> = mutableListOf(
                VariableLayoutListViewAdapter.ButtonProperties(
                    resourceProvider.getString(R.string.dont_work_at_this_business),
                    Action.LOG_DISMISSAL_DONT_WORK_HERE, multipleChoiceButtonLayoutId
                ),
                VariableLayoutListViewAdapter.ButtonProperties(
                    resourceProvider.getString(R.string.see_this_content_too_often),
                    Action.LOG_DISMISSAL_SEE_TOO_OFTEN, multipleChoiceButtonLayoutId
                ),
                VariableLayoutListViewAdapter.ButtonProperties(
                    resourceProvider.getString(R.string.already_have_this_feature),
                    Action.LOG_DISMISSAL_ALREADY_HAVE, multipleChoiceButtonLayoutId
                ),
                VariableLayoutListViewAdapter.ButtonProperties(
                    resourceProvider.getString(
                        R.string.other
                    ), Action.LOG_DISMISSAL_NO_REASON_SPECIFIED, multipleChoiceButtonLayoutId
                )
            )
            // Routes a chosen reason to the same handler that was registered in the constructor.
            val callback = { button: VariableLayoutListViewAdapter.ButtonProperties ->
                onDismissDialogButtonClick(button)
            }
            val thankYouText = resourceProvider.getString(R.string.thank_you_for_your_feedback)
            val thankYouAnimation = FeedbackDialogFragment.ThankYouAnimation(
                thankYouText, "lottie_animations/check_mark_animation.json"
            )
            router.showDismissFeedbackDialog(
                title, body, DISMISS_DIALOG_NAME, items, callback,
                isBizDetailsPabloEnabled, thankYouAnimation
            )
        } else {
            // Without a customer name no dialog is shown; the dismissal is posted right away with
            // the "no_reason_specified" reason and no dismiss event is logged.
            subscriptionManager.addSubscription(
                dataRepository.postBizDismissal(
                    "no_reason_specified", viewModel.businessId, viewModel.pitchType, BusinessPitchSpot.TOP_OF_BIZ_PAGE.spot
                )
            )
        }
    }

    /**
     * Reporting zero hides every child, the pitch and any divider, without removing them from the
     * group.
     */
    override fun getCount(): Int {
        return if (isVisible) super.getCount() else 0
    }

    /**
     * Logs the click and prefers the alternate link, passing the action link along with it; with
     * no alternate link, only the action link is opened. Hiding here records no dismissal, so the
     * pitch can appear again on a later load.
     */
    override fun onCTAClicked() {
        bunsen.log(BusinessPitchCtaClickEvent(viewModel.businessId, viewModel.pitchType, BusinessPitchSpot.TOP_OF_BIZ_PAGE.spot))
        viewModel.alternateLink?.let { router.openAlternateLink(it, viewModel.actionLink) }
            ?: router.openActionLink(viewModel.actionLink)
        isVisible = false
        notifyDataChanged()
    }

    /**
     * A response with null content changes nothing, so the component stays empty. For example, a
     * count of 1 with the last dismissal 4 days ago shows the pitch, while a count of 2 hides it
     * regardless of timing.
     */
    private fun updateView(businessResponse: BizPromoContentResponse) {
        businessResponse.content?.let { businessPitch ->
            pitchIdentifier = businessPitch.type + businessId
            val numDismissals = applicationSettings.getPitchDismissalCount(pitchIdentifier)
            // show the pitch only if it was dismissed fewer than 2 times and not within the last 3 days.
            if (numDismissals < 2 && !applicationSettings.wasPitchDismissedWithinDays(pitchIdentifier, 3L)) {
                viewModel = BusinessPitchBizPageComponentContract.ViewModel(
                    businessPitch.type,
                    businessId,
                    businessPitch.title,
                    businessPitch.body,
                    businessPitch.imageUrl,
                    Uri.parse(businessPitch.ctaProperties.actionLink),
                    businessPitch.ctaProperties.alternateLink?.let { Uri.parse(it) },
                    businessPitch.ctaProperties.text,
                    businessPitch.logoUrl?.let { Uri.parse(it) },
                    businessPitch.owner?.photoUrl,
                    businessPitch.owner?.name,
                    businessPitch.customer?.photoUrl,
                    businessPitch.customer?.name,
                    false,
                    true
                )
                // The impression is logged only when the pitch passes the dismissal checks, just
                // before it becomes visible.
                bunsen.log(BusinessPitchImpressionEvent(viewModel.businessId, viewModel.pitchType, BusinessPitchSpot.TOP_OF_BIZ_PAGE.spot))
                isVisible = true
                // Inserting at index size appends the pitch, so the optional divider added next
                // lands after it.
                addComponent(size, BusinessPitchComponent(this))
                if (isBizDetailsPabloEnabled) {
                    // add a divider after the pitch
                    addComponent(size, DividerComponent())
                }
                notifyDataChanged()
            }
        }
    }

    /**
     * Dismissal reasons carried by the feedback dialog buttons.
     */
    @Parcelize
    enum class Action : Parcelable {
        LOG_DISMISSAL_ALREADY_HAVE,
        LOG_DISMISSAL_DONT_WORK_HERE,
        LOG_DISMISSAL_NO_REASON_SPECIFIED,
        LOG_DISMISSAL_SEE_TOO_OFTEN
    }

    companion object {
        /**
         * Shared by the callback registration and the dialog request so the two match.
         */
        private const val DISMISS_DIALOG_NAME = "business_pitch_dismiss_dialog"
    }

}
