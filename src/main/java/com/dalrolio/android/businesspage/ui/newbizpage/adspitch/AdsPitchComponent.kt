/*
 * Shows a single ads promotion card on a business page, but only after the promo content request
 * for this business returns a promotion that settings have not yet marked as dismissed. A
 * successful load fills the view model and makes the component report one row. The presenter
 * callbacks then open the promotion, show its info dialog, or dismiss it. Dismissal can be direct
 * or go through two chained bottom sheets that collect a reason. Each dismissal path publishes an
 * event, posts the reason, records the dismissal in settings and hides the row.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.adspitch

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.analytics.AdsPitchDismissEvent
import com.dalrolio.android.analytics.AdsPitchGetStartedEvent
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.bento.components.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.dialogs.VariableLayoutListViewAdapter.ButtonProperties
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.bunsen.Bunsen

/**
 * Component showing an ads promotion pitch on the business page.
 */
class AdsPitchComponent(
    private val adsPitchRouter: AdsPitchRouter, private val applicationSettings: ApplicationSettings,
    private val bunsen: Bunsen, private val businessId: String, private val dataRepository: DataRepository,
    private val resourceProvider: ResourceProvider, private val subscriptionManager: SubscriptionManager) :
    Component(), AdsPitchComponentContract.Presenter {

    /**
     * Assigned only in the success callback in init. Reading it earlier throws
     * UninitializedPropertyAccessException, so each presenter method relies on the card having
     * loaded first.
     */
    private lateinit var viewModel: AdsPitchComponentContract.ViewModel
    /**
     * Drives getCount. It becomes true once a promotion loads and false again after any open or
     * dismiss action.
     */
    private var isVisible = false

    /**
     * Carried as the data of each bottom-sheet button and read back by the click listener. It is
     * Parcelable so it can travel inside the sheet's arguments.
     */
    enum class Action : Parcelable {
        CANCEL, LOG_DISMISSAL_DONT_WORK_HERE, LOG_DISMISSAL_NO_REASON_SPECIFIED, LOG_DISMISSAL_NOT_INTERESTED,
        LOG_DISMISSAL_SEE_TOO_OFTEN, OPEN_DISMISSAL_FEEDBACK_DIALOG;

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, and createFromParcel maps it back with valueOf.
         * Renaming a constant therefore breaks restoring a parcel written under the old name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
                // Throws if the parcel holds no string or a name that matches no constant.
                override fun createFromParcel(parcel: Parcel): Action = valueOf(requireNotNull(parcel.readString()))

                override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The component contributes either zero rows or one, so every position passed to the methods
     * below is 0.
     */
    override fun getCount(): Int = if (isVisible) 1 else 0

    /**
     * Ignores position and returns the one view model.
     */
    override fun getItem(position: Int): AdsPitchComponentContract.ViewModel = viewModel

    override fun getHolderType(position: Int): Class<AdsPitchComponentViewHolder> = AdsPitchComponentViewHolder::class.java

    override fun getPresenter(position: Int): AdsPitchComponent = this

    init {
        // Gives the router a listener when the component is built, before any sheet is launched.
        val listener = MultipleChoiceBottomSheetOnClickListener()
        this.adsPitchRouter.setMultipleChoiceBottomSheetListener(listener)

        // Only a success handler is given, so a failed request or a response with a null
        // bizPromotion leaves the card hidden.
        subscriptionManager.subscribe(
                dataRepository.getBizPromoContent(businessId, "biz_promo_top_of_biz_details"),
                onSuccess = { promoContentResponse ->
                    promoContentResponse.bizPromotion?.let { adPromotion ->
                        val promotionId = adPromotion.promotionId
                        // Only shown while the promotion was dismissed fewer than two times
                        if (applicationSettings.getPromotionDismissCount(promotionId) < 2 &&
                                !applicationSettings.isPromotionDismissed(promotionId)) {
                            // imageUrl, deepLink, infoProperties and dismissProperties may each be
                            // absent and map to null. actionLink is always parsed, because it is
                            // the fallback for the get-started action.
                            val viewModel = AdsPitchComponentContract.ViewModel(
                                    imageUri = adPromotion.imageUrl?.let { Uri.parse(it) },
                                    ctaText = adPromotion.ctaProperties.text,
                                    fallbackWebUri = Uri.parse(adPromotion.ctaProperties.actionLink),
                                    deepLinkUri = adPromotion.ctaProperties.deepLink?.let { Uri.parse(it) },
                                    infoDescription = adPromotion.infoProperties?.description,
                                    infoTitle = adPromotion.infoProperties?.title,
                                    dismissText = adPromotion.dismissProperties?.text,
                                    dismissTitle = adPromotion.dismissProperties?.title,
                                    sheetTitle = adPromotion.title,
                                    sheetDescription = adPromotion.description,
                                    promotionId = adPromotion.promotionId)

                            this.viewModel = viewModel

                            isVisible = true
                            // Tells the host to re-read getCount, which now returns 1.
                            notifyDataChanged()
                        }
                    }
                }
        )
    }

    /**
     * Opens the deep link and passes the web URI as its fallback. With no deep link it opens the
     * web page directly. Settings are not updated here, so hiding only affects this instance.
     */
    override fun onGetStartedClicked() {
        bunsen.publish(AdsPitchGetStartedEvent(businessId, viewModel.promotionId))
        viewModel.deepLinkUri?.let {
            adsPitchRouter.launchUriFallbackToWeb(it, viewModel.fallbackWebUri)
        } ?: adsPitchRouter.launchWebPage(viewModel.fallbackWebUri)
        hideComponent()
    }

    override fun onMoreInfoClicked() {
        val headerText = viewModel.infoTitle
        val descriptionText = viewModel.infoDescription

        // Both the title and the description must be non-empty. Otherwise the tap does nothing.
        if (!headerText.isNullOrEmpty() && !descriptionText.isNullOrEmpty()) {
            adsPitchRouter.launchTitleDescriptionDialog(headerText, descriptionText)
        }
    }

    /**
     * Dismisses without a reason. The post is subscribed without callbacks, so its result is
     * ignored.
     */
    override fun onDismissClicked() {
        bunsen.publish(AdsPitchDismissEvent(businessId, viewModel.promotionId))
        subscriptionManager.subscribe(
                dataRepository.postBizPromoDismissal(DISMISSED_NO_REASON, businessId, viewModel.promotionId)
        )

        // Records the dismissal so that the dismiss-count and dismissed checks in init can keep
        // the card hidden on later loads.
        applicationSettings.onPromotionDismissed(viewModel.promotionId)
        hideComponent()
    }

    /**
     * The first sheet offers "hide" and "close". Choosing hide leads the listener to open the
     * reason sheet, while close maps to CANCEL and does nothing.
     */
    override fun onMoreOptionClicked() {
        adsPitchRouter.launchMultipleChoiceBottomSheet(
                headerText = viewModel.dismissTitle,
                descriptionText = viewModel.dismissText,
                buttons = listOf(
                        ButtonProperties(resourceProvider.getString(R.string.hide_this_content), Action.OPEN_DISMISSAL_FEEDBACK_DIALOG),
                        ButtonProperties(resourceProvider.getString(R.string.close), Action.CANCEL)
                ),
                listener = MultipleChoiceBottomSheetOnClickListener())
    }

    /**
     * Reverses the load: the count drops back to 0 and the host is told to refresh.
     */
    private fun hideComponent() {
        isVisible = false
        notifyDataChanged()
    }

    // Handles the options picked in the multiple choice bottom sheets
    private inner class MultipleChoiceBottomSheetOnClickListener : Function1<ButtonProperties, Unit> {
        override fun invoke(buttonProperties: ButtonProperties) {
            // A button whose data is not an Action becomes null here. It falls to the else branch
            // along with CANCEL, so neither has any effect.
            when (buttonProperties.data as? Action) {
                Action.LOG_DISMISSAL_NOT_INTERESTED -> dismissAndLog(this@AdsPitchComponent, DISMISSED_NOT_INTERESTED_NOW)
                Action.LOG_DISMISSAL_SEE_TOO_OFTEN -> dismissAndLog(this@AdsPitchComponent, DISMISSED_SEE_TOO_OFTEN)
                Action.LOG_DISMISSAL_DONT_WORK_HERE -> dismissAndLog(this@AdsPitchComponent, DISMISSED_DONT_WORK_AT_BIZ)
                Action.LOG_DISMISSAL_NO_REASON_SPECIFIED -> dismissAndLog(this@AdsPitchComponent, DISMISSED_NO_REASON)
                // Opens the second sheet with four reasons, each wired to a fresh listener of this
                // class. Picking "other" sends the same reason string as the direct dismiss
                // button.
                Action.OPEN_DISMISSAL_FEEDBACK_DIALOG ->
                    adsPitchRouter.launchMultipleChoiceBottomSheet(
                            headerText = resourceProvider.getString(R.string.why_dont_see_this),
                            descriptionText = resourceProvider.getString(R.string.we_ll_use_your_feedback_to_personalize_your_ads),
                            buttons = listOf(
                                    ButtonProperties(resourceProvider.getString(R.string.not_interested_at_this_time), Action.LOG_DISMISSAL_NOT_INTERESTED),
                                    ButtonProperties(resourceProvider.getString(R.string.see_this_content_too_often), Action.LOG_DISMISSAL_SEE_TOO_OFTEN),
                                    ButtonProperties(resourceProvider.getString(R.string.dont_work_at_this_business), Action.LOG_DISMISSAL_DONT_WORK_HERE),
                                    ButtonProperties(resourceProvider.getString(R.string.other), Action.LOG_DISMISSAL_NO_REASON_SPECIFIED)
                            ),
                            listener = MultipleChoiceBottomSheetOnClickListener())
                else -> Unit
            }
        }
    }

    companion object {

        /**
         * These reason strings are sent as the first argument of postBizPromoDismissal.
         */
        private const val DISMISSED_DONT_WORK_AT_BIZ = "dont_work_at_biz"
        private const val DISMISSED_NO_REASON = "no_reason_specified"
        private const val DISMISSED_NOT_INTERESTED_NOW = "not_interested_now"
        private const val DISMISSED_SEE_TOO_OFTEN = "see_too_often"

        /**
         * Follows the same steps as onDismissClicked, using the chosen reason, and also shows a
         * thank-you snackbar. It takes the component explicitly because it lives in the companion,
         * where the private members are reached through that reference.
         */
        private fun dismissAndLog(component: AdsPitchComponent, dismissReason: String) {
            component.bunsen.publish(AdsPitchDismissEvent(component.businessId, component.viewModel.promotionId))
            component.subscriptionManager.subscribe(
                    component.dataRepository.postBizPromoDismissal(dismissReason, component.businessId, component.viewModel.promotionId)
            )

            component.applicationSettings.onPromotionDismissed(component.viewModel.promotionId)
            component.adsPitchRouter.showSnackbar(component.resourceProvider.getString(R.string.thanks_for_your_feedback))
            component.hideComponent()
        }
    }
}
