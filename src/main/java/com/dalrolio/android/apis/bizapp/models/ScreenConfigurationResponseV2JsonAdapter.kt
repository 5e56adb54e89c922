/*
 * Maps ScreenConfigurationResponseV2 to a JSON object with two required keys. "configurations" is
 * a string-keyed object whose values are parsed by the ScreenConfigurationV2 adapter, and
 * "initial_configuration_id" is a string. fromJson walks the keys in whatever order they arrive,
 * skipping unrecognised ones, and stores matches in nullable locals. Only after endObject does it
 * check that both were found and build the data class. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ScreenConfigurationResponseV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<ScreenConfigurationResponseV2>() {
  /**
   * The index of each name here is the value selectName returns: 0 for "configurations", 1 for
   * "initial_configuration_id".
   */
  private val options: Options = Options.of("configurations", "initial_configuration_id")

  /**
   * Values are delegated to Moshi's adapter for ScreenConfigurationV2, so a malformed
   * configuration fails inside this adapter's fromJson.
   */
  private val mapOfStringScreenConfigurationV2Adapter: JsonAdapter<Map<String,
      ScreenConfigurationV2>> = moshi.adapter<Map<String, ScreenConfigurationV2>>(Types.newParameterizedType(Map::class.java, String::class.java,
      ScreenConfigurationV2::class.java), setOf(), "configurations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "initialConfigurationId")

  /**
   * Capacity 51 is 21 prefix characters, 29 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ScreenConfigurationResponseV2").append(')')
  }

  override fun fromJson(reader_: JsonReader): ScreenConfigurationResponseV2 {
    reader_.beginObject()
    var configurations: Map<String, ScreenConfigurationV2>? = null
    var initialConfigurationId: String? = null
    while (reader_.hasNext()) {
      when (reader_.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
        // A null value fails here without waiting for the object to end; if the key repeats, the
        // last map wins.
        0 -> {
          // configurations
          configurations = mapOfStringScreenConfigurationV2Adapter.fromJson(reader_) ?:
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
    // Absence is detected only here; with both keys missing, the configurations check runs first
    // and its exception is the one thrown.
    val result: ScreenConfigurationResponseV2 = ScreenConfigurationResponseV2(
      configurations = configurations ?: throw Util.missingProperty("configurations",
          "configurations", reader_),
      initialConfigurationId = initialConfigurationId ?: throw
          Util.missingProperty("initialConfigurationId", "initial_configuration_id", reader_)
    )
    return result
  }

  /**
   * Rejects a null value with NullPointerException; wrap the adapter with nullSafe() to write
   * nulls.
   */
  override fun toJson(writer_: JsonWriter, value_: ScreenConfigurationResponseV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("configurations")
    mapOfStringScreenConfigurationV2Adapter.toJson(writer_, value_.configurations)
    writer_.name("initial_configuration_id")
    stringAdapter.toJson(writer_, value_.initialConfigurationId)
    writer_.endObject()
  }
}
