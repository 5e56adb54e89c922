package com.dalrolio.android.messaging.messagethebusiness

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.serializable.YelpBusiness

/**
 * The events of the message-the-business composer. The view sends the forms named after what
 * happened on screen; each is a form of the event the presenter handles.
 */
sealed class MessageTheBusinessAction {
    open class Load : MessageTheBusinessAction()
    object UpdateButtonText : MessageTheBusinessAction()

    /** The composer shows the business's info: the businesses suggested beside it load. */
    object BusinessInfoDisplayed : Load()

    open class TrackEventIri(val iri: Iri) : MessageTheBusinessAction()
    class TrackEvent(iri: EventIri) : TrackEventIri(iri)

    open class TrackBusinessView(val business: YelpBusiness?) : MessageTheBusinessAction()
    class BusinessFetched(business: YelpBusiness) : TrackBusinessView(business)

    open class MessageDraftUpdate(val message: String) : MessageTheBusinessAction()
    class DraftLoaded(message: String) : MessageDraftUpdate(message)

    open class SuggestedBusinessesSelectionChange(val selectedBusinessIds: Set<String>) : MessageTheBusinessAction()
    class BusinessesSelected(ids: Set<String>) : SuggestedBusinessesSelectionChange(ids)

    open class AttachmentStatusUpdate(val hasPendingUploads: Boolean) : MessageTheBusinessAction()
    class UploadStateChanged(isUploading: Boolean) : AttachmentStatusUpdate(isUploading)

    open class SendButtonTap : MessageTheBusinessAction()
    class SendButtonClicked : SendButtonTap()

    /** The typed message with the values of the requested info fields, keyed by field id. */
    open class ValidateMessageAndSend(
        val message: String,
        val fieldValues: Map<String, String>,
        val encryptedSessionIds: String?
    ) : MessageTheBusinessAction()

    class SendMessage(
        additionalInfo: Map<String, String>,
        message: String,
        val attachments: List<*>?
    ) : ValidateMessageAndSend(message, additionalInfo, null)
}
