/*
 * Runs a message-composer screen. On creation it loads composer data, plus the business when an
 * originating message exists, and stores the fields and business in the shared state. It then
 * posts a Loaded result. Annotated handlers react to bus events: they track analytics, keep the
 * typed draft, and validate and send the message. Sending reads the form fields that loading wrote
 * into state, so loading must finish first. Every asynchronous call registers its disposable with
 * SubscriptionHelper against this presenter.
 */
package com.dalrolio.android.projectsurvey.messagethebusiness

import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.config.ConfigRepository
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.ls0.MessageFormField
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.oa1.EmailValidator
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.featureflags.FeatureFlags
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.z01.MessageTheBusinessState
import org.json.JSONArray
import org.json.JSONObject

/**
 * The state object is shared. Loading writes it, draft and send handlers update it, and later
 * handlers read back what earlier ones stored.
 */
class MessageTheBusinessPresenter(
    eventBusRx: EventBusRx,
    val state: MessageTheBusinessState
) : AutoMviPresenter<MessageTheBusinessEvent, MessageTheBusinessResult>(eventBusRx), KoinComponent {

    /**
     * These dependencies come from Koin through by inject(), which resolves each one on first use
     * rather than at construction.
     */
    private val bizPageRepository: BizPageRepository by inject()
    private val messagingRepository: MessagingRepository by inject()
    val schedulers: SchedulerProvider by inject()
    private val iriTracker: AnalyticsTracker by inject()
    /**
     * Only canSkipRequiredFields is used here. It switches off both the required-fields check and
     * the email check in validateMessageAndSend.
     */
    private val requiredFieldsChecker: ConfigRepository by inject()
    private val featureFlags: FeatureFlags by inject()

    // Parameters read lazily from the state
    val businessId: String? by lazy { state.params["business_id"] as String? }
    /**
     * Each parameter is cast on first access. A missing key gives null, but a value of another
     * type would throw at that point.
     */
    private val messageSource: MessageTheBusinessSource? by lazy { state.params["mtb_source"] as MessageTheBusinessSource? }
    private val searchRequestId: String? by lazy { state.params["search_request_id"] as String? }
    private val bizPageRequestId: String? by lazy { state.params["biz_page_request_id"] as String? }
    private val categoryAliases: String? by lazy { state.params["category_aliases"] as String? }
    private val geolocatorCity: String? by lazy { state.params["geolocator_city"] as String? }
    /**
     * requireNotNull throws if the "has_originating_message" param is absent. Because the property
     * is lazy, that happens on first access, which is onCreate at the latest.
     */
    val hasOriginatingMessage: Boolean by lazy { requireNotNull(state.params["has_originating_message"] as Boolean?) }
    /**
     * Null is treated as false when the Loaded result is built.
     */
    private val businessEmailPreferenceEnabled: Boolean? by lazy { state.params["is_business_email_preference_enabled"] as Boolean? }

    @EventHandler(eventClass = MessageTheBusinessEvent.SendButtonTapEvent::class)
    private fun onSendButtonTap() {
        // The tap is tracked before the result is posted. SendMessage carries the ids of the
        // stored form fields, or null if loading has not stored any yet.
        trackEventIri(MessageTheBusinessEvent.TrackIriEvent(EventIri.MessageTheBusinessTapSend))
        postState(MessageTheBusinessResult.SendMessage(state.formFields?.map { it.id }))
    }

    /**
     * A busy state is posted first. The path is then chosen by hasOriginatingMessage. Without an
     * originating message, fetchComposerData is called with category aliases and city instead of a
     * business, and onBizPageLoaded gets a null business.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        postState(MessageTheBusinessResult.Sending(true))

        // if hasOriginatingMessage, load the business together with the composer data
        if (hasOriginatingMessage) {
            // BusinessLoading is posted only for a non-null id, but both fetches below still run
            // when businessId is null.
            businessId?.let {
                postState(MessageTheBusinessResult.BusinessLoading(it))
            }

            // The business fetch and the composer fetch are combined, and the lambda pairs their
            // results so the success callback can destructure them. A failure of either request
            // posts LoadingError.
            Single.u(
                bizPageRepository.fetchBusiness(businessId, BusinessFormatMode.FULL),
                messagingRepository.fetchBusinessComposerData(messageSource, businessId, searchRequestId, bizPageRequestId),
                { bizPageModel, messageDataModel ->
                    Pair(bizPageModel, messageDataModel)
                }
            )
                .n(schedulers.subscribeOnScheduler())
                .j(schedulers.observeOnScheduler())
                .a(ConsumerSingleObserver(
                    { (bizPageModel, messageDataModel) ->
                        onBizPageLoaded(
                            this,
                            messageDataModel.userName,
                            messageDataModel.formFields,
                            bizPageModel,
                            messageDataModel.customMessage
                        )
                    },
                    { postState(MessageTheBusinessResult.LoadingError(it)) }
                ))
                .also { disposable -> SubscriptionHelper.addDisposable(this, disposable) }
        } else {
            // if !hasOriginatingMessage, call different endpoint
            messagingRepository.fetchComposerData(
                messageSource, categoryAliases, geolocatorCity, searchRequestId, bizPageRequestId,
            )
                .n(schedulers.subscribeOnScheduler())
                .j(schedulers.observeOnScheduler())
                .a(ConsumerSingleObserver(
                    { messageDataModel ->
                        onBizPageLoaded(
                            this,
                            messageDataModel.userName,
                            messageDataModel.formFields,
                            null,
                            messageDataModel.customMessage
                        )
                    },
                    { postState(MessageTheBusinessResult.LoadingError(it)) }
                ))
                .also { disposable -> SubscriptionHelper.addDisposable(this, disposable) }
        }
    }

    /**
     * UpdateDraft is posted only when both the business id and a draft exist. businessId is a lazy
     * val, so the !! below sees the same value the outer let checked.
     */
    override fun onPause(lifecycleOwner: LifecycleOwner) {
        // Restore local draft
        businessId?.let { state.draftMessage?.let {
            postState(MessageTheBusinessResult.UpdateDraft(businessId!!, it))
        } }
    }

    @EventHandler(eventClass = MessageTheBusinessEvent.BusinessViewEvent::class)
    private fun trackBusinessViewEvent(event: MessageTheBusinessEvent.BusinessViewEvent) {
        // Passing the event's business adds business id, page request id and categories to the
        // params, unlike trackEventIri.
        iriTracker.trackWithParams(ViewIri.MessageTheBusinessOpen, null, buildTrackingParams(event.business))
    }

    @EventHandler(eventClass = MessageTheBusinessEvent.TrackIriEvent::class)
    private fun trackEventIri(event: MessageTheBusinessEvent.TrackIriEvent) {
        // With a null business only search_request_id and entry_point can appear. If both are
        // absent the map is empty and the plain track call is used.
        val map = buildTrackingParams(null)
        if (map.isEmpty()) {
            iriTracker.track(event.iriEvent)
        } else {
            iriTracker.trackWithParams(event.iriEvent, null, map)
        }
    }

    @EventHandler(eventClass = MessageTheBusinessEvent.UpdateButtonTextEvent::class)
    private fun updateButtonText() {
        // The number is derived from the flag: 1 when an originating message exists, 0 otherwise.
        postState(
            MessageTheBusinessResult.UpdateButtonText(
                hasOriginatingMessage,
                state.bizPageModel,
                if (hasOriginatingMessage) 1 else 0
            )
        )
    }

    @EventHandler(eventClass = MessageTheBusinessEvent.MessageDraftEvent::class)
    private fun updateMessageDraft(event: MessageTheBusinessEvent.MessageDraftEvent) {
        // Only the first change of the draft is tracked
        if (state.isFirstDraft) {
            trackEventIri(MessageTheBusinessEvent.TrackIriEvent((EventIri.MessageTheBusinessWrite)))
            // Clearing the flag means only the first draft change is tracked. Every change still
            // replaces the stored draft, which onPause later posts.
            state.isFirstDraft = false
        }
        // Store draft locally
        state.draftMessage = event.draftMessage
    }

    companion object {
        /**
         * The presenter is passed in explicitly. Being in the companion, this function can still
         * reach the presenter's private members.
         */
        @JvmStatic
        fun onBizPageLoaded(
            presenter: MessageTheBusinessPresenter,
            currUserName: String?,
            formFields: List<MessageFormField>?,
            bizPage: BizPageModel?,
            customMessage: String?
        ) {
            // Store result for later submissions
            presenter.state.apply {
                // Both are stored before Loaded is posted. The send, send-button and button-text
                // handlers later read them from state.
                this.bizPageModel = bizPage
                this.formFields = formFields
            }

            // IRI analytics
            formFields?.let {
                val trackingParams = presenter.buildTrackingParams(null)
                // Tracked fields are just the ones prefilled
                val prefilledFields = formFields.filter { f -> !f.id.isBlank() }
                // joinToString uses ", " as separator, so fields with ids "name" and "email" give
                // "name, email".
                trackingParams["prefilled_fields"] = prefilledFields.map { it.id }.toList().joinToString { it }
                presenter.iriTracker.trackWithParams(
                    EventIri.MessagingComposerEnhancementsOpen,
                    null,
                    trackingParams
                )
            }

            // The second argument is true only when a business was loaded, which happens only on
            // the originating-message path.
            presenter.postState(
                MessageTheBusinessResult.Loaded(
                    currUserName,
                    bizPage != null,
                    presenter.businessEmailPreferenceEnabled ?: false,
                    bizPage,
                    customMessage,
                    formFields
                )
            )

        }
    }

    @EventHandler(eventClass = MessageTheBusinessEvent.ValidateAndSendEvent::class)
    private fun validateMessageAndSend(event: MessageTheBusinessEvent.ValidateAndSendEvent) {
        // Checks run in order, and the first failure posts its error and returns, so one tap
        // yields at most one ValidationError.
        if (event.message.isEmpty()) {
            postState(MessageTheBusinessResult.ValidationError(MessageTheBusinessErrorType.INVALID_MESSAGE, true))
            return
        }

        // Unless skipping is allowed, an empty completedFields map is rejected before the email
        // check.
        if (!requiredFieldsChecker.canSkipRequiredFields() && event.completedFields.isEmpty()) {
            postState(MessageTheBusinessResult.ValidationError(MessageTheBusinessErrorType.MISSING_REQUIRED_FIELDS, true))
            return
        }

        // Unless skipping is allowed, the email must be present and pass EmailValidator. A map
        // holding only "name" fails here even though the previous check passed.
        if (!requiredFieldsChecker.canSkipRequiredFields() && (event.completedFields["email"].isNullOrEmpty() || !EmailValidator.isValid(event.completedFields["email"]))) {
            postState(MessageTheBusinessResult.ValidationError(MessageTheBusinessErrorType.EMAIL_VALIDATION_ERROR, true))
            return
        }

        // Update field values across our bookkeeping
        state.apply {
            // Values are written into the stored field objects. Fields absent from completedFields
            // keep their earlier value, and keys with no matching field are ignored.
            this.formFields?.forEach { field ->
                if (event.completedFields.containsKey(field.id)) {
                    field.value = event.completedFields[field.id]
                }
            }
        }

        postState(MessageTheBusinessResult.Sending(true))
        messagingRepository.sendMessage(businessId, event.message, JSONArray(
            state.formFields?.map { formField ->
                    JSONObject().apply {
                        formField.id?.let { put("id", it) }
                        formField.value?.let { put("value", it) }
                    }
                }
        ))
            .n(schedulers.subscribeOnScheduler())
            .j(schedulers.observeOnScheduler())
            .a(ConsumerSingleObserver(
                {
                    // The busy state is cleared before the outcome is posted, on success and on
                    // failure alike.
                    postState(MessageTheBusinessResult.Sending(false))
                    postState(MessageTheBusinessResult.SendSuccess(businessId, state.bizPageModel))
                }, {
                    postState(MessageTheBusinessResult.Sending(false))
                    postState(MessageTheBusinessResult.ValidationError(MessageTheBusinessErrorType.SENDING_ERROR, true))
                }
            ))
            .also { disposable -> SubscriptionHelper.addDisposable(this, disposable) }
    }

    /**
     * Build IRI tracking parameters for the given business
     */
    fun buildTrackingParams(
        bizPage: BizPageModel?
    ): HashMap<String, Any> =
        HashMap<String, Any>().apply {
            // business_id, biz_page_request_id and biz_categories are added only when a business
            // is passed. The id comes from the screen parameters, not from the business object.
            bizPage?.let { business ->
                businessId?.let { put("business_id", it) }
                bizPageRequestId?.let { put("biz_page_request_id", it) }
                // Category aliases are joined with ", ". A null category list adds no key.
                business.categories?.let { categories ->
                    put("biz_categories", categories.map { it.alias }.toList().joinToString())
                }
            }
            // These two are added whether or not a business is given, when their parameters exist.
            searchRequestId?.let { put("search_request_id", it) }
            messageSource?.let { put("entry_point", it) }
        }
}
