/*
 * Reads and writes ChaosLogAnalyticV1 as a JSON object with the keys iri, category, requestId and
 * parameters. Both methods share two string adapters built once from the Moshi instance: the
 * non-null one for iri and category, and the nullable one for requestId and parameters.
 */
package com.dalrolio.android.consumer.featurelib.chaos.actions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChaosLogAnalyticV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChaosLogAnalyticV1>() {
  /**
   * selectName returns the position of the matching name in this list, so the branches 0 to 3 in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iri", "category", "requestId",
      "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iri")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "requestId")

  override fun fromJson(reader: JsonReader): ChaosLogAnalyticV1 {
    var iri: String? = null
    var category: String? = null
    var requestId: String? = null
    var parameters: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped along with its value. A repeated key overwrites the
      // earlier value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for iri or category throws at once, while a missing key throws
        // only after the whole object has been read.
        0 -> iri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iri", "iri", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> requestId = nullableStringAdapter.fromJson(reader)
        3 -> parameters = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ChaosLogAnalyticV1(
        iri = iri ?: throw Util.missingProperty("iri", "iri", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        requestId = requestId,
        parameters = parameters
    )
  }

  /**
   * All four keys are written every time; a null requestId or parameters goes through the nullable
   * adapter instead of being left out.
   */
  override fun toJson(writer: JsonWriter, value_: ChaosLogAnalyticV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iri")
    stringAdapter.toJson(writer, value_.iri)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value_.requestId)
    writer.name("parameters")
    nullableStringAdapter.toJson(writer, value_.parameters)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChaosLogAnalyticV1)"
}
