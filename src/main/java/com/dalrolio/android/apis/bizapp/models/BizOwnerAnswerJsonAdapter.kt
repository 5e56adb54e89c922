/*
 * Converts BizOwnerAnswer to and from a JSON object with seven keys: six are required and
 * share_url is optional. Reading collects values into nullable locals and tracks in an int bit
 * mask which defaulted parameters were seen. It then picks one of two ways to construct the model.
 * The plain constructor is used when share_url was present. Otherwise a constructor that takes the
 * mask fills in the declared default. That second constructor is looked up by reflection once and
 * cached in constructorRef. Writing emits all seven keys in declaration order through delegates
 * obtained from Moshi at construction.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class BizOwnerAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizOwnerAnswer>() {
    /**
     * Each key's position here is its branch number in fromJson, from helpful_vote_count at 0 to
     * share_url at 6. Bit 6 of mask0 also belongs to share_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("helpful_vote_count", "id",
            "text", "time_updated", "biz_user", "permissions", "share_url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "helpfulVoteCount")

    /**
     * This one String adapter serves both id and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val bizUserAdapter: JsonAdapter<BizUser> = moshi.adapter(BizUser::class.java,
            emptySet(), "bizUser")

    private val bizOwnerAnswerPermissionsAdapter: JsonAdapter<BizOwnerAnswerPermissions> =
            moshi.adapter(BizOwnerAnswerPermissions::class.java, emptySet(), "permissions")

    /**
     * Typed String? so that a JSON null for share_url is stored as null. It does not go through
     * the unexpectedNull checks used for the required fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "shareUrl")

    @Volatile
    private var constructorRef: Constructor<BizOwnerAnswer>? = null

    public override fun fromJson(reader: JsonReader): BizOwnerAnswer {
        var helpfulVoteCount: Int? = null
        var id: String? = null
        var text: String? = null
        var timeUpdated: Int? = null
        var bizUser: BizUser? = null
        var permissions: BizOwnerAnswerPermissions? = null
        var shareUrl: String? = null
        // All bits start set, which means every defaulted parameter takes its default. A bit is
        // cleared when its key is read. Only bit 6 (0x40), for share_url as the seventh parameter,
        // is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    helpfulVoteCount = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("helpfulVoteCount", "helpful_vote_count",
                            reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                            reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                            reader)
                }
                3 -> {
                    timeUpdated = intAdapter.fromJson(reader) ?: throw unexpectedNull("timeUpdated",
                            "time_updated", reader)
                }
                4 -> {
                    bizUser = bizUserAdapter.fromJson(reader) ?: throw unexpectedNull("bizUser",
                            "biz_user", reader)
                }
                5 -> {
                    permissions = bizOwnerAnswerPermissionsAdapter.fromJson(reader) ?:
                            throw unexpectedNull("permissions", "permissions", reader)
                }
                // Unlike the required fields, a null share_url is accepted and still counts as
                // present. An explicit "share_url": null clears the bit, so the constructor
                // receives that null instead of applying the default.
                6 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of share_url so its default value is not used.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped name and value together, so extra server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when share_url was read, mask0 equals 0xffffffbf, so the direct constructor is
        // used. When it was missing, mask0 stays -1 (0xffffffff) and the else branch runs. Bits
        // for the required fields stay set, but only parameters that have defaults consult the
        // mask.
        if (mask0 == 0xffffffbf.toInt()) {
            return BizOwnerAnswer(
                    helpfulVoteCount = helpfulVoteCount ?: throw missingProperty("helpfulVoteCount",
                            "helpful_vote_count", reader),
                    id = id ?: throw missingProperty("id", "id", reader),
                    text = text ?: throw missingProperty("text", "text", reader),
                    timeUpdated = timeUpdated ?: throw missingProperty("timeUpdated", "time_updated",
                            reader),
                    bizUser = bizUser ?: throw missingProperty("bizUser", "biz_user", reader),
                    permissions = permissions ?: throw missingProperty("permissions", "permissions",
                            reader),
                    shareUrl = shareUrl
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<BizOwnerAnswer> = this.constructorRef ?:
                    BizOwnerAnswer::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    BizUser::class.java, BizOwnerAnswerPermissions::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The mask fills the extra Int parameter in the lookup above, followed by a null
            // marker. The required values are still checked before the call, so a missing id
            // throws missingProperty on this path too.
            return localConstructor.newInstance(
                    helpfulVoteCount ?: throw missingProperty("helpfulVoteCount",
                            "helpful_vote_count", reader),
                    id ?: throw missingProperty("id", "id", reader),
                    text ?: throw missingProperty("text", "text", reader),
                    timeUpdated ?: throw missingProperty("timeUpdated", "time_updated", reader),
                    bizUser ?: throw missingProperty("bizUser", "biz_user", reader),
                    permissions ?: throw missingProperty("permissions", "permissions", reader),
                    shareUrl,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BizOwnerAnswer?) {
        if (value_ == null) {
            // A null value is rejected here, so a nullable field has to go through the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpful_vote_count")
        intAdapter.toJson(writer, value_.helpfulVoteCount)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("time_updated")
        intAdapter.toJson(writer, value_.timeUpdated)
        writer.name("biz_user")
        bizUserAdapter.toJson(writer, value_.bizUser)
        writer.name("permissions")
        bizOwnerAnswerPermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("share_url")
        // The nullable adapter accepts a null shareUrl. How that null appears in the output
        // depends on the writer's own settings.
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    public override fun toString(): String {
        // Returns a fixed label naming the model type.
        return "GeneratedJsonAdapter(BizOwnerAnswer)"
    }
}
