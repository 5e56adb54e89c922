/*
 * Maps ScreenConfigurationResponseV1 to a JSON object with two required keys. "configurations" is
 * an object keyed by string whose values go through the ScreenConfigurationV1 adapter, and
 * "initial_configuration_id" is a string. fromJson collects both into nullable locals while
 * looping over keys, skipping any it does not recognise. It builds the data class only after the
 * object closes. toJson always writes both keys, configurations first.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ScreenConfigurationResponseV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<ScreenConfigurationResponseV1>() {
  /**
   * selectName yields 0 for "configurations" and 1 for "initial_configuration_id", matching the
   * when branches below.
   */
  private val options: Options = Options.of("configurations", "initial_configuration_id")

  /**
   * Each nested value is parsed by the adapter Moshi supplies for ScreenConfigurationV1, so errors
   * inside one configuration are thrown from this map adapter's call.
   */
  private val mapOfStringScreenConfigurationV1Adapter: JsonAdapter<Map<String,
      ScreenConfigurationV1>> = moshi.adapter<Map<String, ScreenConfigurationV1>>(Types.newParameterizedType(Map::class.java, String::class.java,
      ScreenConfigurationV1::class.java), setOf(), "configurations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "initialConfigurationId")

  /**
   * Capacity 51 is 21 prefix characters, 29 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ScreenConfigurationResponseV1").append(')')
  }

  override fun fromJson(reader_: JsonReader): ScreenConfigurationResponseV1 {
    reader_.beginObject()
    var configurations: Map<String, ScreenConfigurationV1>? = null
    var initialConfigurationId: String? = null
    while (reader_.hasNext()) {
      when (reader_.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
        // An explicit null throws immediately; a repeated key replaces the earlier map.
        0 -> {
          // configurations
          configurations = mapOfStringScreenConfigurationV1Adapter.fromJson(reader_) ?:
              throw Util.unexpectedNull("configurations", "configurations", reader_)
        }
        1 -> {
          // initialConfigurationId
          initialConfigurationId = stringAdapter.fromJson(reader_) ?:
              throw Util.unexpectedNull("initialConfigurationId", "initial_configuration_id",
              reader_)
        }
      }
    }
    reader_.endObject()
    // Missing keys are reported only after the whole object is consumed. configurations is checked
    // first, so when both keys are absent the exception names configurations.
    val result: ScreenConfigurationResponseV1 = ScreenConfigurationResponseV1(
      configurations = configurations ?: throw Util.missingProperty("configurations",
          "configurations", reader_),
      initialConfigurationId = initialConfigurationId ?: throw
          Util.missingProperty("initialConfigurationId", "initial_configuration_id", reader_)
    )
    return result
  }

  override fun toJson(writer_: JsonWriter, value_: ScreenConfigurationResponseV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("configurations")
    mapOfStringScreenConfigurationV1Adapter.toJson(writer_, value_.configurations)
    writer_.name("initial_configuration_id")
    stringAdapter.toJson(writer_, value_.initialConfigurationId)
    writer_.endObject()
  }
}
