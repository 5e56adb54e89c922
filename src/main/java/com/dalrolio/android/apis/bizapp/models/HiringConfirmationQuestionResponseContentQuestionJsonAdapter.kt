/*
 * Converts JSON objects to HiringConfirmationQuestionResponseContentQuestion and back, with all
 * four properties required. Three string properties share one String adapter, while answers goes
 * through a List adapter whose elements are parsed by the answer type's adapter. An error in any
 * answer object therefore aborts the whole question. fromJson accepts keys in any order, and
 * toJson writes them in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HiringConfirmationQuestionResponseContentQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<HiringConfirmationQuestionResponseContentQuestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "answers", "prompt_text", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "alias")
    /**
     * The parameterized List type lets Moshi build a collection adapter that delegates each
     * element to the adapter for HiringConfirmationQuestionResponseContentAnswer.
     */
    private val listOfHiringConfirmationQuestionResponseContentAnswerAdapter: JsonAdapter<List<HiringConfirmationQuestionResponseContentAnswer>> = moshi.adapter(Types.newParameterizedType(List::class.java, HiringConfirmationQuestionResponseContentAnswer::class.java), emptySet<Annotation>(), "answers")

    /**
     * The capacity 71 matches the length of the appended text.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(HiringConfirmationQuestionResponseContentQuestion)")
    }
    override fun fromJson(reader: JsonReader): HiringConfirmationQuestionResponseContentQuestion {
        reader.beginObject()
        var alias: String? = null
        var answers: List<HiringConfirmationQuestionResponseContentAnswer>? = null
        var promptText: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, so extra keys do not fail
                    // parsing.
                    reader.skipValue()
                }
                0 -> {
                    alias = stringAdapter.fromJson(reader)
                    if (alias == null) {
                        throw Util.unexpectedNull("alias", "alias", reader)
                    }
                }
                1 -> {
                    answers = listOfHiringConfirmationQuestionResponseContentAnswerAdapter.fromJson(reader)
                    // An explicit null answers value fails here; an empty array passes, since
                    // nothing checks the list size.
                    if (answers == null) {
                        throw Util.unexpectedNull("answers", "answers", reader)
                    }
                }
                2 -> {
                    promptText = stringAdapter.fromJson(reader)
                    if (promptText == null) {
                        throw Util.unexpectedNull("promptText", "prompt_text", reader)
                    }
                }
                3 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            }
        }
        // Each of the four keys that never appeared is still null here and throws missingProperty;
        // input with only alias and text fails on answers, the first null checked.
        reader.endObject()
        return HiringConfirmationQuestionResponseContentQuestion(
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
            promptText = promptText ?: throw Util.missingProperty("promptText", "prompt_text", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HiringConfirmationQuestionResponseContentQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("answers")
        // The list is written through the same List adapter, each answer becoming a nested object
        // with its four keys.
        listOfHiringConfirmationQuestionResponseContentAnswerAdapter.toJson(writer, value.answers)
        writer.name("prompt_text")
        stringAdapter.toJson(writer, value.promptText)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
