/*
 * Serializes GenericShowScreenV1, which has two optional properties: menu_id as a String and
 * screen_configuration as a ScreenConfigurationV1. fromJson reads them through nullable delegate
 * adapters and uses a bit mask to track which keys were present. When both keys appeared, it calls
 * the constructor directly; otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor so that absent properties take their declared defaults. toJson names both keys every
 * time and leaves null values to the writer's serializeNulls setting.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericShowScreenV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericShowScreenV1>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("menu_id", "screen_configuration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "menuId")

  private val nullableScreenConfigurationV1Adapter: JsonAdapter<ScreenConfigurationV1?> =
      moshi.adapter(ScreenConfigurationV1::class.java, emptySet(), "screenConfiguration")

  @Volatile
  private var constructorRef: Constructor<GenericShowScreenV1>? = null

  public override fun fromJson(reader: JsonReader): GenericShowScreenV1 {
    var menuId: String? = null
    var screenConfiguration: ScreenConfigurationV1? = null
    // Bit 0 stands for menuId and bit 1 for screenConfiguration; a bit that is still set tells the
    // defaults constructor to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          menuId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          screenConfiguration = nullableScreenConfigurationV1Adapter.fromJson(reader)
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
    // Example: if only "menu_id" is given, clearing bit 0 of -1 gives 0xfffffffe, which differs
    // from 0xfffffffc, so the reflective path runs and screenConfiguration gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GenericShowScreenV1(
          menuId = menuId,
          screenConfiguration = screenConfiguration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GenericShowScreenV1> = this.constructorRef ?:
          GenericShowScreenV1::class.java.getDeclaredConstructor(String::class.java, ScreenConfigurationV1::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
           this.constructorRef = it }
      localConstructor.newInstance(
          menuId,
          screenConfiguration,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GenericShowScreenV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menu_id")
    nullableStringAdapter.toJson(writer, value_.menuId)
    writer.name("screen_configuration")
    nullableScreenConfigurationV1Adapter.toJson(writer, value_.screenConfiguration)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GenericShowScreenV1").append(')') }
}
