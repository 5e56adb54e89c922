/*
 * Converts LegalMessagingTrackingConfig to and from a JSON object holding two arrays,
 * experiment_run_views and supported_locales. Each array goes through a list adapter that Moshi
 * builds from a parameterized List type, so element parsing is handed to whatever adapter Moshi
 * resolves for ExperimentRunView or String. Reading requires both arrays to be present and
 * non-null, and writing emits them in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("GeneratedCodeFormatting")
public class LegalMessagingTrackingConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LegalMessagingTrackingConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("experiment_run_views",
      "supported_locales")

  /**
   * Types.newParameterizedType describes List<ExperimentRunView> at runtime, since a plain class
   * literal would lose the element type.
   */
  private val listOfExperimentRunViewAdapter: JsonAdapter<List<ExperimentRunView>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExperimentRunView::class.java),
      emptySet(), "experimentRunViews")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "supportedLocales")

  public override fun toString(): String = "GeneratedJsonAdapter(LegalMessagingTrackingConfig)"

  /**
   * An empty array is accepted and yields an empty list. Only a JSON null or an absent key fails,
   * with unexpectedNull or missingProperty respectively.
   */
  public override fun fromJson(reader: JsonReader): LegalMessagingTrackingConfig {
    var experimentRunViews: List<ExperimentRunView>? = null
    var supportedLocales: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> experimentRunViews = listOfExperimentRunViewAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("experimentRunViews", "experiment_run_views", reader)
        1 -> supportedLocales = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("supportedLocales", "supported_locales", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LegalMessagingTrackingConfig(
      experimentRunViews = experimentRunViews ?: throw
          Util.missingProperty("experimentRunViews", "experiment_run_views", reader),
      supportedLocales = supportedLocales ?: throw
          Util.missingProperty("supportedLocales", "supported_locales", reader),
    )
  }

  /**
   * Both lists are written as arrays through the same adapters that fromJson uses for reading.
   */
  public override fun toJson(writer: JsonWriter, `value`: LegalMessagingTrackingConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experiment_run_views")
    listOfExperimentRunViewAdapter.toJson(writer, value.experimentRunViews)
    writer.name("supported_locales")
    listOfStringAdapter.toJson(writer, value.supportedLocales)
    writer.endObject()
  }
}
