/*
 * Converts GenericShowScreenV4 to and from a JSON object with four required keys: appearance,
 * menu_id, screen_configuration_response and screen_name. fromJson reads keys in any order, sends
 * each value to the enum, String or configuration adapter, and keeps the result in a nullable
 * local. After the object closes, every local must be set or missingProperty is thrown. toJson
 * writes the four keys in the fixed order appearance, menu_id, screen_configuration_response,
 * screen_name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ADAPTER: GenericShowScreenV4
 */
public class GenericShowScreenV4JsonAdapter(moshi: Moshi) : JsonAdapter<GenericShowScreenV4>()
    {
  /**
   * selectName returns 0 to 3 in this order, and -1 for any other key, so this list and the when
   * branches in fromJson must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appearance", "menu_id",
      "screen_configuration_response", "screen_name")

  private val appearanceEnumAdapter: JsonAdapter<GenericShowScreenV4.AppearanceEnum> =
      moshi.adapter(GenericShowScreenV4.AppearanceEnum::class.java, emptySet(), "appearance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "menuId")

  private val screenConfigurationResponseV2Adapter:
      JsonAdapter<ScreenConfigurationResponseV2> =
      moshi.adapter(ScreenConfigurationResponseV2::class.java, emptySet(),
      "screenConfigurationResponse")


  override fun fromJson(reader: JsonReader): GenericShowScreenV4 {
    var appearance: GenericShowScreenV4.AppearanceEnum? = null
    var menuId: String? = null
    var screenConfigurationResponse: ScreenConfigurationResponseV2? = null
    var screenName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null appearance throws at once, which is different from an absent one,
        // caught after the loop.
        0 -> appearance = appearanceEnumAdapter.fromJson(reader) ?: throw
            unexpectedNull("appearance", "appearance", reader)

        1 -> menuId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("menuId", "menu_id",
            reader)

        2 -> screenConfigurationResponse =
            screenConfigurationResponseV2Adapter.fromJson(reader) ?: throw
            unexpectedNull("screenConfigurationResponse", "screen_configuration_response", reader)

        3 -> screenName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("screenName",
            "screen_name", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps nested objects or arrays under unknown
          // keys from being read as fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so an object with only screen_name reports
    // appearance as the missing property.
    return GenericShowScreenV4(
        appearance = appearance ?: throw missingProperty("appearance", "appearance", reader),
        menuId = menuId ?: throw missingProperty("menuId", "menu_id", reader),
        screenConfigurationResponse =
            screenConfigurationResponse ?: throw missingProperty("screenConfigurationResponse",
            "screen_configuration_response", reader),
        screenName = screenName ?: throw missingProperty("screenName", "screen_name", reader)
    )
  }

  /**
   * Refuses a null model instead of writing JSON null; wrap with nullSafe() where null is a valid
   * value.
   */
  override fun toJson(writer: JsonWriter, value_: GenericShowScreenV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appearance")
    appearanceEnumAdapter.toJson(writer, value_.appearance)
    writer.name("menu_id")
    stringAdapter.toJson(writer, value_.menuId)
    writer.name("screen_configuration_response")
    screenConfigurationResponseV2Adapter.toJson(writer, value_.screenConfigurationResponse)
    writer.name("screen_name")
    stringAdapter.toJson(writer, value_.screenName)
    writer.endObject()
  }

  /**
   * 41 = 21 prefix characters + 19 type-name characters + 1 parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GenericShowScreenV4").append(')') }
}
