/*
 * Converts ConversationDetailsV2 objects to and from JSON objects whose snake_case keys are listed
 * in options, passing each property's value to a Moshi adapter obtained once at construction.
 * fromJson reads keys in any order into local variables and rejects null for the ten required
 * properties. It also records in an int bitmask which of the fourteen optional properties
 * appeared. When every optional key was seen it calls the primary constructor directly; otherwise
 * it looks up the Kotlin default-argument constructor by reflection once, caches it in
 * constructorRef, and passes the mask so that absent properties take their declared defaults.
 * toJson walks all twenty-four properties in options order through the same adapters used for
 * reading.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.apis.bizapp.tools.XNullable
import java.lang.reflect.Constructor

/**
 * All delegate adapters are obtained from moshi while this adapter is constructed, so one instance
 * serves every later read and write.
 */
class ConversationDetailsV2JsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDetailsV2>() {

    /**
     * selectName returns a key's position in this list, and fromJson's branches and mask bits are
     * tied to those positions: the first ten are required, and positions 10 to 23 are optional and
     * map to bits 10 to 23, so reordering or inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "biz_user_id_map", "blocked_participants_ids", "can_have_message_attachments",
        "conversation_id", "is_flagged_by_biz_owner", "mark_replied", "messages",
        "permissions", "should_show_quote_composer", "user_id_map", "billing_url",
        "biz_availability_is_required", "biz_owner_rax_education_info", "bottom_conversation_banner",
        "call_events", "last_consumer_read_message_id", "lead_billing_status",
        "price_estimate_tips", "project_id", "project_location",
        "quote_composer_has_scheduling", "show_price_button", "time_created", "use_case",
    )

    /**
     * The last argument to each moshi.adapter call names the Kotlin property, which Moshi uses to
     * describe it in error messages.
     */
    private val mapOfStringBizUserAdapter: JsonAdapter<Map<String, BizUser>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, BizUser::class.java), emptySet(), "bizUserIdMap")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "blockedParticipantsIds")

    /**
     * Boolean::class.java is the primitive boolean class, and this one instance handles all three
     * required flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "canHaveMessageAttachments")

    /**
     * Has the same type as nullableStringAdapter; the difference is on the caller's side, where
     * fromJson turns a null result for conversation_id into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conversationId")

    private val markRepliedAdapter: JsonAdapter<MarkReplied> =
        moshi.adapter(MarkReplied::class.java, emptySet(), "markReplied")

    private val listOfMessageV2Adapter: JsonAdapter<List<MessageV2>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MessageV2::class.java), emptySet(), "messages")

    private val mTBPermissionsAdapter: JsonAdapter<MTBPermissions> =
        moshi.adapter(MTBPermissions::class.java, emptySet(), "permissions")

    private val mapOfStringUserAdapter: JsonAdapter<Map<String, User>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, User::class.java), emptySet(), "userIdMap")

    /**
     * One instance serves the six optional string properties: billingUrl,
     * lastConsumerReadMessageId, leadBillingStatus, projectId, projectLocation and useCase.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "billingUrl")

    /**
     * javaObjectType selects java.lang.Boolean so a JSON null can come back as null; it serves the
     * three optional flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bizAvailabilityIsRequired")

    private val nullableConversationDetailsV2BizOwnerRaxEducationInfoAdapter: JsonAdapter<ConversationDetailsV2BizOwnerRaxEducationInfo?> =
        moshi.adapter(ConversationDetailsV2BizOwnerRaxEducationInfo::class.java, emptySet(), "bizOwnerRaxEducationInfo")

    @field:XNullable
    private val nullableConversationBannerAtXNullableAdapter: JsonAdapter<ConversationBanner?> =
        moshi.adapter(ConversationBanner::class.java, Types.getFieldJsonQualifierAnnotations(ConversationDetailsV2JsonAdapter::class.java, "nullableConversationBannerAtXNullableAdapter"), "bottomConversationBanner")

    private val nullableListOfCallEventAdapter: JsonAdapter<List<CallEvent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CallEvent::class.java), emptySet(), "callEvents")

    /**
     * Uses the same qualifier lookup as the banner adapter, keyed by this field's own name.
     */
    @field:XNullable
    private val nullablePriceEstimateTipsAtXNullableAdapter: JsonAdapter<PriceEstimateTips?> =
        moshi.adapter(PriceEstimateTips::class.java, Types.getFieldJsonQualifierAnnotations(ConversationDetailsV2JsonAdapter::class.java, "nullablePriceEstimateTipsAtXNullableAdapter"), "priceEstimateTips")

    /**
     * javaObjectType gives java.lang.Integer so a null time_created can be represented.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "timeCreated")

    @Volatile
    private var constructorRef: Constructor<ConversationDetailsV2>? = null

    /**
     * Consumes one JSON object. Required keys must be present and non-null, while optional keys
     * may be absent or null, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ConversationDetailsV2 {
        reader.beginObject()
        // For required properties, a null local means the key was not seen; this is checked only
        // after the whole object has been read.
        var bizUserIdMap: Map<String, BizUser>? = null
        var blockedParticipantsIds: List<String>? = null
        var canHaveMessageAttachments: Boolean? = null
        var conversationId: String? = null
        var isFlaggedByBizOwner: Boolean? = null
        var markReplied: MarkReplied? = null
        var messages: List<MessageV2>? = null
        var permissions: MTBPermissions? = null
        var shouldShowQuoteComposer: Boolean? = null
        var userIdMap: Map<String, User>? = null
        var billingUrl: String? = null
        var bizAvailabilityIsRequired: Boolean? = null
        var bizOwnerRaxEducationInfo: ConversationDetailsV2BizOwnerRaxEducationInfo? = null
        var bottomConversationBanner: ConversationBanner? = null
        var callEvents: List<CallEvent>? = null
        var lastConsumerReadMessageId: String? = null
        var leadBillingStatus: String? = null
        var priceEstimateTips: PriceEstimateTips? = null
        var projectId: String? = null
        var projectLocation: String? = null
        var quoteComposerHasScheduling: Boolean? = null
        var showPriceButton: Boolean? = null
        var timeCreated: Int? = null
        var useCase: String? = null
        // Each optional property clears its bit (10-23) once read.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null on a required key fails at once through unexpectedNull, which
                // names both the Kotlin property and the JSON key; a missing key is caught only
                // later through missingProperty.
                0 -> bizUserIdMap = this.mapOfStringBizUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bizUserIdMap", "biz_user_id_map", reader)
                1 -> blockedParticipantsIds = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockedParticipantsIds", "blocked_participants_ids", reader)
                2 -> canHaveMessageAttachments = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canHaveMessageAttachments", "can_have_message_attachments", reader)
                3 -> conversationId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                4 -> isFlaggedByBizOwner = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFlaggedByBizOwner", "is_flagged_by_biz_owner", reader)
                5 -> markReplied = this.markRepliedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markReplied", "mark_replied", reader)
                6 -> messages = this.listOfMessageV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
                7 -> permissions = this.mTBPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions", "permissions", reader)
                8 -> shouldShowQuoteComposer = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldShowQuoteComposer", "should_show_quote_composer", reader)
                9 -> userIdMap = this.mapOfStringUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIdMap", "user_id_map", reader)
                // For optional keys a JSON null is kept and its bit is still cleared, so an
                // explicit null replaces the constructor default instead of falling back to it.
                // Example: 1024 is 1 shl 10, so 1024.inv() clears only bit 10.
                10 -> { billingUrl = this.nullableStringAdapter.fromJson(reader); mask0 = mask0 and 1024.inv() }
                11 -> { bizAvailabilityIsRequired = this.nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 2048.inv() }
                12 -> { bizOwnerRaxEducationInfo = this.nullableConversationDetailsV2BizOwnerRaxEducationInfoAdapter.fromJson(reader); mask0 = mask0 and 4096.inv() }
                13 -> { bottomConversationBanner = this.nullableConversationBannerAtXNullableAdapter.fromJson(reader); mask0 = mask0 and 8192.inv() }
                14 -> { callEvents = this.nullableListOfCallEventAdapter.fromJson(reader); mask0 = mask0 and 16384.inv() }
                15 -> { lastConsumerReadMessageId = this.nullableStringAdapter.fromJson(reader); mask0 = mask0 and 32768.inv() }
                16 -> { leadBillingStatus = this.nullableStringAdapter.fromJson(reader); mask0 = mask0 and 65536.inv() }
                17 -> { priceEstimateTips = this.nullablePriceEstimateTipsAtXNullableAdapter.fromJson(reader); mask0 = mask0 and 131072.inv() }
                18 -> { projectId = this.nullableStringAdapter.fromJson(reader); mask0 = mask0 and 262144.inv() }
                19 -> { projectLocation = this.nullableStringAdapter.fromJson(reader); mask0 = mask0 and 524288.inv() }
                20 -> { quoteComposerHasScheduling = this.nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 1048576.inv() }
                21 -> { showPriceButton = this.nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 2097152.inv() }
                22 -> { timeCreated = this.nullableIntAdapter.fromJson(reader); mask0 = mask0 and 4194304.inv() }
                23 -> { useCase = this.nullableStringAdapter.fromJson(reader); mask0 = mask0 and 8388608.inv() }
            }
        }
        reader.endObject()
        // All optional properties were read, so the primary constructor suffices.
        if (mask0 == 16776192.inv()) {
            // 16776192 is bits 10 through 23 (2^24 - 2^10), so the check above holds only when
            // every optional bit was cleared, that is when all fourteen optional keys appeared,
            // even if some were null.
            return ConversationDetailsV2(
                bizUserIdMap ?: throw Util.missingProperty("bizUserIdMap", "biz_user_id_map", reader),
                blockedParticipantsIds ?: throw Util.missingProperty("blockedParticipantsIds", "blocked_participants_ids", reader),
                canHaveMessageAttachments ?: throw Util.missingProperty("canHaveMessageAttachments", "can_have_message_attachments", reader),
                conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
                isFlaggedByBizOwner ?: throw Util.missingProperty("isFlaggedByBizOwner", "is_flagged_by_biz_owner", reader),
                markReplied ?: throw Util.missingProperty("markReplied", "mark_replied", reader),
                messages ?: throw Util.missingProperty("messages", "messages", reader),
                permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                shouldShowQuoteComposer ?: throw Util.missingProperty("shouldShowQuoteComposer", "should_show_quote_composer", reader),
                userIdMap ?: throw Util.missingProperty("userIdMap", "user_id_map", reader),
                billingUrl, bizAvailabilityIsRequired, bizOwnerRaxEducationInfo, bottomConversationBanner,
                callEvents, lastConsumerReadMessageId, leadBillingStatus, priceEstimateTips, projectId,
                projectLocation, quoteComposerHasScheduling, showPriceButton, timeCreated, useCase,
            )
        }
        // In the partial case, the default-argument constructor takes the 24 properties, then an
        // int mask, then the default-constructor marker. This class list must match that
        // declaration exactly, using primitive boolean for required flags and boxed types for
        // nullable ones, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = this.constructorRef ?: ConversationDetailsV2::class.java.getDeclaredConstructor(
            Map::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            Boolean::class.javaPrimitiveType, MarkReplied::class.java, List::class.java,
            MTBPermissions::class.java, Boolean::class.javaPrimitiveType, Map::class.java,
            String::class.java, Boolean::class.javaObjectType, ConversationDetailsV2BizOwnerRaxEducationInfo::class.java,
            ConversationBanner::class.java, List::class.java, String::class.java,
            String::class.java, PriceEstimateTips::class.java, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor to use each property's declared default
        // instead of the passed value, and the trailing null fills the marker slot. Example: if
        // only billing_url appeared, mask0 is -1025, so bit 10 is clear and billingUrl is used as
        // read, while bits 11-23 make the other thirteen optional properties take their defaults.
        return localConstructor.newInstance(
            bizUserIdMap ?: throw Util.missingProperty("bizUserIdMap", "biz_user_id_map", reader),
            blockedParticipantsIds ?: throw Util.missingProperty("blockedParticipantsIds", "blocked_participants_ids", reader),
            canHaveMessageAttachments ?: throw Util.missingProperty("canHaveMessageAttachments", "can_have_message_attachments", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            isFlaggedByBizOwner ?: throw Util.missingProperty("isFlaggedByBizOwner", "is_flagged_by_biz_owner", reader),
            markReplied ?: throw Util.missingProperty("markReplied", "mark_replied", reader),
            messages ?: throw Util.missingProperty("messages", "messages", reader),
            permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
            shouldShowQuoteComposer ?: throw Util.missingProperty("shouldShowQuoteComposer", "should_show_quote_composer", reader),
            userIdMap ?: throw Util.missingProperty("userIdMap", "user_id_map", reader),
            billingUrl, bizAvailabilityIsRequired, bizOwnerRaxEducationInfo, bottomConversationBanner,
            callEvents, lastConsumerReadMessageId, leadBillingStatus, priceEstimateTips, projectId,
            projectLocation, quoteComposerHasScheduling, showPriceButton, timeCreated, useCase,
            mask0,
            null,
        )
    }

    /**
     * Rejects a null value with NullPointerException, so callers that need null support wrap this
     * adapter with nullSafe(). Null optional values are handed to the nullable adapters, and the
     * writer's null settings decide how they appear.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationDetailsV2?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("biz_user_id_map")
        this.mapOfStringBizUserAdapter.toJson(writer, value_.bizUserIdMap)
        writer.name("blocked_participants_ids")
        this.listOfStringAdapter.toJson(writer, value_.blockedParticipantsIds)
        writer.name("can_have_message_attachments")
        this.booleanAdapter.toJson(writer, value_.canHaveMessageAttachments)
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, value_.conversationId)
        writer.name("is_flagged_by_biz_owner")
        this.booleanAdapter.toJson(writer, value_.isFlaggedByBizOwner)
        writer.name("mark_replied")
        this.markRepliedAdapter.toJson(writer, value_.markReplied)
        writer.name("messages")
        this.listOfMessageV2Adapter.toJson(writer, value_.messages)
        writer.name("permissions")
        this.mTBPermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("should_show_quote_composer")
        this.booleanAdapter.toJson(writer, value_.shouldShowQuoteComposer)
        writer.name("user_id_map")
        this.mapOfStringUserAdapter.toJson(writer, value_.userIdMap)
        writer.name("billing_url")
        this.nullableStringAdapter.toJson(writer, value_.billingUrl)
        writer.name("biz_availability_is_required")
        this.nullableBooleanAdapter.toJson(writer, value_.bizAvailabilityIsRequired)
        writer.name("biz_owner_rax_education_info")
        this.nullableConversationDetailsV2BizOwnerRaxEducationInfoAdapter.toJson(writer, value_.bizOwnerRaxEducationInfo)
        writer.name("bottom_conversation_banner")
        this.nullableConversationBannerAtXNullableAdapter.toJson(writer, value_.bottomConversationBanner)
        writer.name("call_events")
        this.nullableListOfCallEventAdapter.toJson(writer, value_.callEvents)
        writer.name("last_consumer_read_message_id")
        this.nullableStringAdapter.toJson(writer, value_.lastConsumerReadMessageId)
        writer.name("lead_billing_status")
        this.nullableStringAdapter.toJson(writer, value_.leadBillingStatus)
        writer.name("price_estimate_tips")
        this.nullablePriceEstimateTipsAtXNullableAdapter.toJson(writer, value_.priceEstimateTips)
        writer.name("project_id")
        this.nullableStringAdapter.toJson(writer, value_.projectId)
        writer.name("project_location")
        this.nullableStringAdapter.toJson(writer, value_.projectLocation)
        writer.name("quote_composer_has_scheduling")
        this.nullableBooleanAdapter.toJson(writer, value_.quoteComposerHasScheduling)
        writer.name("show_price_button")
        this.nullableBooleanAdapter.toJson(writer, value_.showPriceButton)
        writer.name("time_created")
        this.nullableIntAdapter.toJson(writer, value_.timeCreated)
        writer.name("use_case")
        this.nullableStringAdapter.toJson(writer, value_.useCase)
        writer.endObject()
    }

    /**
     * The capacity of 43 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ConversationDetailsV2)") }
}
