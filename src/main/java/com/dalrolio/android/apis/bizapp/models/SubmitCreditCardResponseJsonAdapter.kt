/*
 * Maps SubmitCreditCardResponse to and from a JSON object whose only known key is
 * "page_close_delay". fromJson reads that value through Moshi's Int adapter and ignores any other
 * keys. toJson writes the single field back under the same key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SubmitCreditCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitCreditCardResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("page_close_delay")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pageCloseDelay")

  override fun fromJson(reader: JsonReader): SubmitCreditCardResponse {
    // Kept as Int? so that an absent key can be told apart from a real value of 0.
    var pageCloseDelay: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Int adapter returns null only for an explicit JSON null, which is reported here
        // under both the Kotlin and the JSON name.
        0 ->
            pageCloseDelay = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("pageCloseDelay", "page_close_delay", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-key check runs after endObject, so the whole object is consumed before the error
    // is raised.
    reader.endObject()
    return SubmitCreditCardResponse(
        pageCloseDelay = pageCloseDelay ?: throw Util.missingProperty("pageCloseDelay", "page_close_delay",
        reader)
    )
  }

  /**
   * The null check comes first because the Kotlin property type cannot hold null.
   */
  override fun toJson(writer: JsonWriter, value_: SubmitCreditCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page_close_delay")
    intAdapter.toJson(writer, value_.pageCloseDelay)
    writer.endObject()
  }

  /**
   * Capacity 46 is the length of "GeneratedJsonAdapter(SubmitCreditCardResponse)".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("SubmitCreditCardResponse").append(')') }
}
