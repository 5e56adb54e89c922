/*
 * Converts ReviewV2 to and from JSON with Moshi, using one delegate adapter per property type,
 * each fetched once from the Moshi instance when the adapter is built. fromJson walks the object's
 * keys and matches each against a fixed name table. It stores the value in a local and, for the
 * nine optional properties, clears a bit in a mask. After the object closes, any required property
 * still unset causes an exception, and the mask decides whether the plain constructor or the
 * reflective defaults-applying one builds the result. toJson writes every property back under its
 * JSON name in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import java.lang.reflect.Constructor

public class ReviewV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewV2>() {
    /**
     * Name table for selectName: each name's position is the index matched in fromJson's when, and
     * indices 11 to 19 also pick the mask bit to clear, so this order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_not_recommended",
        "is_replied_to", "is_user_blocked", "messages", "permissions", "photos", "rating", "text",
        "time_created", "user", "appreciation", "conversation_id", "is_conversation_flagged",
        "is_flagged_by_biz_owner", "is_inactive", "language", "last_message_id",
        "outdated_review_id", "public_comment")

    /**
     * Shared by the id and text properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Shared by the three required flags and built from the primitive type, unlike the nullable
     * flag adapter below, which uses the boxed type so that a null value can be held.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isNotRecommended")

    /**
     * Looked up by the parameterized type List<Message>, so each element is decoded by Message's
     * own adapter.
     */
    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
        moshi.adapter<List<Message>>(Types.newParameterizedType(List::class.java, Message::class.java),
        emptySet(), "messages")

    private val reviewPermissionsAdapter: JsonAdapter<ReviewPermissions> =
        moshi.adapter<ReviewPermissions>(ReviewPermissions::class.java, emptySet(), "permissions")

    private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> =
        moshi.adapter<List<BusinessPhoto>>(Types.newParameterizedType(List::class.java,
        BusinessPhoto::class.java), emptySet(), "photos")

    /**
     * Shared by rating and timeCreated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "rating")

    private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(),
        "user")

    private val nullableReviewAppreciationAdapter: JsonAdapter<ReviewAppreciation?> =
        moshi.adapter<ReviewAppreciation?>(ReviewAppreciation::class.java, emptySet(), "appreciation")

    /**
     * Shared by conversationId, language, lastMessageId and outdatedReviewId; unlike
     * stringAdapter, a null it returns is stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "conversationId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isConversationFlagged")

    private val nullablePublicCommentAdapter: JsonAdapter<PublicComment?> =
        moshi.adapter<PublicComment?>(PublicComment::class.java, emptySet(), "publicComment")

    @Volatile
    private var constructorRef: Constructor<ReviewV2>? = null

    public override fun fromJson(reader: JsonReader): ReviewV2 {
        // Each local stays null until its key is read, so for a required property a null after the
        // loop means the key was absent.
        var id: String? = null
        var isNotRecommended: Boolean? = null
        var isRepliedTo: Boolean? = null
        var isUserBlocked: Boolean? = null
        var messages: List<Message>? = null
        var permissions: ReviewPermissions? = null
        var photos: List<BusinessPhoto>? = null
        var rating: Int? = null
        var text: String? = null
        var timeCreated: Int? = null
        var user: User? = null
        var appreciation: ReviewAppreciation? = null
        var conversationId: String? = null
        var isConversationFlagged: Boolean? = null
        var isFlaggedByBizOwner: Boolean? = null
        var isInactive: Boolean? = null
        var language: String? = null
        var lastMessageId: String? = null
        var outdatedReviewId: String? = null
        var publicComment: PublicComment? = null
        // Bits still set mark optional properties that keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key.
            // A key that appears twice is read twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, name and value, so extra fields in the
                    // input are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required property fails at once, with an exception
                // naming both the Kotlin property and the JSON key, before any later keys are
                // read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> isNotRecommended = booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("isNotRecommended", "is_not_recommended", reader)
                2 -> isRepliedTo = booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("isRepliedTo", "is_replied_to", reader)
                3 -> isUserBlocked = booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("isUserBlocked", "is_user_blocked", reader)
                4 -> messages = listOfMessageAdapter.fromJson(reader) ?: throw
                    unexpectedNull("messages", "messages", reader)
                5 -> permissions = reviewPermissionsAdapter.fromJson(reader) ?: throw
                    unexpectedNull("permissions", "permissions", reader)
                6 -> photos = listOfBusinessPhotoAdapter.fromJson(reader) ?: throw
                    unexpectedNull("photos", "photos", reader)
                7 -> rating = intAdapter.fromJson(reader) ?: throw unexpectedNull("rating", "rating",
                    reader)
                8 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                    reader)
                9 -> timeCreated = intAdapter.fromJson(reader) ?: throw
                    unexpectedNull("timeCreated", "time_created", reader)
                10 -> user = userAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user",
                    reader)
                11 -> {
                    appreciation = nullableReviewAppreciationAdapter.fromJson(reader)
                    // Clears bit 11 whether or not the value read was null, so an explicit null
                    // counts as present; for example, starting from -1 this yields 0xFFFFF7FF.
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    isConversationFlagged = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    isFlaggedByBizOwner = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    isInactive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    lastMessageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    outdatedReviewId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    publicComment = nullablePublicCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 11 to 19 are all cleared, meaning all nine optional keys were
        // present, so every argument can be passed directly. Example: if only conversation_id
        // appeared, mask0 is 0xFFFFEFFF, which differs, and the reflective branch runs.
        return if (mask0 == 0xFFF007FF.toInt()) {
            // Required values are checked here rather than in the loop, because absence is known
            // only after the whole object has been read.
            ReviewV2(
                id = id ?: throw missingProperty("id", "id", reader),
                isNotRecommended = isNotRecommended ?: throw
                    missingProperty("isNotRecommended", "is_not_recommended", reader),
                isRepliedTo = isRepliedTo ?: throw missingProperty("isRepliedTo",
                    "is_replied_to", reader),
                isUserBlocked = isUserBlocked ?: throw missingProperty("isUserBlocked",
                    "is_user_blocked", reader),
                messages = messages ?: throw missingProperty("messages", "messages", reader),
                permissions = permissions ?: throw missingProperty("permissions", "permissions", reader),
                photos = photos ?: throw missingProperty("photos", "photos", reader),
                rating = rating ?: throw missingProperty("rating", "rating", reader),
                text = text ?: throw missingProperty("text", "text", reader),
                timeCreated = timeCreated ?: throw missingProperty("timeCreated", "time_created", reader),
                user = user ?: throw missingProperty("user", "user", reader),
                appreciation = appreciation,
                conversationId = conversationId,
                isConversationFlagged = isConversationFlagged,
                isFlaggedByBizOwner = isFlaggedByBizOwner,
                isInactive = isInactive,
                language = language,
                lastMessageId = lastMessageId,
                outdatedReviewId = outdatedReviewId,
                publicComment = publicComment
            )
        } else {
            // The parameter list mirrors ReviewV2's constructor in order, followed by an Int mask
            // and a marker parameter; this is the Kotlin constructor variant that fills in
            // declared defaults for parameters whose mask bit is set. Primitive types stand for
            // the non-null Boolean and Int properties, and boxed types for the nullable Booleans.
            val localConstructor: Constructor<ReviewV2> = this.constructorRef ?:
                ReviewV2::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, List::class.java, ReviewPermissions::class.java,
                List::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, User::class.java, ReviewAppreciation::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                PublicComment::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed as built, so optional properties whose key was absent take their
            // declared default of null, while present ones use the value read. The final null
            // fills the marker slot, and missing required properties still throw here.
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                isNotRecommended ?: throw missingProperty("isNotRecommended",
                    "is_not_recommended", reader),
                isRepliedTo ?: throw missingProperty("isRepliedTo", "is_replied_to", reader),
                isUserBlocked ?: throw missingProperty("isUserBlocked", "is_user_blocked", reader),
                messages ?: throw missingProperty("messages", "messages", reader),
                permissions ?: throw missingProperty("permissions", "permissions", reader),
                photos ?: throw missingProperty("photos", "photos", reader),
                rating ?: throw missingProperty("rating", "rating", reader),
                text ?: throw missingProperty("text", "text", reader),
                timeCreated ?: throw missingProperty("timeCreated", "time_created", reader),
                user ?: throw missingProperty("user", "user", reader),
                appreciation,
                conversationId,
                isConversationFlagged,
                isFlaggedByBizOwner,
                isInactive,
                language,
                lastMessageId,
                outdatedReviewId,
                publicComment,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ReviewV2?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the data class's order, optional ones included; whether a null
        // optional appears in the output depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_not_recommended")
        booleanAdapter.toJson(writer, value_.isNotRecommended)
        writer.name("is_replied_to")
        booleanAdapter.toJson(writer, value_.isRepliedTo)
        writer.name("is_user_blocked")
        booleanAdapter.toJson(writer, value_.isUserBlocked)
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value_.messages)
        writer.name("permissions")
        reviewPermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("photos")
        listOfBusinessPhotoAdapter.toJson(writer, value_.photos)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("time_created")
        intAdapter.toJson(writer, value_.timeCreated)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("appreciation")
        nullableReviewAppreciationAdapter.toJson(writer, value_.appreciation)
        writer.name("conversation_id")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.name("is_conversation_flagged")
        nullableBooleanAdapter.toJson(writer, value_.isConversationFlagged)
        writer.name("is_flagged_by_biz_owner")
        nullableBooleanAdapter.toJson(writer, value_.isFlaggedByBizOwner)
        writer.name("is_inactive")
        nullableBooleanAdapter.toJson(writer, value_.isInactive)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("last_message_id")
        nullableStringAdapter.toJson(writer, value_.lastMessageId)
        writer.name("outdated_review_id")
        nullableStringAdapter.toJson(writer, value_.outdatedReviewId)
        writer.name("public_comment")
        nullablePublicCommentAdapter.toJson(writer, value_.publicComment)
        writer.endObject()
    }

    /**
     * Gives the name GeneratedJsonAdapter(ReviewV2) when the adapter is printed; 30 is only the
     * builder's initial capacity.
     */
    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("ReviewV2").append(')')
        }
}
