/*
 * Converts SpecialHour to and from a JSON object with the keys start, end and is_closed_all_day.
 * start is required and has no default. The other two are tracked in a mask, so absent ones fall
 * back to their defaults through the reflected defaults constructor. On either constructor path, a
 * missing start throws missingProperty after the object has been read.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpecialHourJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpecialHour>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end",
      "is_closed_all_day")

  /**
   * This is the primitive int adapter, because start is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "start")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "end")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "isClosedAllDay")

  @Volatile
  private var constructorRef: Constructor<SpecialHour>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SpecialHour").append(')') }

  override fun fromJson(reader: JsonReader): SpecialHour {
    var start: Int? = null
    var end: Int? = null
    var isClosedAllDay: Boolean? = null
    // A bit still set marks an optional property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // start clears no mask bit because it has no default, and an explicit null is rejected
        // here instead of being treated as missing.
        0 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)
        1 -> {
          end = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isClosedAllDay = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With end and is_closed_all_day both present, only bits 1 and 2 are cleared, giving
    // 0xfffffff9 with bit 0 still set; leaving out end gives 0xfffffffb instead.
    if (mask0 == 0xfffffff9.toInt()) {
      return SpecialHour(
          start = start ?: throw Util.missingProperty("start", "start", reader),
          end = end,
          isClosedAllDay = isClosedAllDay
      )
    }
    // Some properties were absent, so the synthetic defaults constructor fills them in
    val localConstructor: Constructor<SpecialHour> = this.constructorRef
        ?: SpecialHour::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // start is checked on this path too, since the reflective call needs a non-null value for its
    // primitive int parameter.
    return localConstructor.newInstance(
        start ?: throw Util.missingProperty("start", "start", reader),
        end,
        isClosedAllDay,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SpecialHour?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    intAdapter.toJson(writer, value.start)
    writer.name("end")
    // end and is_closed_all_day are written even when null, subject to the writer's serializeNulls
    // setting.
    nullableIntAdapter.toJson(writer, value.end)
    writer.name("is_closed_all_day")
    nullableBooleanAdapter.toJson(writer, value.isClosedAllDay)
    writer.endObject()
  }
}
