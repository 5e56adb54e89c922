package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c
import java.math.BigDecimal

/**
 * ADAPTER for [GetSurveyV1ResponseDataSurveysItemsSurvey]
 */
class GetSurveyV1ResponseDataSurveysItemsSurveyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSurveyV1ResponseDataSurveysItemsSurvey>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "questions",
            "sampling_rate_percentage",
            "survey_id"
        )

    private val listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter:
            JsonAdapter<List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>> =
        moshi.adapter(
            o.e(List::class.java,
                GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems::class.java),
            emptySet(),
            "questions"
        )

    /**
     * The percentage is read as BigDecimal, so its decimal digits are kept exactly rather than
     * rounded through a double.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
        "samplingRatePercentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "surveyId")

    override fun fromJson(reader: JsonReader): GetSurveyV1ResponseDataSurveysItemsSurvey {
        reader.c()
        var questions: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>? = null
        var samplingRatePercentage: BigDecimal? = null
        var surveyId: String? = null
        while (reader.hasNext()) {
            // Indexes follow the order of the names in options: 0 questions, 1
            // sampling_rate_percentage, 2 survey_id. Reordering that list changes which branch
            // handles which key.
            when (reader.o(options)) {
                -1 -> {
                    reader.r()
                    reader.S()
                }
                // An explicit JSON null for a non-null field fails here, before the object ends.
                0 -> questions = listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter.fromJson(reader)
                        ?: throw c.m(
                            "questions", "questions", reader
                        )
                1 -> samplingRatePercentage = bigDecimalAdapter.fromJson(reader) ?: throw c.m(
                        "samplingRatePercentage", "sampling_rate_percentage", reader
                    )
                2 -> surveyId = stringAdapter.fromJson(reader) ?: throw c.m("surveyId",
                        "survey_id",
                        reader)
            }
        }
        reader.g()
        // A key absent from the object leaves its local null, and construction fails naming both
        // the Kotlin property and its JSON key.
        return GetSurveyV1ResponseDataSurveysItemsSurvey(
                questions = questions ?: throw c.g("questions",
                        "questions", reader),
                samplingRatePercentage = samplingRatePercentage ?: throw
                c.g("samplingRatePercentage", "sampling_rate_percentage",
                        reader),
                surveyId = surveyId ?: throw c.g("surveyId",
                        "survey_id", reader)
            )
    }

    override fun toJson(
        writer: com.dalrolio.android.bw.l,
        value_: GetSurveyV1ResponseDataSurveysItemsSurvey?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in this fixed order, with all three keys present.
        writer.c()
        writer.j("questions")
        listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter.toJson(writer,
                value_.questions)
        writer.j("sampling_rate_percentage")
        bigDecimalAdapter.toJson(writer, value_.samplingRatePercentage)
        writer.j("survey_id")
        stringAdapter.toJson(writer, value_.surveyId)
        writer.h()
    }

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("GetSurveyV1ResponseDataSurveysItemsSurvey")
            .append(')')
    }
}
