/*
 * Converts between a JSON object and QuoteAvailabilityRange, which mixes two required properties
 * with two optional ones. fromJson rejects a JSON null for availability_type or start_availability
 * at once and tracks in a bitmask whether end_availability and id were present. After the object
 * ends, it checks the required values before constructing. When both optional keys appear the
 * constructor is called directly; otherwise a cached reflected defaults constructor receives the
 * mask.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [QuoteAvailabilityRange].
 */
public class QuoteAvailabilityRangeJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteAvailabilityRange>() {
  /**
   * Indexes 0 to 3 from selectName follow this order, which also matches the constructor parameter
   * positions used as mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availability_type",
      "start_availability", "end_availability", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "availabilityType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "startAvailability")

  /**
   * This adapter's qualifier annotations are read reflectively from this field by name, so the
   * XNullable annotation and the field name must stay in step with the string below.
   */
  @XNullable
  private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType,
      Types.getFieldJsonQualifierAnnotations(QuoteAvailabilityRangeJsonAdapter::class.java,
      "nullableIntAtXNullableAdapter"), "endAvailability")

  @XNullable
  private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java,
      Types.getFieldJsonQualifierAnnotations(QuoteAvailabilityRangeJsonAdapter::class.java,
      "nullableStringAtXNullableAdapter"), "id")

  /**
   * Holds the defaults constructor after the first reflective lookup. Volatile publishes the
   * reference to other threads, and racing first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QuoteAvailabilityRange>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuoteAvailabilityRange)"

  override fun fromJson(reader: JsonReader): QuoteAvailabilityRange {
    var availabilityType: String? = null
    var startAvailability: Int? = null
    var endAvailability: Int? = null
    var id: String? = null
    // Only optional parameters clear bits: bit 2 for end_availability and bit 3 for id. Bits 0 and
    // 1 stay set because the required parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          availabilityType = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("availabilityType", "availability_type", reader)
        }
        1 -> {
          startAvailability = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("startAvailability", "start_availability", reader)
        }
        2 -> {
          // Unlike the required keys, an explicit JSON null is accepted here and still counts as
          // supplied.
          endAvailability = nullableIntAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          id = nullableStringAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is the mask with bits 2 and 3 cleared. For example, an object with
    // availability_type, start_availability and end_availability but no id leaves mask0 at
    // 0xfffffffb, so the reflective branch runs and id takes its null default.
    return if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuoteAvailabilityRange(
          availabilityType = availabilityType ?:
              throw Util.missingProperty("availabilityType", "availability_type", reader),
          startAvailability = startAvailability ?:
              throw Util.missingProperty("startAvailability", "start_availability", reader),
          endAvailability = endAvailability,
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
      QuoteAvailabilityRange::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Required values are checked before the call, so a missing availability_type or
      // start_availability fails with missingProperty in this branch just as in the direct one;
      // the mask and a null marker come last.
      localConstructor.newInstance(
          availabilityType ?: throw Util.missingProperty("availabilityType", "availability_type", reader),
          startAvailability ?: throw Util.missingProperty("startAvailability", "start_availability", reader),
          endAvailability,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuoteAvailabilityRange?) {
    // Null input is refused, so callers must use nullSafe to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availability_type")
    stringAdapter.toJson(writer, value_.availabilityType)
    writer.name("start_availability")
    intAdapter.toJson(writer, value_.startAvailability)
    writer.name("end_availability")
    nullableIntAtXNullableAdapter.toJson(writer, value_.endAvailability)
    writer.name("id")
    nullableStringAtXNullableAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
