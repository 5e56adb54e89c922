/*
 * Converts UserInterfaceColor to and from a JSON object keyed alpha, name and version. fromJson
 * reads the keys in any order and records in a bitmask which ones appeared. It then builds the
 * object directly when all three were seen, or otherwise through a defaults constructor that is
 * looked up by reflection once and cached. toJson writes all three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [UserInterfaceColor].
 */
class UserInterfaceColorJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceColor>() {
  /**
   * The key order fixes the indexes selectName returns below: alpha is 0, name is 1 and version is
   * 2, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alpha", "name", "version")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "alpha")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Set on the first read that lacks a key; concurrent first reads may each look it up, and the
   * last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<UserInterfaceColor>? = null

  override fun fromJson(reader: JsonReader): UserInterfaceColor {
    var localAlpha: Int? = null
    var localName: String? = null
    var localVersion: Int? = null
    // Starts with every bit set, and bits 0 to 2 are cleared as alpha, name and version are read,
    // so a bit still set marks a parameter that takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still counts as present, so null replaces the default.
          localAlpha = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (0x00000001).inv()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          localName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (0x00000002).inv()
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          localVersion = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (0x00000004).inv()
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
    // True only when the low three bits are cleared; for example, {"name":"red"} leaves
    // 0xfffffffd, so alpha and version take their defaults.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters
      return UserInterfaceColor(
          alpha = localAlpha,
          name = localName,
          version = localVersion
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor

      @Suppress("UNCHECKED_CAST") val constructor = this.constructorRef ?: UserInterfaceColor::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      return constructor.newInstance(localAlpha, localName, localVersion, mask, null)
    }

  }

  override fun toJson(writer: JsonWriter, value: UserInterfaceColor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alpha")
    nullableIntAdapter.toJson(writer, value.alpha)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("UserInterfaceColor").append(')')
  }
}
