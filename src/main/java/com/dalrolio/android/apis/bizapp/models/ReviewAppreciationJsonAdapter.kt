/*
 * Maps ReviewAppreciation to and from a JSON object with the required keys appreciator and
 * timestamp. The nested object is handled by the BizUser adapter that the supplied Moshi provides,
 * and timestamp uses the primitive int adapter. Unknown keys are skipped. A null value fails at
 * once, and an absent key fails after the object closes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for the [ReviewAppreciation] class.
 */
public class ReviewAppreciationJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewAppreciation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appreciator", "timestamp")

  private val bizUserAdapter: JsonAdapter<BizUser> =
      moshi.adapter(BizUser::class.java, emptySet(), "appreciator")

  /**
   * Uses the primitive int type, so the JSON value must read as a whole number within int range,
   * or reading fails.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): ReviewAppreciation {
    var appreciator: BizUser? = null
    var timestamp: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appreciator = bizUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appreciator",
              "appreciator", reader)
        }
        1 -> {
          timestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
      }
    }
    reader.endObject()
    // appreciator is checked before timestamp, so when both keys are absent the error names
    // appreciator.
    return ReviewAppreciation(
      appreciator = appreciator ?: throw Util.missingProperty("appreciator", "appreciator",
          reader),
      timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReviewAppreciation?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appreciator")
    // The nested object is written entirely by the BizUser adapter, with no handling of its own
    // here.
    bizUserAdapter.toJson(writer, value_.appreciator)
    writer.name("timestamp")
    intAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReviewAppreciation").append(')')
  }
}
