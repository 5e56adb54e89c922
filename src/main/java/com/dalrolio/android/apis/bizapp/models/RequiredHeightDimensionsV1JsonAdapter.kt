/*
 * Converts RequiredHeightDimensionsV1 to and from JSON, with height required and width optional.
 * fromJson records in a bit mask which defaulted properties appeared. If width was present it
 * calls the public constructor; otherwise it calls the default-arguments constructor, which is
 * found by reflection and cached in constructorRef. toJson passes both keys to the writer.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RequiredHeightDimensionsV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequiredHeightDimensionsV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "height")

  /**
   * Uses the boxed Int type, so a JSON null for width is accepted instead of rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "width")

  /**
   * Set on first use and read without locking; two racing threads may each look it up, and either
   * stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<RequiredHeightDimensionsV1>? = null

  public override fun fromJson(reader: JsonReader): RequiredHeightDimensionsV1 {
    var height: Int? = null
    var width: Int? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          height = intAdapter.fromJson(reader)
          if (height == null) {
            throw Util.unexpectedNull("height", "height", reader)
          }
        }
        1 -> {
          width = nullableIntAdapter.fromJson(reader)
          // Clears bit 1, the bit for width, the second constructor parameter; an explicit null
          // still counts as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"height":4,"width":7} leaves the mask at 0xfffffffd and takes the direct path. {"height":4}
    // keeps -1, so the synthetic constructor sees bit 1 set and gives width its default of null.
    if (mask0 == 0xfffffffd.toInt()) {
      return RequiredHeightDimensionsV1(
          height = height ?: throw Util.missingProperty("height", "height", reader),
          width = width
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<RequiredHeightDimensionsV1> = this.constructorRef
          ?: RequiredHeightDimensionsV1::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          height ?: throw Util.missingProperty("height", "height", reader),
          width,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RequiredHeightDimensionsV1?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    // A null width still goes to the writer; its serializeNulls setting decides whether the key is
    // kept.
    nullableIntAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RequiredHeightDimensionsV1").append(')')
    }
}
