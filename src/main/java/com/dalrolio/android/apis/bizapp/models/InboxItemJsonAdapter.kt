/*
 * Converts InboxItem objects to and from JSON objects with Moshi, using one delegate adapter per
 * field type taken from the Moshi instance at construction. fromJson walks the object once and
 * matches keys against a fixed name table. It keeps each value in a local and rejects JSON nulls
 * for the seven required fields. It then builds the item through the primary constructor, or
 * through the reflective default-arguments constructor when an optional key was absent. toJson
 * writes the nine keys in a fixed order, and the only mutable state is the lazily cached
 * reflective constructor shared across calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER CLASS for [InboxItem]
 */
class InboxItemJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItem>() {

    /**
     * selectName returns the position of the matched name in this list, so the when branches in
     * fromJson are keyed by position; inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "is_read",
            "is_replied_to",
            "origin_id",
            "origin_type",
            "text",
            "time_updated",
            "user",
            "reply_badge",
            "review_rating"
    )

    /**
     * Shared by is_read and is_replied_to; the last argument is the property name Moshi uses in
     * its error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isRead")

    /**
     * Also reused for the text field, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "originId")

    private val originTypeEnumAdapter: JsonAdapter<InboxItem.OriginTypeEnum> = moshi.adapter(InboxItem.OriginTypeEnum::class.java,
            emptySet(), "originType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "timeUpdated")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java,
            emptySet(), "user")

    private val nullableReplyBadgeEnumAdapter: JsonAdapter<InboxItem.ReplyBadgeEnum?> = moshi.adapter(InboxItem.ReplyBadgeEnum::class.java,
            emptySet(), "replyBadge")

    /**
     * The boxed Int class lets a JSON null come back as null, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "reviewRating")

    /**
     * Filled by the first fromJson call that takes the default-arguments path and reused
     * afterwards; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<InboxItem>? = null

    override fun fromJson(reader: JsonReader): InboxItem? {
        var constructorCastedClassInstance: InboxItem? = null
        // Starts with every bit set; bit 7 (0x80) stands for reply_badge and bit 8 (0x100) for
        // review_rating, and each bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        // Each local stays null until its key is seen, which is how an absent key is told apart
        // from a present one after the loop.
        var isReadNullable: Boolean? = null
        var isRepliedToNullable: Boolean? = null
        var originIdNullable: String? = null
        var originTypeNullable: InboxItem.OriginTypeEnum? = null
        var textNullable: String? = null
        var timeUpdatedNullable: Int? = null
        var userNullable: User? = null
        var replyBadgeNullable: InboxItem.ReplyBadgeEnum? = null
        var reviewRatingNullable: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a key not in options, so both the name and its value
                    // are skipped and extra fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with a JSON null fails here with unexpectedNull, while an
                    // absent key fails after the loop with missingProperty; a repeated key
                    // overwrites the earlier value.
                    isReadNullable = booleanAdapter.fromJson(reader)
                    if (isReadNullable == null) {
                        throw Util.unexpectedNull("isRead", "is_read", reader)
                    }
                }

                1 -> {
                    isRepliedToNullable = booleanAdapter.fromJson(reader)
                    if (isRepliedToNullable == null) {
                        throw Util.unexpectedNull("isRepliedTo", "is_replied_to", reader)
                    }
                }

                2 -> {
                    originIdNullable = stringAdapter.fromJson(reader)
                    if (originIdNullable == null) {
                        throw Util.unexpectedNull("originId", "origin_id", reader)
                    }
                }

                3 -> {
                    originTypeNullable = originTypeEnumAdapter.fromJson(reader)
                    if (originTypeNullable == null) {
                        throw Util.unexpectedNull("originType", "origin_type", reader)
                    }
                }

                4 -> {
                    textNullable = stringAdapter.fromJson(reader)
                    if (textNullable == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                5 -> {
                    timeUpdatedNullable = intAdapter.fromJson(reader)
                    if (timeUpdatedNullable == null) {
                        throw Util.unexpectedNull("timeUpdated", "time_updated", reader)
                    }
                }

                6 -> {
                    userNullable = userAdapter.fromJson(reader)
                    if (userNullable == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }

                7 -> {
                    replyBadgeNullable = nullableReplyBadgeEnumAdapter.fromJson(reader)
                    // -0x81 is ~0x80; bit 7 is cleared even when the value is JSON null, so an
                    // explicit null is passed on as null rather than replaced by the default.
                    mask0 = mask0 and -0x81
                }

                8 -> {
                    reviewRatingNullable = nullableIntAdapter.fromJson(reader)
                    // -0x101 is ~0x100, clearing bit 8 the same way.
                    mask0 = mask0 and -0x101
                }
            }
        }
        reader.endObject()
        // -0x181 is ~0x180, meaning both optional keys were present and the plain constructor can
        // be called. Example: a body with reply_badge but no review_rating leaves mask0 at -0x81,
        // which takes the else branch.
        if (mask0 == -0x181) {
            if (isReadNullable == null) {
                throw Util.missingProperty("isRead", "is_read", reader)
            }
            if (isRepliedToNullable == null) {
                throw Util.missingProperty("isRepliedTo", "is_replied_to", reader)
            }
            if (originIdNullable == null) {
                throw Util.missingProperty("originId", "origin_id", reader)
            }
            if (originTypeNullable == null) {
                throw Util.missingProperty("originType", "origin_type", reader)
            }
            if (textNullable == null) {
                throw Util.missingProperty("text", "text", reader)
            }
            if (timeUpdatedNullable == null) {
                throw Util.missingProperty("timeUpdated", "time_updated", reader)
            }
            if (userNullable == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            constructorCastedClassInstance = InboxItem(
                    isRead = isReadNullable,
                    isRepliedTo = isRepliedToNullable,
                    originId = originIdNullable,
                    originType = originTypeNullable,
                    text = textNullable,
                    timeUpdated = timeUpdatedNullable,
                    user = userNullable,
                    replyBadge = replyBadgeNullable,
                    reviewRating = reviewRatingNullable
            )
        } else {
            // Reflection inlined
            var constructorInBlock = constructorRef
            if (constructorInBlock == null) {
                val kotlinClass = InboxItem::class.java
                // Must mirror InboxItem's constructor parameter order exactly, followed by the Int
                // mask and the marker type that together select the synthetic default-arguments
                // constructor; a mismatch makes getDeclaredConstructor throw.
                val arrayOfParamClasses = arrayOf(Boolean::class.javaPrimitiveType!!,
                        Boolean::class.javaPrimitiveType!!,
                        String::class.java,
                        InboxItem.OriginTypeEnum::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        User::class.java,
                        InboxItem.ReplyBadgeEnum::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorInBlock = kotlinClass.getDeclaredConstructor(*arrayOfParamClasses)
                        .also { constructorRef = it }
            }
            // Required fields are checked again on this path because the mask covers only the two
            // optional ones.
            if (isReadNullable == null) {
                throw Util.missingProperty("isRead", "is_read", reader)
            }
            if (isRepliedToNullable == null) {
                throw Util.missingProperty("isRepliedTo", "is_replied_to", reader)
            }
            if (originIdNullable == null) {
                throw Util.missingProperty("originId", "origin_id", reader)
            }
            if (originTypeNullable == null) {
                throw Util.missingProperty("originType", "origin_type", reader)
            }
            if (textNullable == null) {
                throw Util.missingProperty("text", "text", reader)
            }
            if (timeUpdatedNullable == null) {
                throw Util.missingProperty("timeUpdated", "time_updated", reader)
            }
            if (userNullable == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            val callConstructor = constructorInBlock
            // Each set bit in mask0 tells the synthetic constructor to use that parameter's
            // declared default instead of the passed value; the trailing null fills the marker
            // parameter.
            val constructorBlockResult = callConstructor.newInstance(isReadNullable,
                    isRepliedToNullable,
                    originIdNullable,
                    originTypeNullable,
                    textNullable,
                    timeUpdatedNullable,
                    userNullable,
                    replyBadgeNullable,
                    reviewRatingNullable,
                    mask0,
                    null)
            constructorCastedClassInstance = constructorBlockResult
        }
        return constructorCastedClassInstance
    }

    override fun toJson(writer: JsonWriter, value: InboxItem?) {
        // A null input is rejected rather than written as JSON null; callers that need null output
        // wrap the adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in the same order as options, and the two optional values are handed to
        // their adapters even when they are null.
        writer.beginObject()
        writer.name("is_read")
        booleanAdapter.toJson(writer, value.isRead)

        writer.name("is_replied_to")
        booleanAdapter.toJson(writer, value.isRepliedTo)

        writer.name("origin_id")
        stringAdapter.toJson(writer, value.originId)

        writer.name("origin_type")
        originTypeEnumAdapter.toJson(writer, value.originType)

        writer.name("text")
        stringAdapter.toJson(writer, value.text)

        writer.name("time_updated")
        intAdapter.toJson(writer, value.timeUpdated)

        writer.name("user")
        userAdapter.toJson(writer, value.user)

        writer.name("reply_badge")
        nullableReplyBadgeEnumAdapter.toJson(writer, value.replyBadge)

        writer.name("review_rating")
        nullableIntAdapter.toJson(writer, value.reviewRating)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 31 equals the length of the literal appended below.
        return buildString(31) {
            append("GeneratedJsonAdapter(InboxItem)")
        }
    }
}
