/*
 * Converts a question to and from a JSON object with seven keys, using one adapter per value type
 * from Moshi. The Int and non-null String adapters are shared between fields of those types.
 * fromJson fails at once on JSON null for a required field and, after the object closes, on any
 * required field that never appeared. The two optional fields are tracked in a bit mask. That mask
 * chooses between the plain constructor and a cached reflective one that applies their defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {

    /**
     * Positions in this list are the numbers selectName returns and the when branches in fromJson
     * test, so reordering it changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "answer_count",
        "",
        "text",
        "time_updated",
        "user",
        "responding_biz_owner",
        "share_url"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "answerCount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        ""
    )

    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "user"
    )

    private val nullableBizUserAdapter: JsonAdapter<BizUser?> = moshi.adapter(
        BizUser::class.java,
        emptySet(),
        "respondingBizOwner"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "shareUrl"
    )

    override fun fromJson(reader: JsonReader): Question {
        // Only the optional fields use bits: respondingBizOwner clears bit 5 and shareUrl clears
        // bit 6, matching their positions among the constructor parameters.
        var mask0 = -1

        var answerCount: Int? = null
        var id: String? = null
        var text: String? = null
        var timeUpdated: Int? = null
        var user: User? = null
        var respondingBizOwner: BizUser? = null
        var shareUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    answerCount = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws unexpectedNull here, while
                    // a missing key is only caught later by missingProperty.
                    if (answerCount == null) {
                        throw Util.unexpectedNull("answerCount", "answer_count", reader)
                    }
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }

                2 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                3 -> {
                    timeUpdated = intAdapter.fromJson(reader)
                    if (timeUpdated == null) {
                        throw Util.unexpectedNull("timeUpdated", "time_updated", reader)
                    }
                }

                4 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }

                5 -> {
                    // An explicit null still clears the bit, so the field counts as given; since
                    // its default is also null, the resulting object is the same either way.
                    respondingBizOwner = nullableBizUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1, clearing bits 5 and 6 gives 0xffffff9f; any other value means at least
        // one optional key was absent, for example only shareUrl present leaves 0xffffffbf.
        return if (mask0 == 0xffffff9f.toInt()) {
            Question(
                answerCount = answerCount ?: throw Util.missingProperty(
                    "answerCount",
                    "answer_count",
                    reader
                ),
                id = id ?: throw Util.missingProperty("", "", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                timeUpdated = timeUpdated ?: throw Util.missingProperty(
                    "timeUpdated",
                    "time_updated",
                    reader
                ),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                respondingBizOwner = respondingBizOwner,
                shareUrl = shareUrl
            )
        } else {
            // Parameter types follow the seven fields in order, then the Int mask and the marker
            // type; Integer.TYPE is the primitive int that the non-null Int fields compile to.
            val constructor = this.constructorRef
                ?: Question::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    User::class.java,
                    BizUser::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Required fields are still checked on this path, so a missing required key throws
            // before the reflective call; of mask0 only bits 5 and 6 matter, as they belong to the
            // parameters with defaults.
            constructor.newInstance(
                answerCount ?: throw Util.missingProperty("answerCount", "answer_count", reader),
                id ?: throw Util.missingProperty("", "", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                timeUpdated ?: throw Util.missingProperty("timeUpdated", "time_updated", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                respondingBizOwner,
                shareUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Passes all seven fields to their adapters in the same order as options, nullable ones
     * included.
     */
    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_count")
        intAdapter.toJson(writer, value_.answerCount)
        writer.name("")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("time_updated")
        intAdapter.toJson(writer, value_.timeUpdated)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("responding_biz_owner")
        nullableBizUserAdapter.toJson(writer, value_.respondingBizOwner)
        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    /**
     * 30 is the exact result length: 21 characters of prefix, 8 of the class name and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Question")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Question>? = null
}
