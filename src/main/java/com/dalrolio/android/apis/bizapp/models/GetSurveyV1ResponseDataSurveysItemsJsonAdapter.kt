/*
 * Reads and writes the JSON object for one survey entry, whose only known key is survey, and hands
 * the nested value to the Moshi adapter for GetSurveyV1ResponseDataSurveysItemsSurvey. fromJson
 * records in a bit mask whether that key appeared. If it did, fromJson calls the primary
 * constructor; if not, it calls Kotlin's default-argument constructor, which it finds by
 * reflection and caches. toJson always writes the survey key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER for [GetSurveyV1ResponseDataSurveysItems]
 */
class GetSurveyV1ResponseDataSurveysItemsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSurveyV1ResponseDataSurveysItems>() {
    /**
     * selectName returns 0 for survey and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("survey")

    private val nullableGetSurveyV1ResponseDataSurveysItemsSurveyAdapter:
            JsonAdapter<GetSurveyV1ResponseDataSurveysItemsSurvey?> =
        moshi.adapter(GetSurveyV1ResponseDataSurveysItemsSurvey::class.java, emptySet(), "survey")

    /**
     * Caches the reflective constructor lookup. Volatile lets one thread see another's stored
     * result, and a racing first call only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetSurveyV1ResponseDataSurveysItems>? = null

    override fun fromJson(reader: JsonReader): GetSurveyV1ResponseDataSurveysItems {
        reader.beginObject()
        var survey: GetSurveyV1ResponseDataSurveysItemsSurvey? = null
        // Each bit still set marks a defaulted parameter that was not read.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    survey = nullableGetSurveyV1ResponseDataSurveysItemsSurveyAdapter.fromJson(reader)
                    // -1 and -2 gives -2, which clears bit 0. A JSON null still counts as read and
                    // is passed on as null.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // 4294967294L.toInt() is -2, so this branch runs exactly when survey was present. A
        // missing key leaves the mask at -1.
        return if (mask0 == 4294967294L.toInt()) {
            GetSurveyV1ResponseDataSurveysItems(
                survey = survey
            )
        } else {
            val constructorRef =
                constructorRef ?: GetSurveyV1ResponseDataSurveysItems::class.java.getDeclaredConstructor(
                        GetSurveyV1ResponseDataSurveysItemsSurvey::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker slot, and mask -1 tells the
            // constructor to use survey's declared default.
            constructorRef.newInstance(
                survey,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: GetSurveyV1ResponseDataSurveysItems?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null survey is written as null or dropped depends on the writer's
        // serializeNulls setting.
        writer.name("survey")
        nullableGetSurveyV1ResponseDataSurveysItemsSurveyAdapter.toJson(writer, value_.survey)
        writer.endObject()
    }

    /**
     * Capacity 57 is 21 + 35 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GetSurveyV1ResponseDataSurveysItems")
            .append(')')
    }
}
