package com.dalrolio.android.messagingstate

import com.dalrolio.android.model.network.MessageAdditionalInfo
import com.dalrolio.android.serializable.YelpBusiness

/**
 * What the message-the-business composer holds while it is open: the arguments it was opened
 * with and the message being written (its text, chosen businesses, filled-in fields) and the
 * session the composer's info was given in.
 */
class MessageTheBusinessDraftState(val arguments: Map<String, Any?>) {
    var bizId: String? = null
    var business: YelpBusiness? = null
    var prefilledFields: List<MessageAdditionalInfo>? = null
    var messageDraft: String? = null
    var shouldTrackFirstWrite = true
    var selectedBusinessIds: Set<String> = emptySet()
    var suggestedBusinesses: List<YelpBusiness> = emptyList()
    var suggestionsRequestId: String? = null
    var encryptedSessionId: String? = null
    var hasPendingUploads = false
}
