/*
 * Converts GenericShowScreenV2 to and from a JSON object with the keys menu_id and
 * screen_configuration_response, and both keys are required. fromJson matches each key against the
 * options table and passes its value to the matching child adapter. It keeps each result in a
 * local until the object closes and then builds the model. toJson writes the two keys in a fixed
 * order, and the nested configuration is always handled by the ScreenConfigurationResponseV1
 * adapter taken from the same Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ADAPTER: GenericShowScreenV2
 */
public class GenericShowScreenV2JsonAdapter(moshi: Moshi) : JsonAdapter<GenericShowScreenV2>() {
  /**
   * Each name's position is the index selectName returns, so reordering this list without
   * reordering the when branches in fromJson would route values into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("menu_id",
      "screen_configuration_response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "menuId")

  private val screenConfigurationResponseV1Adapter:
      JsonAdapter<ScreenConfigurationResponseV1> =
      moshi.adapter(ScreenConfigurationResponseV1::class.java, emptySet(),
      "screenConfigurationResponse")

  override fun fromJson(reader: JsonReader): GenericShowScreenV2 {
    var menuId: String? = null
    var screenConfigurationResponse: ScreenConfigurationResponseV1? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a key fails here through unexpectedNull, while a key that
        // never appears fails after the loop through missingProperty; a repeated key just
        // overwrites the earlier value.
        0 -> menuId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("menuId", "menu_id",
            reader)
        1 -> screenConfigurationResponse =
            screenConfigurationResponseV1Adapter.fromJson(reader) ?: throw unexpectedNull(
                "screenConfigurationResponse", "screen_configuration_response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader ends up on the next name,
          // which lets unknown keys pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenericShowScreenV2(
        menuId = menuId ?: throw missingProperty("menuId", "menu_id", reader),
        screenConfigurationResponse =
            screenConfigurationResponse ?: throw missingProperty("screenConfigurationResponse",
            "screen_configuration_response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericShowScreenV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menu_id")
    stringAdapter.toJson(writer, value_.menuId)
    writer.name("screen_configuration_response")
    screenConfigurationResponseV1Adapter.toJson(writer, value_.screenConfigurationResponse)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 characters of prefix, 19 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GenericShowScreenV2").append(')') }
}
