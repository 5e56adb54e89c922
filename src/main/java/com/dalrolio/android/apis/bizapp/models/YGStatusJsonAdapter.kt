/*
 * Reads and writes YGStatus as a JSON object with one required "status" member, and hands the enum
 * conversion to the adapter Moshi supplies for StatusEnum. Unknown members are skipped. A null
 * status or a missing one throws.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class YGStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YGStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  /**
   * The adapter is resolved once per instance, and the last argument names the property in that
   * adapter's error messages.
   */
  private val statusEnumAdapter: JsonAdapter<YGStatus.StatusEnum> =
      moshi.adapter<YGStatus.StatusEnum>(YGStatus.StatusEnum::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): YGStatus {
    reader.beginObject()

    var status: YGStatus.StatusEnum? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value fails here; an absent member is caught only after the object ends, at the
          // constructor call below.
          status =
              statusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "status", "status",
                  reader)
        }
      }
    }

    reader.endObject()
    return YGStatus(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: YGStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    statusEnumAdapter.toJson(writer, value_.status)

    writer.endObject()
  }

  /**
   * 30 = the 21-character prefix + 8 for YGStatus + 1 for the parenthesis.
   */
  public override fun toString(): String =
      buildString(30) {
        append("GeneratedJsonAdapter(")
        append("YGStatus")
        append(')')
      }
}
