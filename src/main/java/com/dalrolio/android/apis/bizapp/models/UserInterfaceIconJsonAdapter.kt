/*
 * Converts UserInterfaceIcon to and from a JSON object keyed name and url, both read and written
 * through one nullable string adapter. fromJson tracks which keys appeared in a bitmask and uses
 * it to choose between the plain constructor and a reflectively found defaults constructor, which
 * is cached after its first lookup.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [UserInterfaceIcon].
 */
class UserInterfaceIconJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceIcon>() {
  /**
   * selectName returns 0 for name, 1 for url and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<UserInterfaceIcon>? = null

  override fun fromJson(reader: JsonReader): UserInterfaceIcon {
    var localName: String? = null
    var localUrl: String? = null
    // A bit left set means that key was absent; a repeated key overwrites the local and clears the
    // same bit again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (0x00000001).inv()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          localUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (0x00000002).inv()
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys appeared; for example, {"url":"x"} leaves 0xfffffffe,
    // so name falls back to its default of null.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters
      return UserInterfaceIcon(
          name = localName,
          url = localUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor

      @Suppress("UNCHECKED_CAST") val constructor = this.constructorRef ?: UserInterfaceIcon::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults.
      return constructor.newInstance(localName, localUrl, mask, null)
    }

  }

  override fun toJson(writer: JsonWriter, value: UserInterfaceIcon?) {
    // Null values are rejected; callers that must write null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("UserInterfaceIcon").append(')')
  }
}
