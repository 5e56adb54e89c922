/*
 * Reads and writes GetSurveyV1ResponseData as a JSON object whose only recognised key, surveys,
 * holds a list decoded by a parameterized List adapter from Moshi. The model has no defaulted
 * parameters, so fromJson calls the constructor directly with no mask or reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSurveyV1ResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetSurveyV1ResponseData>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetSurveyV1ResponseData")
      append(')')
    }


  private val options: JsonReader.Options = JsonReader.Options.of( "surveys")

  private val listOfGetSurveyV1ResponseDataSurveysItemsAdapter:
      JsonAdapter<List<GetSurveyV1ResponseDataSurveysItems>> =
      moshi.adapter<List<GetSurveyV1ResponseDataSurveysItems>>(Types.newParameterizedType(List::class.java, GetSurveyV1ResponseDataSurveysItems::class.java), emptySet(), "surveys")

  public override fun fromJson(reader: JsonReader): GetSurveyV1ResponseData {
    var surveys: List<GetSurveyV1ResponseDataSurveysItems>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // JSON null for surveys throws unexpectedNull; if the key repeats, the last list read
        // wins.
        0 -> surveys =
            this.listOfGetSurveyV1ResponseDataSurveysItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveys",
            "surveys", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, nested or not, so extra
          // fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the key, such as {}, reaches this point with surveys null and throws
    // missingProperty.
    return GetSurveyV1ResponseData(
        surveys = surveys ?: throw Util.missingProperty("surveys", "surveys", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetSurveyV1ResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("surveys")
    this.listOfGetSurveyV1ResponseDataSurveysItemsAdapter.toJson(writer, value_.surveys)
    writer.endObject()
  }
}
