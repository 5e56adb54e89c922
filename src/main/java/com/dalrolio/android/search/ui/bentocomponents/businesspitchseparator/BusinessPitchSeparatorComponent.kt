/*
 * Presents one business pitch row in the search results list and handles its call to action, its
 * dismissal and a follow-up dialog that asks why it was dismissed. The view model decides whether
 * the row exists: without one the count is zero and the click, view and reason handlers do
 * nothing. A dismiss click hides the row through the search interaction observer, records the
 * pitch as dismissed, publishes an event and opens the reason dialog through the router. The
 * chosen button comes back to onDismissDialogButtonClick, which maps its Action to a reason string
 * and posts it. isSerpPabloEnabled switches the view holder, the button layout, the Close row and
 * the toast.
 */
package com.dalrolio.android.search.ui.bentocomponents.businesspitchseparator

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.bento.components.businesspitch.BusinessPitchRouter
import com.dalrolio.android.bento.components.businesspitch.BusinessPitchSpot
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.dialogs.ConfirmationDialog
import com.dalrolio.android.dialogs.VariableLayoutListViewAdapter
import com.dalrolio.android.pitchevents.BusinessPitchCtaClickedEvent
import com.dalrolio.android.pitchevents.BusinessPitchDismissedEvent
import com.dalrolio.android.pitchevents.BusinessPitchViewedEvent
import com.dalrolio.android.rxutil.subscribeRequest
import com.dalrolio.android.search.model.app.SearchInteraction
import com.dalrolio.android.search.ui.list.SearchListComponent
import com.dalrolio.bunsen.Bunsen
import io.reactivex.Observer
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.component.inject

/**
 * A search list component showing a business pitch, with a dismiss dialog that asks the user
 * for a dismissal reason.
 */
class BusinessPitchSeparatorComponent(
    private val viewModel: BusinessPitchSeparatorViewModel?,
    private val router: BusinessPitchRouter,
    private val subscriptionManager: SubscriptionManager,
    private val resourceProvider: ResourceProvider,
    private val searchInteractionObserver: Observer<SearchInteraction>,
    private val dismissMode: DismissMode,
    private val isSerpPabloEnabled: Boolean) :
    Component(),
    SearchListComponent,
    KoinComponent,
    BusinessPitchSeparatorContract.Presenter {

    /**
     * Resolved lazily on first access through the Koin instance from getKoin, so a global Koin
     * context must be started before any handler runs.
     */
    private val applicationSettings: ApplicationSettings by inject()
    private val bunsen: Bunsen by inject()
    private val dataRepository: DataRepository by inject()

    /**
     * Request id followed by business id, e.g. requestId "r1" and businessId "b9" give "r1b9";
     * used as the dismissed-pitch key and as the dialog tag suffix.
     */
    private val pitchIdentifier: String = viewModel?.let { it.requestId + it.businessId } ?: ""
    /**
     * The per-pitch suffix lets the router match the listener registered in init to the dialog
     * this instance shows.
     */
    private val dismissDialogTag = "business_pitch_separator_dismiss_dialog$pitchIdentifier"
    // Button layout resource ids for the Pablo and the regular SERP.
    private val multipleChoiceButtonLayoutId = if (isSerpPabloEnabled) 2131559238 else 2131559127

    /**
     * Changed only by hide and show; getCount reads it, so the row leaves the list while the view
     * model is kept.
     */
    private var isHidden = false

    init {
        viewModel?.let {
            // Registered only when there is a pitch that could be dismissed.
            router.setDismissDialogListener(dismissDialogTag) { onDismissDialogButtonClick(it) }
        }
    }

    override fun onDismissClicked() {
        viewModel?.let { vm ->
            hideComponent()
            // Recorded before the dialog opens, so the pitch counts as dismissed even when the
            // user then picks Close.
            applicationSettings.addDismissedBusinessPitch(pitchIdentifier)

            bunsen.publish(BusinessPitchDismissedEvent(vm.businessId, vm.requestId, BusinessPitchSpot.TOP_SERP.spot))

            // listOfNotNull drops the conditional rows: a passport pitch on the Pablo SERP gets
            // four reason rows and no Close, while a generic asset pitch on the regular SERP gets
            // three reason rows plus Close.
            router.showDismissDialog(resourceProvider.getString(2131953708),
                    resourceProvider.getString(2131953707),
                    dismissDialogTag,
                    listOfNotNull(
                        @Suppress("ComplexCondition")
                        if (vm.passport != null && (vm.promoType == PromoType.BIZ_PASSPORT.type || vm.promoType == PromoType.BIZ_PASSPORT_THREE_PHOTO.type)) {
                            // Offered only when the pitch has a passport and its promoType equals
                            // one of the two passport PromoType strings.
                            VariableLayoutListViewAdapter.ButtonProperties(resourceProvider.getString(2131953165),
                                Action.LOG_DISMISSAL_DONT_WORK_HERE,
                                multipleChoiceButtonLayoutId)
                        } else {
                            null
                        },
                        VariableLayoutListViewAdapter.ButtonProperties(resourceProvider.getString(2131953169),
                                Action.LOG_DISMISSAL_SEE_TOO_OFTEN,
                                multipleChoiceButtonLayoutId),
                        VariableLayoutListViewAdapter.ButtonProperties(resourceProvider.getString(2131953163),
                                Action.LOG_DISMISSAL_ALREADY_HAVE_FEATURE,
                                multipleChoiceButtonLayoutId),
                        // R.string.other
                        VariableLayoutListViewAdapter.ButtonProperties(resourceProvider.getString(2131953811),
                                Action.LOG_DISMISSAL_NO_REASON_SPECIFIED,
                                multipleChoiceButtonLayoutId),
                        // R.string.close
                        if (isSerpPabloEnabled) null else VariableLayoutListViewAdapter.ButtonProperties(resourceProvider.getString(2131952359),
                                Action.LOG_DISMISSAL_CLOSE,
                                multipleChoiceButtonLayoutId)
                    ),
                    { onDismissDialogButtonClick(it) },
                    isSerpPabloEnabled,
                    ConfirmationDialog.AnimationProperties(resourceProvider.getString(2131954728), "lottie_animations/check_mark_animation.json"))
        }
    }

    /**
     * Hides the row and logs the click before navigating, so the row is gone whether or not a URI
     * is opened.
     */
    override fun onCTAClicked() {
        viewModel?.let { vm ->
            hideComponent()
            bunsen.publish(BusinessPitchCtaClickedEvent(vm.businessId, vm.requestId, BusinessPitchSpot.TOP_SERP.spot))
            // Without ctaUri nothing opens, even if ctaAppUri is set; otherwise the app URI is
            // tried with ctaUri as fallback, or ctaUri alone is opened.
            vm.ctaUri?.let { ctaUri ->
                vm.ctaAppUri?.let { router.openUriWithFallback(it, ctaUri) } ?: router.openUri(ctaUri)
            }
        }
    }

    /**
     * The component has at most one row, so one presenter serves every cell.
     */
    override fun getPresenter(cell: Int) = this

    /**
     * 1 only when a view model exists and hide has not been called since the last show.
     */
    override fun getCount() = if (viewModel != null && !isHidden) 1 else 0

    /**
     * Ignores the index, matching the single-row count.
     */
    override fun getItem(index: Int) = viewModel

    private fun onDismissDialogButtonClick(buttonProperties: VariableLayoutListViewAdapter.ButtonProperties) {
        // Buttons whose data is not an Action are ignored.
        val action = buttonProperties.data
        if (action is Action) {
            when (action) {
                Action.LOG_DISMISSAL_ALREADY_HAVE_FEATURE -> logDismissReason("already_have_feature")
                Action.LOG_DISMISSAL_DONT_WORK_HERE -> logDismissReason("dont_work_at_biz")
                Action.LOG_DISMISSAL_NO_REASON_SPECIFIED -> logDismissReason("no_reason_specified")
                Action.LOG_DISMISSAL_SEE_TOO_OFTEN -> logDismissReason("see_too_often")
                // Close posts no reason; the pitch was already recorded as dismissed in
                // onDismissClicked.
                Action.LOG_DISMISSAL_CLOSE -> {
                }
            }
        }
    }

    /**
     * Action objects help to check which type of action was selected by the user
     */
    enum class Action : Parcelable {
        LOG_DISMISSAL_ALREADY_HAVE_FEATURE,
        LOG_DISMISSAL_CLOSE,
        LOG_DISMISSAL_DONT_WORK_HERE,
        LOG_DISMISSAL_NO_REASON_SPECIFIED,
        LOG_DISMISSAL_SEE_TOO_OFTEN;

        /**
         * Parcelled by name and read back with valueOf, so renaming a constant breaks reading
         * parcels written under the old name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        private class ActionCreator : Parcelable.Creator<Action> {
            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): Action {
                val name = source.readString()
                // A null or unknown name throws.
                return valueOf(name!!)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Action> = ActionCreator()
        }

        /**
         * No file descriptors are written, so the content flags are zero.
         */
        override fun describeContents() = 0
    }

    /**
     * Records the dismissal again, then posts the reason with the business id, request id and
     * top-SERP spot, passing the request and the subscription manager to subscribeRequest.
     */
    private fun logDismissReason(dismissReason: String) {
        viewModel?.let {
            applicationSettings.addDismissedBusinessPitch(pitchIdentifier)

            val bizId = it.businessId
            val reqId = it.requestId

            val dataRepositoryRequest =
                    dataRepository
                            .postBizDismissal(dismissReason, bizId, reqId, BusinessPitchSpot.TOP_SERP.spot)
            subscribeRequest(subscriptionManager, dataRepositoryRequest)

            // The regular SERP gets a confirmation toast; with Pablo enabled none is shown here.
            if (!isSerpPabloEnabled) {
                router.showToast(resourceProvider.getString(2131954737))
            }
        }
    }

    override fun onViewAttachedToWindow() {
        viewModel?.let {
            // The flag lives on the view model, so reattaching the view, e.g. after scrolling
            // back, publishes no second viewed event for the same pitch.
            if (!it.isImpressionLogged) {
                bunsen.publish(BusinessPitchViewedEvent(it.businessId, it.requestId, BusinessPitchSpot.TOP_SERP.spot))
                it.isImpressionLogged = true
            }
        }
    }

    override fun hide() {
        isHidden = true
    }

    override fun show() {
        isHidden = false
    }

    private fun hideComponent() {
        // Chooses what is hidden along with the row; the bottom-divider mode passes false as the
        // second argument of HideComponentAndDividers, and any other mode hides only the row.
        val event = when (dismissMode) {
            DismissMode.COMPONENT_AND_HEADER -> SearchInteraction.HideComponentAndHeader(this)
            DismissMode.COMPONENT_AND_DIVIDERS -> SearchInteraction.HideComponentAndDividers(this)
            DismissMode.COMPONENT_AND_BOTTOM_DIVIDER -> SearchInteraction.HideComponentAndDividers(this, false)
            else -> SearchInteraction.HideComponent(this)
        }
        searchInteractionObserver.onNext(event)
    }

    /**
     * Pablo and the regular SERP use different holders, matching the button layout chosen above.
     */
    override fun getHolderType(cell: Int) =
            if (isSerpPabloEnabled) BusinessPitchSeparatorPabloViewHolder::class.java else BusinessPitchSeparatorViewHolder::class.java

    /**
     * The PromoType enum represents the current available type of business pitches.
     */
    enum class PromoType(val type: String) {
        /**
         * Compared with the view model's promoType to decide whether the dismiss dialog offers the
         * passport reason.
         */
        BIZ_PASSPORT("biz_passport"),
        BIZ_PASSPORT_THREE_PHOTO("biz_passport_three_photo"),
        GENERIC_ASSET("generic_asset"),
    }

    /**
     * The injected fields above resolve through this global Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get().koin
}
