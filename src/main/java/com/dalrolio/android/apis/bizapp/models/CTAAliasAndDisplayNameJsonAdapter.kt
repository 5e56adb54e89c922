/*
 * Converts a CTAAliasAndDisplayName to and from a JSON object with the keys cta_alias and
 * localized_display_name, passing each value to an adapter obtained from the Moshi instance at
 * construction. Reading stores both values in locals while walking the object and builds the model
 * only after the closing brace, so key order in the input does not matter. Writing emits both keys
 * in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CTAAliasAndDisplayNameJsonAdapter(moshi: Moshi) :
    JsonAdapter<CTAAliasAndDisplayName>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * cta_alias, 1 for localized_display_name and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta_alias",
      "localized_display_name")

  private val portfolioCTAAliasAdapter: JsonAdapter<PortfolioCTAAlias> =
      moshi.adapter(PortfolioCTAAlias::class.java, emptySet(), "ctaAlias")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "localizedDisplayName")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CTAAliasAndDisplayName").append(')') }

  public override fun fromJson(reader: JsonReader): CTAAliasAndDisplayName {
    var ctaAlias: PortfolioCTAAlias? = null
    var localizedDisplayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for either field fails at once. A key repeated in the object
        // overwrites the earlier value.
        0 -> ctaAlias = portfolioCTAAliasAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ctaAlias", "cta_alias", reader)
        1 -> localizedDisplayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("localizedDisplayName", "localized_display_name", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here with a missing-property error
    // that gives both the Kotlin and the JSON name.
    return CTAAliasAndDisplayName(
        ctaAlias = ctaAlias ?: throw Util.missingProperty("ctaAlias", "cta_alias", reader),
        localizedDisplayName = localizedDisplayName ?: throw
            Util.missingProperty("localizedDisplayName", "localized_display_name", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: CTAAliasAndDisplayName?) {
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
