/*
 * Converts GenericShowScreenV3 to and from a JSON object with three required keys: menu_id,
 * screen_configuration_response and screen_name. fromJson collects each recognised value into a
 * nullable local, skips unknown keys and then checks that every field was seen before it builds
 * the model. toJson writes the same three keys back in a fixed order. One String adapter serves
 * both string fields, and the nested configuration goes through the ScreenConfigurationResponseV2
 * adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ADAPTER: GenericShowScreenV3
 */
public class GenericShowScreenV3JsonAdapter(moshi: Moshi) : JsonAdapter<GenericShowScreenV3>()
    {
  /**
   * Indices 0, 1 and 2 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("menu_id",
      "screen_configuration_response", "screen_name")

  /**
   * This single String adapter is used for both menu_id and screen_name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "menuId")

  private val screenConfigurationResponseV2Adapter:
      JsonAdapter<ScreenConfigurationResponseV2> =
      moshi.adapter(ScreenConfigurationResponseV2::class.java, emptySet(),
      "screenConfigurationResponse")

  override fun fromJson(reader: JsonReader): GenericShowScreenV3 {
    var menuId: String? = null
    var screenConfigurationResponse: ScreenConfigurationResponseV2? = null
    var screenName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> menuId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("menuId", "menu_id",
            reader)
        1 -> screenConfigurationResponse =
            screenConfigurationResponseV2Adapter.fromJson(reader) ?: throw unexpectedNull(
                "screenConfigurationResponse", "screen_configuration_response", reader)
        // An explicit null for screen_name is rejected here rather than stored, so a null local
        // after the loop can only mean the key was absent.
        2 -> screenName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("screenName",
            "screen_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several keys are missing only menu_id is reported
    // first.
    return GenericShowScreenV3(
        menuId = menuId ?: throw missingProperty("menuId", "menu_id", reader),
        screenConfigurationResponse =
            screenConfigurationResponse ?: throw missingProperty("screenConfigurationResponse",
            "screen_configuration_response", reader),
        screenName = screenName ?: throw missingProperty("screenName", "screen_name", reader)
    )
  }

  /**
   * A null model is refused rather than written as JSON null; callers wanting null output wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GenericShowScreenV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menu_id")
    stringAdapter.toJson(writer, value_.menuId)
    writer.name("screen_configuration_response")
    screenConfigurationResponseV2Adapter.toJson(writer, value_.screenConfigurationResponse)
    writer.name("screen_name")
    stringAdapter.toJson(writer, value_.screenName)
    writer.endObject()
  }

  /**
   * Capacity 41 matches the text exactly: 21 prefix characters plus 19 for the type name plus 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GenericShowScreenV3").append(')') }
}
