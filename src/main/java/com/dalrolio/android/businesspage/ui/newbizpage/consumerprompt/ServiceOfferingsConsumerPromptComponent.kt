/*
 * Backs a business-page prompt that invites the owner to add service offerings and collects a
 * reason when they dismiss it. The init block subscribes to the services, the business and a
 * content-provider business id, and hands the combined result to a ComponentDataHandler built with
 * this component. Clicking add opens a categories deeplink and hides the prompt; clicking dismiss
 * records the dismissal, hides the prompt and shows a four-choice reason dialog whose options
 * carry the Parcelable Action values. viewModel must be assigned before submitDismissalFeedback
 * runs, since that method reads it.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.consumerprompt

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.apis.mobileapi.models.ServiceOffering
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.bizdata.BizRepository
import com.dalrolio.android.components.PresenterComponent
import com.dalrolio.android.cookbook.CookbookSnackbars
import com.dalrolio.android.dialogs.MultipleChoiceDialog
import com.dalrolio.android.events.EventBus
import com.dalrolio.android.feedback.FeedbackService
import com.dalrolio.android.multiplechoice.MultipleChoiceModels
import com.dalrolio.android.photosuggestions.PhotoSuggestionsApi
import com.dalrolio.android.rxzip.ZipFunctions
import com.dalrolio.android.serviceofferingsdata.ServicesRepository
import com.dalrolio.android.serviceofferingsprompt.ComponentDataErrorHandler
import com.dalrolio.android.serviceofferingsprompt.ComponentDataHandler
import com.dalrolio.android.serviceofferingsprompt.DismissalReasonSelectedListener
import com.dalrolio.android.serviceofferingsprompt.ServiceOfferingsConsumerPromptPresenter
import com.dalrolio.android.serviceofferingsprompt.ServiceOfferingsConsumerPromptRouter
import com.dalrolio.android.serviceofferingsprompt.ServiceOfferingsConsumerPromptViewModel
import com.dalrolio.android.strings.UriStrings
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.zz0.s
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class ServiceOfferingsConsumerPromptComponent internal constructor(
  bizPageScope: Scope,
  private val businessId: String,
  ) : PresenterComponent(), ServiceOfferingsConsumerPromptPresenter, KoinComponent {
  private val bizRepository: BizRepository by inject()
  private val feedbackService: FeedbackService by inject()
  private val servicesRepository: ServicesRepository by inject()
  private val photoSuggestionsApi: PhotoSuggestionsApi by inject()
  private val appSettings: ApplicationSettings by inject()
  /**
   * These three come from the business-page scope, while the injected fields above are resolved
   * lazily on first use.
   */
  private val resourceProvider: ResourceProvider = bizPageScope.get()
  /**
   * The init block below reads subscriptionManager, so it relies on this property being assigned
   * first; declaration order decides that.
   */
  private val subscriptionManager: SubscriptionManager = bizPageScope.get()
  private val navigator: ServiceOfferingsConsumerPromptRouter = bizPageScope.get()
  /**
   * getCount hides the component while this is false.
   */
  private var isPromptVisible = false
  lateinit var viewModel: ServiceOfferingsConsumerPromptViewModel
  private val layoutRes = R.layout.pablo_multiple_choice_secondary_button
  private val eventBus: EventBus by inject()
  /**
   * Built from a fixed key and businessId, so a dismissal is recorded per business.
   */
  private val promoIdentifier: String = UriStrings.buildIdentifier("service_offerings_promo_identifier", businessId)

  init {
    val bizIdFromContentProvider =
      bizRepository.getBizIdFromContentProvider(
        bizPageScope.get<ContentResolver>()
      )
        .c("")
    // Loads the services, the business and the content provider's business id together.
    subscriptionManager.subscribe(
      s.F(
        servicesRepository.getServiceOfferings(businessId),
        bizRepository.getBusiness(businessId),
        bizIdFromContentProvider,
        ZipFunctions.COMPONENT_DATA
      ),
      ComponentDataErrorHandler.INSTANCE,
      ComponentDataHandler(this)
    )
  }

  override fun onAddServiceOfferingsClicked() {
    eventBus.sendEvent(EventIri.ServiceOfferingsPromptAddServiceOfferings)
    // Opens the categories page only if some app can handle the deeplink.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("example-biz://bizInfo?page=categories"))
    // Checking for a handler first avoids ActivityNotFoundException when no app can take the
    // deeplink.
    if (intent.resolveActivity(navigator.activityLauncher.activity.packageManager) != null) {
      navigator.activityLauncher.startActivity(intent)
    }
    // The prompt is hidden even when no activity was started, and notifyDataChanged makes getCount
    // be read again.
    isPromptVisible = false
    notifyDataChanged()
  }

  override fun onDismissClicked() {
    appSettings.setPromoDismissed(promoIdentifier)
    isPromptVisible = false
    notifyDataChanged()
    eventBus.sendEvent(EventIri.ServiceOfferingsPromptDismiss)
    val title = resourceProvider.getString(R.string.not_interested_no_worries)
    val subtitle = resourceProvider.getString(R.string.not_interested_give_feedback)
    // Each option pairs a label with the Action that identifies the chosen reason, all using the
    // same layout.
    val dialogData = listOf(
      MultipleChoiceModels.Option(
        resourceProvider.getString(R.string.dont_know_what_services_offered_are),
        Action.LOG_DISMISSAL_DONT_KNOW_WHAT_SERVICES_ARE,
        layoutRes
      ),
      MultipleChoiceModels.Option(
        resourceProvider.getString(R.string.dont_offer_these_services),
        Action.LOG_DISMISSAL_DONT_OFFER_THESE_SERVICES,
        layoutRes
      ),
      MultipleChoiceModels.Option(
        resourceProvider.getString(R.string.dont_want_to_provide_services_offered),
        Action.LOG_DISMISSAL_DONT_WANT_TO_PROVIDE_SERVICES,
        layoutRes
      ),
      MultipleChoiceModels.Option(
        resourceProvider.getString(R.string.other),
        Action.LOG_DISMISSAL_NO_REASON_SPECIFIED,
        layoutRes
      )
    )
    val whyDontYouWantToAddServiceOfferingsDialog = MultipleChoiceDialog.newInstance(
      title,
      subtitle,
      dialogData,
      true,
      MultipleChoiceDialog.FeedbackConfirmation(resourceProvider.getString(R.string.thank_you_for_your_feedback))
    )
    // The listener receives this component so a chosen reason can be routed back here.
    whyDontYouWantToAddServiceOfferingsDialog.optionSelectedListener = DismissalReasonSelectedListener(this)
    whyDontYouWantToAddServiceOfferingsDialog.show(navigator.fragmentManager, "service_offerings_dismiss_dialog")
  }

  fun submitDismissalFeedback(dismissalReason: String) {
    // Marks the same promoIdentifier as dismissed, as onDismissClicked does.
    appSettings.setPromoDismissed(promoIdentifier)
    // Throws UninitializedPropertyAccessException if viewModel has not been assigned yet.
    subscriptionManager.fireAndForget(
      feedbackService.sendServiceOfferingsFeedback(dismissalReason, viewModel.serviceOfferings)
    )
    val feedbackForMissingServicesWithoutCTA = CookbookSnackbars.make(
      navigator.mActivityLauncher.activity.window.decorView,
      resourceProvider.getString(R.string.thanks_for_your_feedback)
    )
    feedbackForMissingServicesWithoutCTA.show()
  }

  override fun getCount(): Int {
    // With the flag false this returns 0 whatever the parent reports; for example, a parent count
    // of 1 becomes 0.
    return if (isPromptVisible) super.getCount() else 0
  }

  enum class Action : Parcelable {
    LOG_DISMISSAL_DONT_KNOW_WHAT_SERVICES_ARE,
    LOG_DISMISSAL_DONT_OFFER_THESE_SERVICES,
    LOG_DISMISSAL_DONT_WANT_TO_PROVIDE_SERVICES,
    LOG_DISMISSAL_NO_REASON_SPECIFIED;

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Only the constant's name is written, so reading back depends on the names staying the same
     * on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(name)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }
  }

  private class ActionCreator : Parcelable.Creator<Action> {
    override fun createFromParcel(parcel: Parcel): Action {
      // valueOf throws IllegalArgumentException for a name with no matching constant, and the !!
      // throws NullPointerException if the parcel holds null.
      return Action.valueOf(parcel.readString()!!)
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<Action?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Holds the result of combining the services stream, the business stream and the
   * content-provider id; the eligibility flag and verification time may be null.
   */
  data class ComponentData(
    val isServicesOffered: Boolean,
    val services: List<ServiceOffering>,
    val isEligibleForServiceOfferings: Boolean?,
    val serviceOfferingsVerificationTime: Int?,
    val bizIdFromContentProvider: String
  )
}
