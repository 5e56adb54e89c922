/*
 * Converts ReviewSolicitationAppealQuestion to and from a JSON object with keys question_id,
 * question_text, type and list_items. fromJson streams the keys, sends each to a child adapter
 * resolved once from Moshi, and then builds the model. toJson writes all four keys in a fixed
 * order. The only state kept across calls is the cached reflective constructor, which is used when
 * list_items never appeared so that the model's own default applies.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ReviewSolicitationAppealQuestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReviewSolicitationAppealQuestion>() {

    @Volatile
    private var constructorRef: Constructor<ReviewSolicitationAppealQuestion>? = null

    /**
     * selectName returns a key's position in this list, so this order must match the 0 to 3
     * branches in fromJson; unmatched keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question_id", "question_text",
            "type", "list_items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "questionId")

    private val typeEnumAdapter: JsonAdapter<ReviewSolicitationAppealQuestion.TypeEnum> =
            moshi.adapter(ReviewSolicitationAppealQuestion.TypeEnum::class.java, emptySet(), "type")

    /**
     * Because this adapter is nullable, an explicit JSON null for list_items is accepted, unlike
     * the three required keys.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "listItems")

    override fun toString(): String = Strings.withCapacity(54,
            "GeneratedJsonAdapter(ReviewSolicitationAppealQuestion)", "StringBuilder(capacity).\u2026buil" +
            "derAction).toString()")

    override fun fromJson(reader: JsonReader): ReviewSolicitationAppealQuestion {
        reader.beginObject()
        // Locals start null, so a null after the loop means the key never appeared; a repeated key
        // overwrites the earlier value.
        var questionId: String? = null
        var questionText: String? = null
        var type: ReviewSolicitationAppealQuestion.TypeEnum? = null
        var listItems: List<String>? = null
        // Bit 3 is cleared once list_items has been read; a set bit lets the constructor apply its default
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    questionId = stringAdapter.fromJson(reader)
                    // An explicit null for a required key fails here with unexpectedNull, while an
                    // absent key fails later with missingProperty.
                    if(questionId == null) throw Util.unexpectedNull("questionId",
                            "question_id", reader)
                    continue
                }
                1 -> {
                    questionText = stringAdapter.fromJson(reader)
                    if(questionText == null) throw Util.unexpectedNull("questionText",
                            "question_text", reader)
                    continue
                }
                2 -> {
                    type = typeEnumAdapter.fromJson(reader)
                    if(type == null) throw Util.unexpectedNull("type", "type", reader)
                    continue
                }
                3 -> {
                    listItems = nullableListOfStringAdapter.fromJson(reader)
                    // -1 and 0xfffffff7 gives -9; a repeated list_items leaves it at -9.
                    mask = mask and 0xfffffff7.toInt()
                    continue
                }
                -1 -> {
                    // The value is skipped along with the name, nested content included, so
                    // unknown fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()

        // This branch runs when list_items was present, even as null, so the public constructor
        // gets every argument directly. Example: {…, "list_items": null} leaves mask at -9 and
        // lands here.
        if (mask == 0xfffffff7.toInt()) {
            if (questionId == null) throw Util.missingProperty("questionId", "question_id", reader)
            if (questionText == null) throw Util.missingProperty("questionText", "question_text", reader)
            if (type == null) throw Util.missingProperty("type", "type", reader)

            return ReviewSolicitationAppealQuestion(
                questionId = questionId,
                questionText = questionText,
                type = type,
                listItems = listItems
            )
        } else {
            // mask is still -1 here, meaning list_items was absent, so the synthetic constructor
            // with the extra Int and marker parameters is looked up and cached.
            val localConstructor: Constructor<ReviewSolicitationAppealQuestion> = this.constructorRef
                ?: ReviewSolicitationAppealQuestion::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    ReviewSolicitationAppealQuestion.TypeEnum::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // These checks ensure a missing required key throws missingProperty instead of passing
            // null into the constructor.
            if (questionId == null) throw Util.missingProperty("questionId", "question_id", reader)
            if (questionText == null) throw Util.missingProperty("questionText", "question_text", reader)
            if (type == null) throw Util.missingProperty("type", "type", reader)

            // With bit 3 set in mask, the constructor uses the declared default for listItems. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(questionId, questionText, type, listItems, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReviewSolicitationAppealQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("question_id")
        stringAdapter.toJson(writer, value.questionId)
        writer.name("question_text")
        stringAdapter.toJson(writer, value.questionText)
        writer.name("type")
        typeEnumAdapter.toJson(writer, value.type)
        writer.name("list_items")
        nullableListOfStringAdapter.toJson(writer, value.listItems)
        writer.endObject()
    }
}
