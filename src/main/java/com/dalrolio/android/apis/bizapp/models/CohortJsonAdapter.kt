package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.json.JsonWriter
import com.dalrolio.android.json.Types
import com.dalrolio.android.jsonutil.JsonUtil

public class CohortJsonAdapter(
  moshi: n
) : k<Cohort>() {
  private val options: JsonReader.b = JsonReader.b.a("params")

  private val listOfParamAdapter: k<List<Param>> = moshi.c(Types.newParameterizedType(List::class.java, Param::class.java),
      emptySet(), "params")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Cohort").append(')')
  }

  /**
   * A missing or null "params" key throws. Unknown keys are skipped. No mask is needed because the
   * single parameter has no default.
   */
  override fun a(reader: JsonReader): Cohort {
    reader.c()
    var params: List<Param>? = null
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          reader.r()
          reader.S()
        }
        0 -> {
          params = listOfParamAdapter.a(reader)
              ?: throw JsonUtil.unexpectedNull("params", "params", reader)
        }
      }
    }
    reader.g()
    return Cohort(
        params = params ?: throw JsonUtil.missingProperty("params", "params", reader)
    )
  }

  /**
   * The element adapter resolved for Param writes each list entry, so list order is kept.
   */
  override fun e(writer: JsonWriter, value_: Cohort?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("params")
    listOfParamAdapter.e(writer, value_.params)
    writer.endObject()
  }
}
