/*
 * Maps GenericShowHalfModalV2 to and from a JSON object with two required keys, "configuration_id"
 * and "configurations". Each key has its own delegate adapter from Moshi; the second is typed
 * through Types.newParameterizedType as a map from String to GenericModalConfigurationDataV1.
 * fromJson fills local nullable slots by option index and skips unknown names. Only after
 * endObject does it check that both slots were filled; toJson writes the keys in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GenericShowHalfModalV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericShowHalfModalV2>() {
  /**
   * The option indexes follow this order, 0 for "configuration_id" and 1 for "configurations", and
   * must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configuration_id",
      "configurations")

  private val genericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument> =
      moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "configurationId")

  private val mapOfStringGenericModalConfigurationDataV1Adapter:
      JsonAdapter<Map<String, GenericModalConfigurationDataV1>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      GenericModalConfigurationDataV1::class.java), emptySet(), "configurations")

  public override fun fromJson(reader: JsonReader): GenericShowHalfModalV2 {
    var configurationId: GenericPropertyArgument? = null
    var configurations: Map<String, GenericModalConfigurationDataV1>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors name the Kotlin property first and the JSON key second, for example
          // configurationId and configuration_id.
          configurationId = genericPropertyArgumentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("configurationId", "configuration_id", reader)
        }
        1 -> {
          configurations = mapOfStringGenericModalConfigurationDataV1Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("configurations", "configurations", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only here, after the whole object has been read. If both keys are
    // absent, the error names configurationId because it is checked first.
    return GenericShowHalfModalV2(
        configurationId = configurationId ?: throw Util.missingProperty("configurationId",
            "configuration_id", reader),
        configurations = configurations ?: throw Util.missingProperty("configurations", "configurations",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GenericShowHalfModalV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration_id")
    genericPropertyArgumentAdapter.toJson(writer, value_.configurationId)
    writer.name("configurations")
    mapOfStringGenericModalConfigurationDataV1Adapter.toJson(writer, value_.configurations)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GenericShowHalfModalV2").append(')') }
}
