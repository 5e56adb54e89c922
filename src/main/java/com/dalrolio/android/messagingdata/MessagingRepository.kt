package com.dalrolio.android.messagingdata

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.inboxdata.ConversationSummary
import com.dalrolio.android.inboxdata.ProjectConversations
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.network.Conversation
import com.dalrolio.android.model.network.ConversationMessage
import com.dalrolio.android.model.network.MessageAdditionalInfo
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.suggestions.SuggestedBusinessesRequest
import com.dalrolio.android.model.network.v1.MessageOptions
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * The messaging API: what the composer of a message to businesses asks for (its fields, the
 * businesses suggested beside the one written to) and the sending of the message.
 */
class MessagingRepository {

    /** What the composer shows for a business or a category: the fields to fill in. */
    class ComposerInfo(
        val prefilledFields: List<MessageAdditionalInfo>,
        val encryptedSessionId: String?
    )

    fun getBusinessComposerInfo(
        businessId: String?,
        searchRequestId: String?,
        bizPageRequestId: String?,
        mtbSource: MessageTheBusinessSource?
    ): Single<ComposerInfo> = MessagingApiRequest(RequestType.GET, "messaging/composer_info", ::parseComposerInfo)
        .param("business_id", businessId)
        .param("search_request_id", searchRequestId)
        .param("biz_page_request_id", bizPageRequestId)
        .param("mtb_source", mtbSource)
        .single()

    fun getCategoryComposerInfo(
        categoryAliases: String?,
        city: String?,
        searchRequestId: String?,
        bizPageRequestId: String?,
        mtbSource: MessageTheBusinessSource?
    ): Single<ComposerInfo> = MessagingApiRequest(RequestType.GET, "messaging/composer_info", ::parseComposerInfo)
        .param("category_aliases", categoryAliases)
        .param("city", city)
        .param("search_request_id", searchRequestId)
        .param("biz_page_request_id", bizPageRequestId)
        .param("mtb_source", mtbSource)
        .single()

    fun getSuggestedBusinesses(
        businessId: String,
        bizId: String?,
        serviceOfferingId: String?,
        zipCode: String?,
        mtbSource: MessageTheBusinessSource?
    ): Single<SuggestedBusinessesRequest.Response> =
        MessagingApiRequest(RequestType.GET, "messaging/suggested_businesses", SuggestedBusinessesRequest::parse)
            .param("business_id", businessId)
            .param("biz_id", bizId)
            .param("service_offering_id", serviceOfferingId)
            .param("zip_code", zipCode)
            .param("mtb_source", mtbSource)
            .single()

    fun getSuggestedBusinessesForLocation(
        categoryAliases: String,
        accuracy: String,
        latitude: String,
        longitude: String,
        city: String,
        serviceOfferingId: String?,
        zipCode: String?,
        bizId: String?,
        limit: Int
    ): Single<SuggestedBusinessesRequest.Response> =
        MessagingApiRequest(RequestType.GET, "messaging/suggested_businesses", SuggestedBusinessesRequest::parse)
            .param("category_aliases", categoryAliases)
            .param("accuracy", accuracy)
            .param("latitude", latitude)
            .param("longitude", longitude)
            .param("city", city)
            .param("service_offering_id", serviceOfferingId)
            .param("zip_code", zipCode)
            .param("biz_id", bizId)
            .param("limit", limit)
            .single()

    /**
     * Sends [message] to the business written to and to the chosen suggested businesses, with
     * the filled-in fields; emits the ids of the conversations it started.
     */
    fun sendMessage(
        businessId: String?,
        selectedBusinessIds: Set<String>,
        message: String,
        encryptedSessionId: String?,
        additionalInfo: JSONArray,
        suggestedBusinesses: List<YelpBusiness>,
        suggestionsRequestId: String?
    ): Single<List<String>> = MessagingApiRequest(RequestType.POST, "messaging/message_the_business", ::parseConversationIds)
        .param("business_id", businessId)
        .param("business_ids", selectedBusinessIds.takeIf { it.isNotEmpty() }?.joinToString(","))
        .param("message", message)
        .param("encrypted_session_id", encryptedSessionId)
        .param("additional_info", additionalInfo)
        .param("suggestions_request_id", suggestionsRequestId)
        .single()

    /** The user's conversations, as the inbox lists them. */
    fun getConversations(): Single<List<ConversationSummary>> =
        MessagingApiRequest(RequestType.GET, "messaging/inbox", ::parseConversations).single()

    /** One conversation with its messages, oldest first. */
    fun getConversation(conversationId: String): Single<Conversation> =
        MessagingApiRequest(RequestType.GET, "messaging/conversation", { Conversation.CREATOR.parse(it.getJSONObject("conversation")) })
            .param("conversation_id", conversationId)
            .single()

    /** Sends [text] as the user's reply in the conversation; emits the message sent. */
    fun sendReply(conversationId: String, text: String): Single<ConversationMessage> =
        MessagingApiRequest(RequestType.POST, "messaging/conversation/send", { ConversationMessage.CREATOR.parse(it.getJSONObject("message")) })
            .param("conversation_id", conversationId)
            .param("text", text)
            .single()

    /**
     * Sends [text] to the users of [recipientIds] as a new conversation (the new-message screen's
     * send; the same send path as a reply, addressed by user ids instead of a conversation id).
     */
    fun sendNewMessage(recipientIds: List<String>, text: String): Single<ConversationMessage> =
        MessagingApiRequest(RequestType.POST, "messaging/conversation/send", { ConversationMessage.CREATOR.parse(it.getJSONObject("message")) })
            .param("recipient_ids", recipientIds.joinToString(","))
            .param("text", text)
            .single()

    /** A project of the inbox: its name and its conversations with the businesses asked for quotes. */
    fun getProjectConversations(projectId: String): Single<ProjectConversations> =
        MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/v1", ProjectConversations::parse).single()

    /** Signs [phoneNumber] up for texts about [projectId]'s updates. */
    fun signUpForSmsUpdates(projectId: String, phoneNumber: String): Single<JSONObject> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/sms_updates/v1") { it }
            .param("phone_number", phoneNumber)
            .single()

    private fun parseConversations(answer: JSONObject): List<ConversationSummary> {
        val conversations = answer.optJSONArray("conversations") ?: return emptyList()
        return (0 until conversations.length()).map { ConversationSummary.parse(conversations.getJSONObject(it)) }
    }

    private fun parseComposerInfo(answer: JSONObject): ComposerInfo {
        val fields = answer.optJSONArray("additional_info")
        val prefilledFields = (0 until (fields?.length() ?: 0)).map {
            MessageAdditionalInfo.CREATOR.parse(fields!!.getJSONObject(it))
        }
        return ComposerInfo(prefilledFields, answer.optString("encrypted_session_id", null))
    }

    private fun parseConversationIds(answer: JSONObject): List<String> {
        val ids = answer.optJSONArray("conversation_ids") ?: return emptyList()
        return (0 until ids.length()).map { ids.getString(it) }
    }

    // Request a quote: the questions asked before a message to a business or to the businesses
    // of categories near a place (the composer's info, with its questions).
    fun getMessageOptionsForBusiness(
        businessId: String?,
        searchRequestId: String?,
        bizPageRequestId: String?,
        mtbSource: MessageTheBusinessSource?
    ): rx.Observable<MessageOptions> = MessagingApiRequest(RequestType.GET, "messaging/composer_info", MessageOptions::parse)
        .param("business_id", businessId)
        .param("search_request_id", searchRequestId)
        .param("biz_page_request_id", bizPageRequestId)
        .param("mtb_source", mtbSource)
        .single().toV1Observable()

    fun getMessageOptionsForCategories(
        categoryAliases: String?,
        city: String?,
        searchRequestId: String?,
        bizPageRequestId: String?,
        mtbSource: MessageTheBusinessSource?
    ): rx.Observable<MessageOptions> = MessagingApiRequest(RequestType.GET, "messaging/composer_info", MessageOptions::parse)
        .param("category_aliases", categoryAliases)
        .param("city", city)
        .param("search_request_id", searchRequestId)
        .param("biz_page_request_id", bizPageRequestId)
        .param("mtb_source", mtbSource)
        .single().toV1Observable()

    /**
     * Sends the answers to the questions on the composer as the request for a quote to the
     * business ([businessId]) or to the businesses chosen for the categories ([selectedBusinessIds]);
     * emits the ids of the conversations it started.
     */
    fun sendQuestionAnswers(
        businessId: String?,
        selectedBusinessIds: Set<String>,
        answers: JSONArray,
        mtbSource: MessageTheBusinessSource?,
        searchRequestId: String?,
        bizPageRequestId: String?,
        categoryAliases: String?
    ): Single<List<String>> = MessagingApiRequest(RequestType.POST, "messaging/message_the_business", ::parseConversationIds)
        .param("business_id", businessId)
        .param("business_ids", selectedBusinessIds.takeIf { it.isNotEmpty() }?.joinToString(","))
        .param("qoc_answers", answers)
        .param("mtb_source", mtbSource)
        .param("search_request_id", searchRequestId)
        .param("biz_page_request_id", bizPageRequestId)
        .param("category_aliases", categoryAliases)
        .single()

    /** The answer as an RxJava 1 observable, which the delegate screen is written with. */
    private fun <T : Any> Single<T>.toV1Observable(): rx.Observable<T> = rx.Observable.create { subscriber ->
        val disposable = subscribe({ subscriber.onNext(it); subscriber.onCompleted() }, { subscriber.onError(it) })
        subscriber.add(rx.subscriptions.Subscriptions.create { disposable.dispose() })
    }
}
