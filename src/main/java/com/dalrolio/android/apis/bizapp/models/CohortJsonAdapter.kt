/*
 * Reads and writes Cohort as a JSON object whose only known key is params, handing the list to an
 * adapter built for List<Param>. Other keys are skipped, and decoding throws unless params is
 * present and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CohortJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Cohort>() {
  private val options: JsonReader.Options = JsonReader.Options.of("params")

  /**
   * The parameterized type lets Moshi look up an adapter for the Param elements instead of a raw
   * list.
   */
  private val listOfParamAdapter: JsonAdapter<List<Param>> = moshi.adapter(Types.newParameterizedType(List::class.java, Param::class.java),
      emptySet(), "params")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Cohort").append(')')
  }

  override fun fromJson(reader: JsonReader): Cohort {
    reader.beginObject()
    var params: List<Param>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws unexpectedNull here; an absent key falls through to
          // missingProperty after the loop.
          params = listOfParamAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("params", "params", reader)
        }
      }
    }
    reader.endObject()
    return Cohort(
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Cohort?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("params")
    listOfParamAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
