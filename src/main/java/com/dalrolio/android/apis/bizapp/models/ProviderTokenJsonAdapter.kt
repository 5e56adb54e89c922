/*
 * Converts ProviderToken to and from a JSON object keyed payment_token and provider. fromJson
 * fills two nullable locals while matching names against the options table and ignores unknown
 * keys. After endObject it throws if either value is absent, so a returned token always carries
 * both. toJson writes the two keys in a fixed order and refuses a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ProviderTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_token", "provider")

  /**
   * The trailing paymentToken argument is a label for Moshi's error reporting; the JSON key itself
   * comes from options.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "paymentToken")

  private val providerEnumAdapter: JsonAdapter<ProviderToken.ProviderEnum> =
      moshi.adapter<ProviderToken.ProviderEnum>(ProviderToken.ProviderEnum::class.java, emptySet(),
      "provider")

  public override fun fromJson(reader: JsonReader): ProviderToken {
    var paymentToken: String? = null
    var provider: ProviderToken.ProviderEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val value = this.stringAdapter.fromJson(reader)
          // An explicit null token, {"payment_token": null}, is reported as an unexpected null,
          // unlike an absent key, which fails later as a missing property.
          paymentToken = value ?: throw Util.unexpectedNull("paymentToken", "payment_token", reader)
        }
        1 -> {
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
    val localPaymentToken = paymentToken
    // When both keys are missing, this check runs first, so the error names paymentToken and
    // payment_token.
    if (localPaymentToken == null) {
      throw Util.missingProperty("paymentToken", "payment_token", reader)
    } else {
      paymentToken = localPaymentToken
    }
    val localProvider = provider
    if (localProvider == null) {
      throw Util.missingProperty("provider", "provider", reader)
    } else {
      provider = localProvider
    }
    return ProviderToken(
        paymentToken = paymentToken,
        provider = provider
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProviderToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_token")
    this.stringAdapter.toJson(writer, value_.paymentToken)
    writer.name("provider")
    this.providerEnumAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ProviderToken")
    append(')')
  }
}
