/*
 * Converts AbstractAnswer to and from a JSON object with Moshi, using adapters fetched once from
 * the Moshi instance. fromJson accepts keys in any order and reads each one into a local nullable
 * slot. It throws on an explicit null or a missing key for the four required properties. It also
 * records in a bitmask whether share_url appeared. When share_url was present, the data class
 * constructor is called directly; otherwise a cached reflective constructor lets Kotlin apply the
 * property's default. toJson writes all five keys in one fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AbstractAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<AbstractAnswer>() {
    @Volatile
    private var constructorRef: Constructor<AbstractAnswer>? = null

    /**
     * The position of each key here is the number matched by fromJson's when branches, so
     * reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("helpful_vote_count", "id", "text", "time_updated", "share_url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "helpfulVoteCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Typed String? so the read result is stored without a null check, because share_url is the
     * only property allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shareUrl")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AbstractAnswer)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AbstractAnswer {
        // Every slot starts null, so after the loop null means the key never appeared; a key
        // repeated in the input overwrites its earlier value.
        var helpfulVoteCount: Int? = null
        var id: String? = null
        var text: String? = null
        var timeUpdated: Int? = null
        var shareUrl: String? = null
        // Bit 4 is cleared once share_url has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> helpfulVoteCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("helpfulVoteCount", "helpful_vote_count", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> timeUpdated = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeUpdated", "time_updated", reader)
                4 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    // 0xffffffef is -1 with bit 4 (value 16) cleared, so -1 and 0xffffffef gives
                    // 0xffffffef; a cleared bit tells the constructor to use the supplied
                    // shareUrl, even when that value is null.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, however deeply nested,
                    // and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffef only when share_url was read, so every argument is known and
        // no default is needed.
        if (mask == 0xffffffef.toInt()) {
            return AbstractAnswer(
                helpfulVoteCount ?: throw Util.missingProperty("helpfulVoteCount", "helpful_vote_count", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                timeUpdated ?: throw Util.missingProperty("timeUpdated", "time_updated", reader),
                shareUrl
            )
        }
        // share_url was absent: the synthetic default-argument constructor applies its default
        val localConstructor: Constructor<AbstractAnswer> = this.constructorRef
            ?: AbstractAnswer::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the synthetic constructor's order: the five properties, then the mask,
        // then null for the marker. Bit 4 is still set, so the null passed for shareUrl is ignored
        // and the default is used.
        return localConstructor.newInstance(
            helpfulVoteCount ?: throw Util.missingProperty("helpfulVoteCount", "helpful_vote_count", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            timeUpdated ?: throw Util.missingProperty("timeUpdated", "time_updated", reader),
            shareUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AbstractAnswer?) {
        if (value_ == null) {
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
        // The key is written in every case; a null shareUrl goes through the nullable adapter as a
        // JSON null.
        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }
}
