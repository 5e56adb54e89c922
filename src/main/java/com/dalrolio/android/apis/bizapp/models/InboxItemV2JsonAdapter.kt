/*
 * Converts between JSON objects and InboxItemV2 values for Moshi, reading and writing fourteen
 * snake_case keys. fromJson matches each key against the options table and decodes its value with
 * a delegate adapter for that type. It also records in a bit mask which of the four optional keys
 * appeared. Once the object closes, it builds the instance with the ordinary constructor if all
 * four were read, and otherwise with the defaults constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes every key in one fixed order through the same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InboxItemV2JsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemV2>() {
    @Volatile
    private var constructorRef: Constructor<InboxItemV2>? = null

    /**
     * Positions in this list are the indices selectName returns and the when branches in fromJson
     * test, so adding or reordering a name means renumbering those branches; a name not listed
     * yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "is_read",
            "labels", "message_preview", "origin_id", "origin_type", "reply_status", "text",
            "time_updated", "user", "has_latest_call_event", "is_review_inactive", "latest_quote",
            "review_rating")

    /**
     * Shared by conversation_id, origin_id and text; the last argument names a property for
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "conversationId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isRead")

    private val listOfBizInboxLabelAdapter: JsonAdapter<List<BizInboxLabel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BizInboxLabel::class.java),
                    emptySet(), "labels")

    private val messagePreviewAdapter: JsonAdapter<MessagePreview> =
            moshi.adapter(MessagePreview::class.java, emptySet(), "messagePreview")

    private val originTypeEnumAdapter: JsonAdapter<InboxItemV2.OriginTypeEnum> =
            moshi.adapter(InboxItemV2.OriginTypeEnum::class.java, emptySet(), "originType")

    private val listOfReplyStatusAdapter: JsonAdapter<List<ReplyStatus>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReplyStatus::class.java),
                    emptySet(), "replyStatus")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "timeUpdated")

    private val minimalUserAdapter: JsonAdapter<MinimalUser> = moshi.adapter(MinimalUser::class.java,
            emptySet(), "user")

    /**
     * Shared by has_latest_call_event and is_review_inactive; the boxed Java type is requested so
     * a JSON null is accepted and kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasLatestCallEvent")

    private val nullableProjectQuoteAdapter: JsonAdapter<ProjectQuote?> =
            moshi.adapter(ProjectQuote::class.java, emptySet(), "latestQuote")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "reviewRating")

    /**
     * The capacity 33 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 11
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("InboxItemV2").append(')') }

    /**
     * Each local starts null, so after the loop a null required value means its key never
     * appeared; a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): InboxItemV2 {
        var conversationId: String? = null
        var isRead: Boolean? = null
        var labels: List<BizInboxLabel>? = null
        var messagePreview: MessagePreview? = null
        var originId: String? = null
        var originType: InboxItemV2.OriginTypeEnum? = null
        var replyStatus: List<ReplyStatus>? = null
        var text: String? = null
        var timeUpdated: Int? = null
        var user: MinimalUser? = null
        var hasLatestCallEvent: Boolean? = null
        var isReviewInactive: Boolean? = null
        var latestQuote: ProjectQuote? = null
        var reviewRating: Int? = null
        // Starts with all 32 bits set; each optional key that appears clears its bit, 10 through
        // 13, matching that parameter's position in the constructor, and a bit still set tells the
        // defaults constructor to use the declared default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present-but-null required value fails here with unexpectedNull, while an
                    // absent one fails after the loop with missingProperty, so the two errors tell
                    // those cases apart.
                    conversationId = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("conversationId", "conversation_id", reader)
                }
                1 -> {
                    isRead = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isRead", "is_read", reader)
                }
                2 -> {
                    labels = this.listOfBizInboxLabelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("labels", "labels", reader)
                }
                3 -> {
                    messagePreview = this.messagePreviewAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("messagePreview", "message_preview", reader)
                }
                4 -> {
                    originId = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("originId", "origin_id", reader)
                }
                5 -> {
                    originType = this.originTypeEnumAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("originType", "origin_type", reader)
                }
                6 -> {
                    replyStatus = this.listOfReplyStatusAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("replyStatus", "reply_status", reader)
                }
                7 -> {
                    text = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("text", "text", reader)
                }
                8 -> {
                    timeUpdated = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timeUpdated", "time_updated", reader)
                }
                9 -> {
                    user = this.minimalUserAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("user", "user", reader)
                }
                10 -> {
                    hasLatestCallEvent = this.nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 10 even when the value read was JSON null, so an explicit null
                    // reaches the constructor as null rather than being replaced by the default;
                    // for example, {"has_latest_call_event": null} alone leaves mask0 at
                    // 0xfffffbff.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    isReviewInactive = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    latestQuote = this.nullableProjectQuoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    reviewRating = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffc3ff is -1 with bits 10 to 13 (0x3c00) cleared, which happens only when all four
        // optional keys were read; with only latest_quote present, mask0 is 0xffffefff and the
        // else branch runs. Required values are checked in declaration order, so the first missing
        // one is the one reported.
        if (mask0 == 0xffffc3ff.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            return InboxItemV2(
                    conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
                    isRead = isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
                    labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
                    messagePreview = messagePreview ?: throw Util.missingProperty("messagePreview", "message_preview", reader),
                    originId = originId ?: throw Util.missingProperty("originId", "origin_id", reader),
                    originType = originType ?: throw Util.missingProperty("originType", "origin_type", reader),
                    replyStatus = replyStatus ?: throw Util.missingProperty("replyStatus", "reply_status", reader),
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    timeUpdated = timeUpdated ?: throw Util.missingProperty("timeUpdated", "time_updated", reader),
                    user = user ?: throw Util.missingProperty("user", "user", reader),
                    hasLatestCallEvent = hasLatestCallEvent,
                    isReviewInactive = isReviewInactive,
                    latestQuote = latestQuote,
                    reviewRating = reviewRating
            )
        } else {
// Reflectively invoke the synthetic defaults constructor, to avoid resolving default values
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InboxItemV2> = this.constructorRef ?:
                InboxItemV2::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java,
                        List::class.java, MessagePreview::class.java, String::class.java,
                        InboxItemV2.OriginTypeEnum::class.java, List::class.java, String::class.java,
                        Int::class.java, MinimalUser::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, ProjectQuote::class.java,
                        Integer::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }

            // Arguments follow the lookup's parameter order: the fourteen properties, then mask0
            // and a null marker; a Kotlin defaults constructor consults only the bits of
            // parameters that declare defaults, so the bits 0 to 9 left set have no effect.
            return localConstructor.newInstance(
                    conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
                    isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
                    labels ?: throw Util.missingProperty("labels", "labels", reader),
                    messagePreview ?: throw Util.missingProperty("messagePreview", "message_preview", reader),
                    originId ?: throw Util.missingProperty("originId", "origin_id", reader),
                    originType ?: throw Util.missingProperty("originType", "origin_type", reader),
                    replyStatus ?: throw Util.missingProperty("replyStatus", "reply_status", reader),
                    text ?: throw Util.missingProperty("text", "text", reader),
                    timeUpdated ?: throw Util.missingProperty("timeUpdated", "time_updated", reader),
                    user ?: throw Util.missingProperty("user", "user", reader),
                    hasLatestCallEvent,
                    isReviewInactive,
                    latestQuote,
                    reviewRating,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null top-level value is rejected instead of being written as JSON null; wrapping the
     * adapter with nullSafe() handles that case before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: InboxItemV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the options order and every required property is written each time;
        // null optional values go through the writer's null handling, so whether their names
        // appear depends on its serializeNulls setting.
        writer.beginObject()
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, value.conversationId)

        writer.name("is_read")
        this.booleanAdapter.toJson(writer, value.isRead)

        writer.name("labels")
        this.listOfBizInboxLabelAdapter.toJson(writer, value.labels)

        writer.name("message_preview")
        this.messagePreviewAdapter.toJson(writer, value.messagePreview)

        writer.name("origin_id")
        this.stringAdapter.toJson(writer, value.originId)

        writer.name("origin_type")
        this.originTypeEnumAdapter.toJson(writer, value.originType)

        writer.name("reply_status")
        this.listOfReplyStatusAdapter.toJson(writer, value.replyStatus)

        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)

        writer.name("time_updated")
        this.intAdapter.toJson(writer, value.timeUpdated)

        writer.name("user")
        this.minimalUserAdapter.toJson(writer, value.user)

        writer.name("has_latest_call_event")
        this.nullableBooleanAdapter.toJson(writer, value.hasLatestCallEvent)

        writer.name("is_review_inactive")
        this.nullableBooleanAdapter.toJson(writer, value.isReviewInactive)

        writer.name("latest_quote")
        this.nullableProjectQuoteAdapter.toJson(writer, value.latestQuote)

        writer.name("review_rating")
        this.nullableIntAdapter.toJson(writer, value.reviewRating)

        writer.endObject()
    }
}
