/*
 * Converts NullableCTAAliasAndDisplayName to and from a JSON object holding cta_alias and
 * localized_display_name. The alias goes through a Moshi adapter for the PortfolioCTAAlias type
 * and the display name through a String adapter. fromJson collects both in nullable locals, skips
 * unknown keys and requires both after endObject, while toJson writes them in that same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class NullableCTAAliasAndDisplayNameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NullableCTAAliasAndDisplayName>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cta_alias", "localized_display_name")

  /**
   * Obtained from Moshi once per adapter instance, so whatever adapter Moshi holds for
   * PortfolioCTAAlias decides which cta_alias values are accepted.
   */
  private val portfolioCTAAliasAdapter: JsonAdapter<PortfolioCTAAlias> =
      moshi.adapter(PortfolioCTAAlias::class.java, emptySet(), "ctaAlias")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "localizedDisplayName")

  public override fun toString(): String = "GeneratedJsonAdapter(NullableCTAAliasAndDisplayName)"

  public override fun fromJson(reader: JsonReader): NullableCTAAliasAndDisplayName {
    var ctaAlias: PortfolioCTAAlias? = null
    var localizedDisplayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // cta_alias
          ctaAlias = portfolioCTAAliasAdapter.fromJson(reader) ?: throw
              // A JSON null for cta_alias throws here, before any later key is read.
              Util.unexpectedNull("ctaAlias", "cta_alias", reader)
        }
        1 -> {
          // localized_display_name
          localizedDisplayName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("localizedDisplayName", "localized_display_name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object carrying only cta_alias reaches this point with localizedDisplayName still null,
    // and missingProperty throws.
    return NullableCTAAliasAndDisplayName(
        ctaAlias = ctaAlias ?: throw Util.missingProperty("ctaAlias", "cta_alias", reader),
        localizedDisplayName = localizedDisplayName ?: throw
            Util.missingProperty("localizedDisplayName", "localized_display_name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NullableCTAAliasAndDisplayName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta_alias")
    portfolioCTAAliasAdapter.toJson(writer, value_.ctaAlias)
    writer.name("localized_display_name")
    stringAdapter.toJson(writer, value_.localizedDisplayName)
    writer.endObject()
  }
}
