package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes QuestionAnswer: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class QuestionAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionAnswer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("question_alias", "answer_aliases")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "questionAlias")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "answerAliases")

    override fun toString(): String = "GeneratedJsonAdapter(QuestionAnswer)"

    override fun fromJson(reader: JsonReader): QuestionAnswer {
        var questionAlias: String? = null
        var answerAliases: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> questionAlias = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questionAlias", "question_alias", reader)
                1 -> answerAliases = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("answerAliases", "answer_aliases", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestionAnswer(
            questionAlias = questionAlias ?: throw Util.missingProperty("questionAlias", "question_alias", reader),
            answerAliases = answerAliases ?: throw Util.missingProperty("answerAliases", "answer_aliases", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionAnswer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_alias")
        stringAdapter.toJson(writer, value_.questionAlias)
        writer.name("answer_aliases")
        listOfStringAdapter.toJson(writer, value_.answerAliases)
        writer.endObject()
    }
}
