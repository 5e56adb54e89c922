package com.dalrolio.android.messaging.messagethebusiness

import com.dalrolio.android.model.network.MessageAdditionalInfo
import com.dalrolio.android.serializable.YelpBusiness

/**
 * The states of the message-the-business composer. The presenter posts the short forms; each is a
 * form of the state the view handles.
 */
sealed class MessageTheBusinessState {
    open class BusinessInfoLoaded(
        val showBusinessHeader: Boolean,
        val business: YelpBusiness?,
        val messageHint: String?,
        val additionalInfoFields: List<MessageAdditionalInfo>?,
        val hideEmailDisclaimer: Boolean
    ) : MessageTheBusinessState()

    /** The composer for [bizId]; the header shows when the business page was loaded. */
    class Composer(
        val bizId: String?,
        showBusinessHeader: Boolean,
        val isBusinessEmailPreferenceEnabled: Boolean,
        business: YelpBusiness?,
        val encryptedSessionId: String?,
        prefilledFields: List<MessageAdditionalInfo>?
    ) : BusinessInfoLoaded(showBusinessHeader, business, null, prefilledFields, !isBusinessEmailPreferenceEnabled)

    open class FetchError internal constructor(
        internal val errorType: MessageTheBusinessErrorType,
        val showDialog: Boolean
    ) : MessageTheBusinessState()

    class Error internal constructor(errorType: MessageTheBusinessErrorType, showDialog: Boolean) :
        FetchError(errorType, showDialog)

    open class SuggestedBusinessesLoaded(
        val businesses: List<YelpBusiness>,
        val preselectedCount: Int,
        val localAds: List<*>,
        val additionalLabel: String?
    ) : MessageTheBusinessState()

    class Businesses(
        val businessItems: List<*>,
        count: Int,
        suggestedBusinesses: List<*>,
        title: String?
    ) : SuggestedBusinessesLoaded(suggestedBusinesses.filterIsInstance<YelpBusiness>(), count, emptyList<Any>(), title)

    open class LoadingStateChanged(val isLoading: Boolean) : MessageTheBusinessState()
    class Loading(isLoading: Boolean) : LoadingStateChanged(isLoading)

    class Fetching(val businessId: String) : MessageTheBusinessState()

    open class UpdateButtonText(var business: YelpBusiness?, val requestCount: Int) : MessageTheBusinessState()
    class ButtonText(val hasOriginatingBusiness: Boolean, business: YelpBusiness?, requestCount: Int) :
        UpdateButtonText(business, requestCount)

    /** Asks the view for the message and the values of the info fields with these ids. */
    open class ValidateAndSend(val additionalInfoIds: List<String>?) : MessageTheBusinessState()
    class Send(additionalInfoIds: List<String>?) : ValidateAndSend(additionalInfoIds)

    object ShowLoginScreen : MessageTheBusinessState()

    class ShowBusinessPage(
        val isSuccess: Boolean,
        val businessId: String?,
        val confirmationMain: String?,
        val confirmationSub: String?
    ) : MessageTheBusinessState()

    class SaveDraft(val draftId: String, val message: String) : MessageTheBusinessState()
    class DeleteDraft(val draftId: String) : MessageTheBusinessState()
    open class LoadDraft(val draftId: String) : MessageTheBusinessState()

    /** A saved draft of the message to [businessId]. */
    class Draft(businessId: String, val message: String) : LoadDraft(businessId)
}
