/*
 * Converts one answer JSON object to and from
 * GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems. answer and answer_alias go
 * through a shared String adapter and must be present and non-null. followup_questions goes
 * through a nullable list adapter and may be null or absent. fromJson records in a bit mask
 * whether followup_questions appeared. If it did, fromJson calls the primary constructor; if not,
 * it uses a cached reflective default-argument constructor so that the Kotlin default applies. The
 * list's elements are questions that can hold further answers, so reading can recurse to any
 * depth.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER for [GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems]
 */
class GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItemsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems>() {
    private val options: JsonReader.Options = JsonReader.Options.of("answer", "answer_alias", "followup_questions")

    /**
     * One String adapter serves both answer and answer_alias.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "answer")

    private val nullableListOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter:
            JsonAdapter<List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems::class.java),
            emptySet(),
            "followupQuestions"
        )

    /**
     * Holds the synthetic constructor once found. Volatile publishes it across threads, and a
     * racing first lookup only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems>? =
        null

    override fun fromJson(reader: JsonReader): GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems {
        reader.beginObject()
        var answer: String? = null
        var answerAlias: String? = null
        var followupQuestions:
                List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>? = null

        // Each bit still set marks a defaulted parameter that was not read.
        var mask0: Int = -1
        // mask0 starts with every bit set, and only bit 2 is ever cleared. Bit 2 matches the third
        // constructor parameter, followupQuestions.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required string throws here immediately, rather than surfacing
                // later as a missing property.
                0 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer",
                        "answer", reader)
                1 -> answerAlias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answerAlias", "answer_alias", reader
                    )
                2 -> {
                    followupQuestions =
                        nullableListOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter.fromJson(reader)
                    // -1 and -5 gives -5, which clears bit 2. An explicit JSON null counts as
                    // present and is passed on as null.
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // 4294967291L.toInt() is -5, so this branch runs exactly when followup_questions was read.
        // Bits 0 and 1 stay set, but they belong to parameters without defaults.
        return if (mask0 == 4294967291L.toInt()) {
            GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems(
                answer = answer ?: throw Util.missingProperty("answer",
                        "answer", reader),
                answerAlias = answerAlias ?: throw Util.missingProperty("answerAlias",
                        "answer_alias", reader),
                followupQuestions = followupQuestions
            )
        } else {
            // The lookup matches Kotlin's default-argument constructor: the three declared
            // parameter types, then the Int mask, then the marker class.
            val constructorRef =
                constructorRef ?: GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The required fields are checked again here, so a missing answer raises the same
            // error on both branches. Mask -1 makes followupQuestions take its default of null.
            constructorRef.newInstance(
                answer ?: throw Util.missingProperty("answer", "answer", reader),
                answerAlias ?: throw Util.missingProperty("answerAlias", "answer_alias", reader),
                followupQuestions,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.name("answer_alias")
        stringAdapter.toJson(writer, value_.answerAlias)
        // The key is always written. Whether a null list appears as null or is dropped depends on
        // the writer's serializeNulls setting.
        writer.name("followup_questions")
        nullableListOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAdapter.toJson(writer,
                value_.followupQuestions)
        writer.endObject()
    }

    /**
     * Capacity 89 is 21 + 67 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(89) {
        append("GeneratedJsonAdapter(").append("GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems")
            .append(')')
    }
}
