/*
 * Converts a survey JSON object to and from GetSurveyV1ResponseDataSurveysItemsSurvey by passing
 * each field to a child adapter: a list adapter for questions, a BigDecimal adapter for the
 * sampling rate and a String adapter for the id. fromJson accepts the fields in any order, holds
 * them in nullable locals, drops unknown keys, and checks that all three arrived only after
 * endObject. Every field is required, so no bit mask or default-argument constructor is involved.
 * toJson writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * ADAPTER for [GetSurveyV1ResponseDataSurveysItemsSurvey]
 */
class GetSurveyV1ResponseDataSurveysItemsSurveyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSurveyV1ResponseDataSurveysItemsSurvey>() {
    /**
     * The order here fixes the indexes selectName returns: 0 is questions, 1 is
     * sampling_rate_percentage and 2 is survey_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "questions",
            "sampling_rate_percentage",
            "survey_id"
        )

    /**
     * Types.newParameterizedType keeps the element type that erasure would lose. Each question
     * holds answers, whose follow-up questions use this same element type.
     */
    private val listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter:
            JsonAdapter<List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems::class.java),
            emptySet(),
            "questions"
        )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
        "samplingRatePercentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "surveyId")

    override fun fromJson(reader: JsonReader): GetSurveyV1ResponseDataSurveysItemsSurvey {
        reader.beginObject()
        var questions: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>? = null
        var samplingRatePercentage: BigDecimal? = null
        var surveyId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed as a name and then a value, so the loop can move
                    // on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key. A repeated key simply overwrites the earlier value.
                0 -> questions = listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "questions", "questions", reader
                        )
                1 -> samplingRatePercentage = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "samplingRatePercentage", "sampling_rate_percentage", reader
                    )
                2 -> surveyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyId",
                        "survey_id",
                        reader)
            }
        }
        reader.endObject()
        // An absent key leaves its local null, and missingProperty throws here. The checks run in
        // argument order, so {"survey_id":"a"} fails on questions first.
        return GetSurveyV1ResponseDataSurveysItemsSurvey(
                questions = questions ?: throw Util.missingProperty("questions",
                        "questions", reader),
                samplingRatePercentage = samplingRatePercentage ?: throw
                Util.missingProperty("samplingRatePercentage", "sampling_rate_percentage",
                        reader),
                surveyId = surveyId ?: throw Util.missingProperty("surveyId",
                        "survey_id", reader)
            )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: GetSurveyV1ResponseDataSurveysItemsSurvey?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        // All three values are non-null by type, so each key is written with a real value.
        listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter.toJson(writer,
                value_.questions)
        writer.name("sampling_rate_percentage")
        bigDecimalAdapter.toJson(writer, value_.samplingRatePercentage)
        writer.name("survey_id")
        stringAdapter.toJson(writer, value_.surveyId)
        writer.endObject()
    }

    /**
     * Capacity 63 is 21 + 41 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("GetSurveyV1ResponseDataSurveysItemsSurvey")
            .append(')')
    }
}
