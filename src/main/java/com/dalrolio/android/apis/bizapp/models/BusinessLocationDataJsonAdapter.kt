/*
 * Converts BusinessLocationData to and from a JSON object with the keys accuracy, latitude,
 * longitude, comments and display. fromJson reads each field into a local variable and records in
 * a bitmask which of the two optional strings appeared. It then builds the object through the
 * primary constructor, or through a cached reflective default-argument constructor. toJson writes
 * all five keys in a fixed order, including nulls passed to the string adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class BusinessLocationDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessLocationData>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 4 depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accuracy", "latitude",
      "longitude", "comments", "display")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(),
      "accuracy")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "comments")

  /**
   * Found by reflection the first time an object lacks comments or display, then reused; volatile
   * so a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<BusinessLocationData>? = null

  override fun fromJson(reader: JsonReader): BusinessLocationData {
    // All bits start set (-1); clearing bit 3 or bit 4 records that comments or display was
    // present.
    var mask0 = -1
    reader.beginObject()
    var accuracy: Double? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var comments: String? = null
    var display: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, while an absent key fails later with
        // missingProperty; a repeated key overwrites the earlier value.
        0 -> accuracy = doubleAdapter.fromJson(reader) ?:
            throw unexpectedNull("accuracy", "accuracy", reader)
        1 -> latitude = doubleAdapter.fromJson(reader) ?:
            throw unexpectedNull("latitude", "latitude", reader)
        2 -> longitude = doubleAdapter.fromJson(reader) ?:
            throw unexpectedNull("longitude", "longitude", reader)
        3 -> {
          comments = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so an explicit null counts
          // as present and does not fall back to the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          display = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, so the primary constructor runs only when both
    // optional keys were read.
    return if (mask0 == 0xffffffe7.toInt()) {
      BusinessLocationData(
        accuracy = accuracy ?: throw missingProperty("accuracy", "accuracy", reader),
        latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw missingProperty("longitude", "longitude", reader),
        comments = comments,
        display = display
      )
    } else {
      // Example: with only comments present, mask0 is 0xfffffff7; bit 4 is still set, so Kotlin's
      // synthetic constructor uses the declared default for display. The trailing null fills the
      // marker parameter.
      val localConstructor: Constructor<BusinessLocationData> = constructorRef ?:
          BusinessLocationData::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
              also { constructorRef = it }
      localConstructor.newInstance(
          accuracy ?: throw missingProperty("accuracy", "accuracy", reader),
          latitude ?: throw missingProperty("latitude", "latitude", reader),
          longitude ?: throw missingProperty("longitude", "longitude", reader),
          comments,
          display,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: BusinessLocationData?) {
    // A null value is rejected rather than written; the caller must wrap the adapter with nullSafe
    // to emit JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accuracy")
    doubleAdapter.toJson(writer, `value`.accuracy)
    writer.name("latitude")
    doubleAdapter.toJson(writer, `value`.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, `value`.longitude)
    writer.name("comments")
    nullableStringAdapter.toJson(writer, `value`.comments)
    writer.name("display")
    nullableStringAdapter.toJson(writer, `value`.display)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact result length: 21 for the prefix, 20 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BusinessLocationData").append(')') }
}
