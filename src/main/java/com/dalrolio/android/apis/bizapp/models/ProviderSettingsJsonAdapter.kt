/*
 * Reads and writes ProviderSettings as a JSON object with keys key and provider. The string goes
 * to a Moshi String adapter and the provider to the enum adapter Moshi supplies for
 * ProviderSettings.ProviderEnum. fromJson collects both values and skips unrecognized keys. It
 * then requires both values to be present and non-null before constructing the data class. toJson
 * emits key before provider, whatever order the input had.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ProviderSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  private val providerEnumAdapter: JsonAdapter<ProviderSettings.ProviderEnum> =
      moshi.adapter<ProviderSettings.ProviderEnum>(ProviderSettings.ProviderEnum::class.java, emptySet(),
      "provider")

  public override fun fromJson(reader: JsonReader): ProviderSettings {
    var key: String? = null
    var provider: ProviderSettings.ProviderEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options, or -1 for any other name, whose name and
      // whole value, even a nested object, are then skipped.
      when (reader.selectName(this.options)) {
        0 -> {
          val value = this.stringAdapter.fromJson(reader)
          key = value ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          // A provider string other than BRAINTREE or STRIPE fails inside the enum adapter before
          // the null check here is reached.
          val value = this.providerEnumAdapter.fromJson(reader)
          provider = value ?: throw Util.unexpectedNull("provider", "provider", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localKey = key
    if (localKey == null) {
      throw Util.missingProperty("key", "key", reader)
    } else {
      key = localKey
    }
    val localProvider = provider
    if (localProvider == null) {
      throw Util.missingProperty("provider", "provider", reader)
    } else {
      provider = localProvider
    }
    return ProviderSettings(
        key = key,
        provider = provider
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProviderSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    this.stringAdapter.toJson(writer, value_.key)
    writer.name("provider")
    this.providerEnumAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length of the built string: 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProviderSettings")
    append(')')
  }
}
