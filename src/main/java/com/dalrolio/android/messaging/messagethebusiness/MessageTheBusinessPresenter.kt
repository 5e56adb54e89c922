/*
 * Runs the message-the-business composer screen. On create it loads composer info, either for one
 * business together with its full details or for a category and city. On the Load action it
 * fetches suggested businesses to message alongside. Screen arguments are read lazily from the
 * shared draft state's argument map. That draft state also carries the mutable session data
 * (message draft, prefilled fields, selections, pending uploads) that event handlers write and
 * later handlers read. Every request subscribes on the io scheduler and reports through
 * presentState, with Loading(true) and Loading(false) around the work.
 */
package com.dalrolio.android.messaging.messagethebusiness

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.businesscache.BusinessCache
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.appdata.webrequests.LoginManager
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.model.network.MessageAdditionalInfo
import com.dalrolio.android.messagingstate.MessageTheBusinessDraftState
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.events.EventHandler as Event
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.suggestions.SuggestedBusinessesRequest
import org.koin.core.component.KoinComponent
import com.dalrolio.android.validation.EmailValidator
import io.reactivex.rxjava3.core.Single
import kotlin.LazyThreadSafetyMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Methods annotated with Event run when the matching action arrives on the event bus. draftState
 * is shared with other code and outlives this presenter's state emissions, so drafts and
 * selections persist between lifecycle callbacks.
 */
class MessageTheBusinessPresenter(eventBusRx: EventBusRx,

        private val draftState: MessageTheBusinessDraftState) : AutoMviPresenter<MessageTheBusinessAction, MessageTheBusinessState>(

        eventBusRx), KoinComponent {

    /**
     * Dependencies are resolved from Koin on first access only. LazyThreadSafetyMode.NONE skips
     * locking, so a first access racing on two threads could resolve the dependency twice.
     */
    private val businessService: BusinessRepository by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(BusinessRepository::class, null, null) as BusinessRepository })
    private val messageRepository: MessagingRepository by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(MessagingRepository::class, null, null) as MessagingRepository })

    /**
     * Each argument is read once on first access and then cached. A missing key gives null, while
     * a value of another type throws ClassCastException at that first access.
     */
    private val businessId by lazy { this.draftState.arguments.get("business_id") as String? }
    private val mtbSource by lazy { this.draftState.arguments.get("mtb_source") as MessageTheBusinessSource? }

    private val serviceOfferingId by lazy { this.draftState.arguments.get("service_offering_id") as String? }
    private val searchRequestId by lazy { this.draftState.arguments.get("search_request_id") as String? }
    private val bizPageRequestId by lazy { this.draftState.arguments.get("biz_page_request_id") as String? }

    private val categoryAliases by lazy { this.draftState.arguments.get("category_aliases") as String? }
    private val geolocatorAccuracy by lazy { this.draftState.arguments.get("geolocator_accuracy") as String? }
    private val geolocatorLatitude by lazy { this.draftState.arguments.get("geolocator_latitude") as String? }
    private val geolocatorLongitude by lazy { this.draftState.arguments.get("geolocator_longitude") as String? }
    private val geolocatorCity by lazy { this.draftState.arguments.get("geolocator_city") as String? }

    private val zipCode by lazy { this.draftState.arguments.get("zip_code") as String? }

    private val title by lazy { this.draftState.arguments.get("title") as String? }
    /**
     * This is the only required argument: if it is absent, the first access throws
     * IllegalArgumentException. That first access happens in onCreate or updateButtonText.
     */
    private val hasOriginatingBusiness by lazy { this.draftState.arguments.get("has_originating_message") as Boolean? ?: throw IllegalArgumentException("Required value was null.")  }

    private val businessEmailPreferenceEnabled by lazy { this.draftState.arguments.get("is_business_email_preference_enabled") as Boolean? }

    protected val iriEventLogger: MetricsManager by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(MetricsManager::class, null, null) as MetricsManager })
    protected val draftSaver: BusinessCache by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(BusinessCache::class, null, null) as BusinessCache })
    private val userSession: LoginManager by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(LoginManager::class, null, null) as LoginManager })
    private val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(SchedulerProvider::class, null, null) as SchedulerProvider })
    private val resources: ResourceProvider by lazy(LazyThreadSafetyMode.NONE, { getKoin().get<Any>(ResourceProvider::class, null, null) as ResourceProvider })

    @Event(eventClass = MessageTheBusinessAction.Load::class)
    private fun loadSuggestedBusinesses() {
        val suggestedBusinessesObservable: Single<SuggestedBusinessesRequest.Response>
        // The source is chosen in order. A business id always wins. Otherwise, if any of the five
        // location arguments is null, an empty response (count 0, blank request id) is used and no
        // request is made. Only when all five are present are location-based suggestions fetched.
        if (businessId != null) {
            suggestedBusinessesObservable = messageRepository.getSuggestedBusinesses(businessId!!, draftState.bizId, serviceOfferingId, zipCode, mtbSource)
        } else if (categoryAliases == null || geolocatorAccuracy == null || geolocatorCity == null || geolocatorLatitude == null || geolocatorLongitude == null) {
            suggestedBusinessesObservable = Single.just(SuggestedBusinessesRequest.Response(emptyList(), 0, emptyList(), ""))
        } else {
            suggestedBusinessesObservable = messageRepository.getSuggestedBusinessesForLocation(categoryAliases!!, geolocatorAccuracy!!, geolocatorLatitude!!, geolocatorLongitude!!, geolocatorCity!!, serviceOfferingId, zipCode, draftState.bizId, 3)
        }

        // The raw RxJava operator classes chain the side effects. Subscription presents
        // Loading(true), success goes to handleSuggestedBusinessesLoaded, and failure goes to
        // handleSuggestedBusinessesResult. The final subscribe callbacks are empty because all
        // handling happens in these hooks.
        disposables.add(SingleDoOnError(
                SingleDoOnSuccess(
                        SingleDoOnSubscribe(suggestedBusinessesObservable) { presentState(MessageTheBusinessState.Loading(true)) }
                ) { handleSuggestedBusinessesLoaded(it) }
        ) { handleSuggestedBusinessesResult() }
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.uiScheduler())
                .subscribe({ }, { }))
    }

    /**
     * Stores the composer inputs in draftState for later sends and button text, then presents the
     * Composer state. In that state the has-business flag is true only for a non-null business.
     * The email-preference flag is true only when the argument is exactly true; null counts as
     * false.
     */
    fun initializeComposer(bizId: String?, prefilledFields: List<MessageAdditionalInfo>?, bizPageResponse: Business?, encryptedSessionId: String?) {
        draftState.bizId = bizId
        draftState.business = bizPageResponse
        draftState.prefilledFields = prefilledFields
        draftState.encryptedSessionId = encryptedSessionId
        if (prefilledFields != null) {
            // Passing null leaves out the business keys, so only search_request_id and entry_point
            // can appear. As an example, fields with ids "a", blank and "b" are logged as "a,b".
            val logParams = buildIriParams(null)
            logParams["prefilled_fields"] = prefilledFields
                    .filter { messageAdditionalInfo -> !messageAdditionalInfo.id.isBlank() }
                    .map { it.id }
                    .joinToString(",")
            iriEventLogger.sendIriWithParams(EventIri.MessagingComposerEnhancementsOpen, null, logParams)
        }
        presentState(MessageTheBusinessState.Composer(bizId, bizPageResponse != null, businessEmailPreferenceEnabled == true, bizPageResponse, encryptedSessionId, prefilledFields))
    }

    /**
     * Builds the analytics parameter map, adding a key only when its value is known. The business
     * id, the biz page request id and the category aliases come only from a non-null business.
     * Search request id and entry point are added whenever those arguments exist, so with no
     * business and neither argument the map is empty.
     */
    fun buildIriParams(bizPageResponse: Business?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        if (bizPageResponse != null) {
            params["business_id"] = bizPageResponse.id
            params["biz_page_request_id"] = bizPageRequestId
            // The default joinToString separator is ", ", so aliases "x" and "y" become "x, y".
            // That differs from the plain comma used for prefilled field ids.
            bizPageResponse.categories?.let { categories ->
                params["biz_categories"] = categories
                        .asSequence()
                        .map { it.alias }.joinToString()
            }
        }
        if (searchRequestId != null) {
            params["search_request_id"] = searchRequestId
        }
        if (mtbSource != null) {
            params["entry_point"] = mtbSource
        }
        return params
    }

    override fun onResume(owner: LifecycleOwner) {
        // Restores the saved draft text when the screen resumes. This needs both a business id and
        // a stored draft, so the category-based composer never restores one here.
        if (businessId != null && draftState.messageDraft != null) {
            presentState(MessageTheBusinessState.Draft(businessId!!, draftState.messageDraft!!))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Loading(true) is presented first on both paths. hasOriginatingBusiness then decides
        // between the per-business and the category request.
        presentState(MessageTheBusinessState.Loading(true))
        if (hasOriginatingBusiness) {
            if (businessId != null) {
                // Fetching is presented only for a non-null id, yet the zipped request below runs
                // either way.
                presentState(MessageTheBusinessState.Fetching(businessId!!))
            }

            // zip emits only after both the business details and the composer info succeed. If
            // either fails, only Loading(false) is presented and initializeComposer is never
            // called.
            disposables.add(Single.zip(
                    businessService.getBusiness(businessId, BusinessFormatMode.FULL),
                    messageRepository.getBusinessComposerInfo(businessId, searchRequestId, bizPageRequestId, mtbSource),
                    { business, composerInfo -> Pair(business, composerInfo) })
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.uiScheduler())
                    .subscribe({ presentState(MessageTheBusinessState.Loading(false)); initializeComposer(businessId, it.second.prefilledFields, it.first, it.second.encryptedSessionId) }, { presentState(MessageTheBusinessState.Loading(false)) }))
        } else {
            // The category path passes null for both the id and the business. The resulting
            // Composer state therefore reports that no business is present.
            disposables.add(messageRepository.getCategoryComposerInfo(categoryAliases, geolocatorCity, searchRequestId, bizPageRequestId, mtbSource)
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.uiScheduler())
                    .subscribe({ presentState(MessageTheBusinessState.Loading(false)); initializeComposer(null, it.prefilledFields, null, it.encryptedSessionId) }, { presentState(MessageTheBusinessState.Loading(false)) }))
        }
    }

    /**
     * A blank request id is stored as null, and sendMessage later receives it as the suggestions
     * request id. The businesses are presented before Loading(false), and the button text is
     * refreshed last.
     */
    private fun handleSuggestedBusinessesLoaded(data: SuggestedBusinessesRequest.Response) {
        draftState.suggestedBusinesses = data.suggestedBusinesses
        draftState.suggestionsRequestId = if (!data.requestId.isBlank()) data.requestId else null
        presentState(MessageTheBusinessState.Businesses(data.businessItems, data.count, data.suggestedBusinesses, title))
        presentState(MessageTheBusinessState.Loading(false))
        updateButtonText()
    }

    /**
     * This runs when the suggestions request fails. Without a business id nothing can be messaged,
     * so an error is shown with false as its second argument. With an id, an empty suggestion list
     * keeps the composer usable for that business alone.
     */
    private fun handleSuggestedBusinessesResult() {
        if (businessId == null) {
            presentState(MessageTheBusinessState.Error(MessageTheBusinessErrorType.NO_BUSINESSES_FOUND, false))
        } else {
            val selectionState = emptyList<Any>()
            presentState(MessageTheBusinessState.Businesses(selectionState, 0, selectionState, title))
        }
        presentState(MessageTheBusinessState.Loading(false))
        updateButtonText()
    }

    @Event(eventClass = MessageTheBusinessAction.TrackEventIri::class)
    private fun trackEventIri(action: MessageTheBusinessAction.TrackEventIri) {
        // Uses the parameterless call only when the map is empty, which happens when neither the
        // search_request_id nor the mtb_source argument was given.
        val params = buildIriParams(null)
        if (params.isEmpty()) {
            iriEventLogger.sendIri(action.iri)
        } else {
            iriEventLogger.sendIriWithParams(action.iri, null, params)
        }
    }

    @Event(eventClass = MessageTheBusinessAction.TrackBusinessView::class)
    private fun trackBusinessViewEvent(action: MessageTheBusinessAction.TrackBusinessView) {
        // Unlike the other events, the view event includes the business-specific keys from the
        // action's business.
        val params = buildIriParams(action.business)
        iriEventLogger.sendIriWithParams(ViewIri.MessageTheBusinessOpen, null, params)
    }

    @Event(eventClass = MessageTheBusinessAction.MessageDraftUpdate::class)
    private fun updateMessageDraft(action: MessageTheBusinessAction.MessageDraftUpdate) {
        // The write event is logged once: the flag is cleared right after logging. Later updates
        // only store the draft text, which onResume can then restore.
        if (draftState.shouldTrackFirstWrite) {
            trackEventIri(MessageTheBusinessAction.TrackEventIri(EventIri.MessageTheBusinessWrite))
            draftState.shouldTrackFirstWrite = false
        }
        draftState.messageDraft = action.message
    }

    @Event(eventClass = MessageTheBusinessAction.SuggestedBusinessesSelectionChange::class)
    private fun onSuggestedBusinessesSelectionChanged(action: MessageTheBusinessAction.SuggestedBusinessesSelectionChange) {
        // Replaces the selection and refreshes the button, so the label always matches the current
        // count.
        draftState.selectedBusinessIds = action.selectedBusinessIds
    updateButtonText()
    }

    @Event(eventClass = MessageTheBusinessAction.UpdateButtonText::class)
    private fun updateButtonText() {
        // The originating business counts as one extra recipient. For example, two selected
        // suggestions with an originating business give 3.
        val totalSelected = draftState.selectedBusinessIds.size + if (hasOriginatingBusiness) 1 else 0
    presentState(MessageTheBusinessState.ButtonText(hasOriginatingBusiness, draftState.business, totalSelected))
    }

    @Event(eventClass = MessageTheBusinessAction.SendButtonTap::class)
    private fun onSendButtonTap() {
        trackEventIri(MessageTheBusinessAction.TrackEventIri(EventIri.MessageTheBusinessTapSend))
        // The Send state carries the prefilled field ids, or null when there are no prefilled
        // fields. Validation and the actual request happen only when ValidateMessageAndSend
        // arrives.
        presentState(MessageTheBusinessState.Send(draftState.prefilledFields?.map { it.id }))
    }

    @Event(eventClass = MessageTheBusinessAction.AttachmentStatusUpdate::class)
    private fun onAttachmentStatusUpdate(action: MessageTheBusinessAction.AttachmentStatusUpdate) {
        // While this flag is true, validateMessageAndSend refuses to send with a PENDING_UPLOADS
        // error.
        draftState.hasPendingUploads = action.hasPendingUploads
    }

    @Event(eventClass = MessageTheBusinessAction.ValidateMessageAndSend::class)
    @Throws(JSONException::class)
    private fun validateMessageAndSend(action: MessageTheBusinessAction.ValidateMessageAndSend) {
        // Checks run in order and the first failure wins. Logged-in users skip both field checks.
        // For a logged-out user, a missing or empty email, or one EmailValidator rejects, gives
        // EMAIL_VALIDATION_ERROR. For example, fields {"email": ""} fail at that check.
        if (action.message.length == 0) {
            presentState(MessageTheBusinessState.Error(MessageTheBusinessErrorType.INVALID_MESSAGE, true))
        } else if (!userSession.isLoggedIn() && action.fieldValues.values.isEmpty()) {
            presentState(MessageTheBusinessState.Error(MessageTheBusinessErrorType.MISSING_REQUIRED_FIELDS, true))
        } else if (!userSession.isLoggedIn() && (action.fieldValues["email"]?.isEmpty() != false || !EmailValidator.isValid(action.fieldValues["email"]))) {
            presentState(MessageTheBusinessState.Error(MessageTheBusinessErrorType.EMAIL_VALIDATION_ERROR, true))
        } else if (draftState.hasPendingUploads) {
            presentState(MessageTheBusinessState.Error(MessageTheBusinessErrorType.PENDING_UPLOADS, true))
        } else {

            // Copy the entered values into the matching prefilled fields.
            draftState.prefilledFields?.forEach {
                // Only fields whose id appears in the entered values are overwritten. Others keep
                // their prefilled value. The objects are changed in place inside draftState's
                // list.
                if (action.fieldValues.containsKey(it.id)) {
                    it.value = action.fieldValues.get(it.id)
                }
            }

            presentState(MessageTheBusinessState.Loading(true))

            val message = action.message
            // Session ids supplied with the action take precedence over the one stored by
            // initializeComposer.
            val encryptedSessionId = action.encryptedSessionIds ?: draftState.encryptedSessionId
            val selectedBusinessIds = draftState.selectedBusinessIds
            // Each field becomes one JSON object. A null field list gives an empty list, so an
            // empty JSONArray is sent.
            val prefilledFields = draftState.prefilledFields?.map {
                JSONObject().apply {
                    // Null ids and values are left out
                    it.id?.let { put("id", it) }
                    it.value?.let { put("value", it) }
                }
            }.orEmpty()

            // Only include the currently selected businesses
            val selectedAttachments = draftState.suggestedBusinesses.filter { draftState.selectedBusinessIds.contains(it.id) }

            // Selected suggestions are cached before the request starts, whether or not it later
            // succeeds.
            selectedAttachments.forEach { draftSaver.cacheBusiness(it) }
            // In the category flow businessId is null and the recipients come only from
            // selectedBusinessIds. The suggestions request id may also be null.
            addDisposable(messageRepository.sendMessage(businessId, selectedBusinessIds, message, encryptedSessionId, JSONArray(prefilledFields), selectedAttachments, draftState.suggestionsRequestId)
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.uiScheduler())
                    .subscribe({
                        // Loading is cleared before the outcome is presented, on both the success
                        // and the error path.
                        presentState(MessageTheBusinessState.Loading(false))
                        // Sent: the composer closes with the confirmation.
                        presentState(MessageTheBusinessState.ShowBusinessPage(false, businessId, resources.getString(R.string.qoc_request_sent), ""))
                    }, {
                        presentState(MessageTheBusinessState.Loading(false))
                        // A failed send shows SERVER_ERROR with true as its second argument, like
                        // the validation errors. The draft and its field values stay in
                        // draftState.
                        presentState(MessageTheBusinessState.Error(MessageTheBusinessErrorType.SERVER_ERROR, true))
                    }))
        }
    }
}
