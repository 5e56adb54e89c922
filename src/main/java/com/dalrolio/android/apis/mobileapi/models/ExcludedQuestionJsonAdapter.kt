package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ExcludedQuestion: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class ExcludedQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<ExcludedQuestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("question_alias")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "questionAlias")

    override fun toString(): String = "GeneratedJsonAdapter(ExcludedQuestion)"

    override fun fromJson(reader: JsonReader): ExcludedQuestion {
        var questionAlias: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> questionAlias = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questionAlias", "question_alias", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExcludedQuestion(
            questionAlias = questionAlias ?: throw Util.missingProperty("questionAlias", "question_alias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExcludedQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_alias")
        stringAdapter.toJson(writer, value_.questionAlias)
        writer.endObject()
    }
}
