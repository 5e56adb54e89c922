/*
 * Converts AttributeValue to and from the JSON keys alias, short and long. alias and short must be
 * present and non-null, while long may be null or missing, and a bit mask tracks whether it
 * appeared. If it appeared, the public constructor is called directly. If not, Kotlin's defaults
 * constructor, located once by reflection and kept in constructorRef, receives the mask so the
 * class default applies. toJson names all three keys every time.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AttributeValueJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeValue>() {
  @Volatile
  private var constructorRef: Constructor<AttributeValue>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("alias", "short", "long")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "long")

  public override fun fromJson(reader: JsonReader): AttributeValue {
    var alias: String? = null
    var shortValue: String? = null
    var longValue: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alias = stringAdapter.fromJson(reader)
          if (alias == null) {
            throw Util.unexpectedNull("alias", "alias", reader)
          }
        }
        1 -> {
          shortValue = stringAdapter.fromJson(reader)
          if (shortValue == null) {
            throw Util.unexpectedNull("short", "short", reader)
          }
        }
        2 -> {
          longValue = nullableStringAdapter.fromJson(reader)
          // Clears bit 2 (value 4), the bit for the third constructor parameter, long; a JSON null
          // still counts as present.
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with long in the JSON, the mask is 0xfffffffb and long gets the parsed value, even
    // if that value is null; without it, the mask stays -1 and the else branch lets the
    // constructor apply long's default.
    if (mask == 0xfffffffb.toInt()) {
      if (alias == null) {
        throw Util.missingProperty("alias", "alias", reader)
      }
      if (shortValue == null) {
        throw Util.missingProperty("short", "short", reader)
      }
      return AttributeValue(
        alias = alias, 
        short = shortValue, 
        long = longValue
      )
    } else {
      // Absent defaulted values are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<AttributeValue> = this.constructorRef ?:
          AttributeValue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are checked after the constructor lookup but before newInstance, so a
      // missing alias or short never reaches the reflective call.
      if (alias == null) {
        throw Util.missingProperty("alias", "alias", reader)
      }
      if (shortValue == null) {
        throw Util.missingProperty("short", "short", reader)
      }
      // The arguments follow the parameter order given to getDeclaredConstructor: the three
      // values, then the mask, then null for the marker parameter.
      return localConstructor.newInstance(
        alias,
        shortValue,
        longValue,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("short")
    stringAdapter.toJson(writer, value_.short)
    writer.name("long")
    nullableStringAdapter.toJson(writer, value_.long)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AttributeValue").append(')')  }
}
