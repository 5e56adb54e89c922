/*
 * Converts Error objects to and from JSON with a required id, an optional display_text and an
 * optional list of strings under fields. Reading records in a mask which optional keys appeared.
 * If both appeared it calls the constructor directly; otherwise it goes through a lazily cached
 * reflective defaults constructor that substitutes the class's null defaults. Writing emits all
 * three keys in order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_text", "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayText")

  /**
   * Built from a parameterized List<String> type, so Moshi returns a list adapter whose elements
   * are read and written as strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "fields")

  @Volatile
  private var constructorRef: Constructor<Error>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }

  override fun fromJson(reader: JsonReader): Error {
    // Bit 1 tracks display_text and bit 2 tracks fields. Each bit is cleared when its key is read
    // even if the value is null, so an explicit null and an absent key take different paths but
    // both end as null.
    var mask = -1
    reader.beginObject()
    var id: String? = null
    var displayText: String? = null
    var fields: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          // delegate to the moshi created adapter for String
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          // display_text
          displayText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // fields
          fields = nullableListOfStringAdapter.fromJson(reader)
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
    // 0xfffffff9 is -1 with bits 1 and 2 cleared. For {"id":"e1","fields":["name"]} only bit 2 is
    // cleared, giving 0xfffffffb, so the reflective branch runs and displayText takes its default.
    return if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Error(
          id = id ?: throw missingProperty("id", "id", reader),
          displayText = displayText,
          fields = fields
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = Error::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      localConstructorRef.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          displayText,
          fields,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("display_text")
    nullableStringAdapter.toJson(writer, value_.displayText)
    writer.name("fields")
    nullableListOfStringAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }
}
