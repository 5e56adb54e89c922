/*
 * Reads and writes SurveyQuestionResponse as a JSON object with five snake_case keys, each tied to
 * one constructor parameter. The constructor builds one child adapter per value type from the
 * given Moshi. fromJson walks the object key by key and hands each value to its child adapter.
 * toJson writes the same five keys in a fixed order through those same adapters. Every field is
 * required and non-null, so there is no default-argument path.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SurveyQuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyQuestionResponse>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the position of the matched
     * key, so answer_alias_map is 0 and session_id is 4. Reordering this list without renumbering
     * the when branches would send values into the wrong variables.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("answer_alias_map", "question_alias_map", "question_aliases",
            "question_insights", "session_id")

    /**
     * Types.newParameterizedType builds the generic Map<String, SurveyAnswer> type, which a plain
     * class literal cannot express; the last argument names the field in Moshi's error messages.
     */
    private val mapOfStringSurveyAnswerAdapter: JsonAdapter<Map<String, SurveyAnswer>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            SurveyAnswer::class.java), emptySet(), "answerAliasMap")

    private val mapOfStringSurveyQuestionAdapter: JsonAdapter<Map<String, SurveyQuestion>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            SurveyQuestion::class.java), emptySet(), "questionAliasMap")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "questionAliases")

    /**
     * One parameterized type is nested inside another, so each map value is decoded as a list of
     * SurveyQuestionInsight.
     */
    private val mapOfStringListOfSurveyQuestionInsightAdapter:
            JsonAdapter<Map<String, List<SurveyQuestionInsight>>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Types.newParameterizedType(MutableList::class.java, SurveyQuestionInsight::class.java)),
            emptySet(), "questionInsights")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sessionId")

    /**
     * Fields start as null, so after the loop a null means the key never appeared; missing keys
     * are reported by name only once the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): SurveyQuestionResponse {
        reader.beginObject()

        var answerAliasMap: Map<String, SurveyAnswer>? = null
        var questionAliasMap: Map<String, SurveyQuestion>? = null
        var questionAliases: List<String>? = null
        var questionInsights: Map<String, List<SurveyQuestionInsight>>? = null
        var sessionId: String? = null

        while (reader.hasNext()) {
            // A repeated key is read again and its later value replaces the earlier one. An
            // explicit JSON null for any key throws at once rather than counting as missing.
            when (reader.selectName(options)) {
                0 -> {
                    answerAliasMap = mapOfStringSurveyAnswerAdapter.fromJson(reader) ?:
                            throw unexpectedNull("answerAliasMap", "answer_alias_map", reader)
                }
                1 -> {
                    questionAliasMap = mapOfStringSurveyQuestionAdapter.fromJson(reader) ?:
                            throw unexpectedNull("questionAliasMap", "question_alias_map", reader)
                }
                2 -> {
                    questionAliases = listOfStringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("questionAliases", "question_aliases", reader)
                }
                3 -> {
                    questionInsights = mapOfStringListOfSurveyQuestionInsightAdapter.fromJson(
                            reader) ?: throw unexpectedNull("questionInsights", "question_insights",
                            reader)
                }
                4 -> {
                    sessionId = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("sessionId", "session_id", reader)
                }
                -1 -> {
                    // No key matched, so selectName left the name unread; both the name and its
                    // value, of any shape, must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in parameter order, so with several keys absent the error names the
        // first one, answer_alias_map before session_id.
        return SurveyQuestionResponse(
                answerAliasMap = answerAliasMap ?: throw missingProperty("answerAliasMap",
                "answer_alias_map", reader),
                questionAliasMap = questionAliasMap ?: throw missingProperty("questionAliasMap",
                "question_alias_map", reader),
                questionAliases = questionAliases ?: throw missingProperty("questionAliases",
                "question_aliases", reader),
                questionInsights = questionInsights ?: throw missingProperty("questionInsights",
                "question_insights", reader),
                sessionId = sessionId ?: throw missingProperty("sessionId", "session_id", reader)
        )
    }

    /**
     * Keys are always written in the order listed in options, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: SurveyQuestionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("answer_alias_map")
        mapOfStringSurveyAnswerAdapter.toJson(writer, value.answerAliasMap)
        writer.name("question_alias_map")
        mapOfStringSurveyQuestionAdapter.toJson(writer, value.questionAliasMap)
        writer.name("question_aliases")
        listOfStringAdapter.toJson(writer, value.questionAliases)
        writer.name("question_insights")
        mapOfStringListOfSurveyQuestionInsightAdapter.toJson(writer, value.questionInsights)
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SurveyQuestionResponse").append(')')
    }
}
