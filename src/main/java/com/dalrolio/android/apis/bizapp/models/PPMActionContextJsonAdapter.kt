/*
 * Converts PPMActionContext to and from JSON through Moshi, using one delegate adapter for the
 * optional "holiday_date". fromJson records in mask0 whether that key appeared; it uses the direct
 * constructor if so, and a cached reflective defaults constructor if not. toJson always writes the
 * key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.time.LocalDate
import java.lang.reflect.Constructor

public class PPMActionContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PPMActionContext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("holiday_date")

  /**
   * Requested when the adapter is built, so the Moshi instance must already be able to supply an
   * adapter for LocalDate.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(),
      "holidayDate")

  @Volatile
  private var constructorRef: Constructor<PPMActionContext>? = null

  public override fun fromJson(reader: JsonReader): PPMActionContext {
    var holidayDate: LocalDate? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          holidayDate = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, meaning holiday_date was read, even if its value was null. An
    // object without that key keeps mask0 at -1, and the reflective constructor then applies the
    // default of null.
    if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      return PPMActionContext(
          holidayDate = holidayDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      // @DefaultConstructorMarker is the last parameter
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PPMActionContext> = this.constructorRef ?:
              PPMActionContext::class.java.getDeclaredConstructor(LocalDate::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          holidayDate,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PPMActionContext?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("holiday_date")
    nullableLocalDateAdapter.toJson(writer, value.holidayDate)
    writer.endObject()
  }

  /**
   * 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PPMActionContext").append(')')
  }
}
