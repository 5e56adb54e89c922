package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * What a project offers a request about to be added to it: the project, its latest conversation,
 * the businesses it is already connected with, and other businesses it could be sent to.
 */
class ProjectActions(
    val project: Project?,
    val latestConversation: Conversation?,
    val activeConnections: List<ActiveConnection>,
    val suggestedConnections: List<SuggestedConnection>?,
    val adRequestId: String?
) {
    /** A project: created at [createdTime] (seconds), with the quotes of its businesses by business id. */
    class Project(
        val id: String,
        val name: String?,
        val createdTime: Long?,
        val description: Description?,
        val quoteRequestCount: Int,
        val quotes: Map<String, Quote>
    )

    class Description(val category: String?)

    /** A business's quote: its kind, price (or the range's ends, in cents) and what it is paid per. */
    class Quote(
        val quoteType: QuoteTypeEnum?,
        val paymentFrequency: String?,
        val price: String?,
        val rangeStart: Int?,
        val rangeEnd: Int?,
        val unit: String?
    )

    class Conversation(val id: String, val business: Business, val lastMessage: Message)

    class Business(val id: String, val name: String?, val photoUrl: String?, val rating: Double?)

    /** A message, sent at [timeSent] (seconds). */
    class Message(val timeSent: Long, val items: List<MessageItem>)

    class MessageItem(val text: String?)

    class ActiveConnection(val bizId: String, val hasNewMessage: Boolean)

    class SuggestedConnection(val bizId: String, val isLocalAd: Boolean, val isOptedIn: Boolean, val position: Int?)

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = ProjectActions(
            json.optJSONObject("project")?.let(::project),
            json.optJSONObject("latest_conversation")?.let(::conversation),
            list(json.optJSONArray("active_connections")) {
                ActiveConnection(it.getString("business_id"), it.optBoolean("has_new_message"))
            },
            json.optJSONArray("suggested_connections")?.let { array ->
                list(array) {
                    SuggestedConnection(
                        it.getString("business_id"),
                        it.optBoolean("is_local_ad"),
                        it.optBoolean("is_opted_in", true),
                        optInt(it, "position")
                    )
                }
            },
            json.optString("ad_request_id").ifEmpty { null }
        )

        private fun project(json: JSONObject): Project {
            val quotes = json.optJSONObject("quotes")
            return Project(
                json.getString("id"),
                json.optString("name").ifEmpty { null },
                if (json.has("created_time")) json.getLong("created_time") else null,
                json.optJSONObject("description")?.let { Description(it.optString("category").ifEmpty { null }) },
                json.optInt("quote_request_count"),
                quotes?.keys()?.asSequence()?.associateWith { id ->
                    val quote = quotes.getJSONObject(id)
                    Quote(
                        QuoteTypeEnum.values().firstOrNull { it.value == quote.optString("quote_type") },
                        quote.optString("payment_frequency").ifEmpty { null },
                        quote.optString("price").ifEmpty { null },
                        optInt(quote, "range_start"),
                        optInt(quote, "range_end"),
                        quote.optString("unit").ifEmpty { null }
                    )
                }.orEmpty()
            )
        }

        private fun conversation(json: JSONObject): Conversation {
            val business = json.getJSONObject("business")
            val message = json.getJSONObject("last_message")
            return Conversation(
                json.getString("id"),
                Business(
                    business.getString("id"),
                    business.optString("name").ifEmpty { null },
                    business.optString("photo_url").ifEmpty { null },
                    if (business.has("rating")) business.getDouble("rating") else null
                ),
                Message(
                    message.optLong("time_sent"),
                    list(message.optJSONArray("items")) { MessageItem(it.optString("text").ifEmpty { null }) }
                )
            )
        }

        private fun optInt(json: JSONObject, name: String): Int? = if (json.has(name)) json.getInt(name) else null

        private fun <T> list(array: JSONArray?, item: (JSONObject) -> T): List<T> =
            List(array?.length() ?: 0) { item(array!!.getJSONObject(it)) }
    }
}
