/*
 * Converts ChaosAlertV1 to and from a JSON object with Moshi. The constructor fetches one delegate
 * adapter per property type from the supplied Moshi instance. fromJson reads keys in any order
 * into local variables and then builds the object, while toJson writes the four keys in a fixed
 * order. data and alertId are required, while displayPolicy and onView may be null or absent.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChaosAlertV1JsonAdapter(moshi: Moshi) : JsonAdapter<ChaosAlertV1>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order. Reordering names without updating the branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "alertId", "displayPolicy",
      "onView")

  private val chaosAlertDataV1Adapter: JsonAdapter<ChaosAlertDataV1> =
      moshi.adapter(ChaosAlertDataV1::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alertId")

  private val nullableDisplayPolicyV1Adapter: JsonAdapter<DisplayPolicyV1?> =
      moshi.adapter(DisplayPolicyV1::class.java, emptySet(), "displayPolicy")

  private val nullableListOfChaosActionV1Adapter: JsonAdapter<List<ChaosActionV1>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChaosActionV1::class.java),
      emptySet(), "onView")

  public override fun toString(): String = "GeneratedJsonAdapter(ChaosAlertV1)"

  public override fun fromJson(reader: JsonReader): ChaosAlertV1 {
    reader.beginObject()
    var alertData: ChaosAlertDataV1? = null
    var alertId: String? = null
    var displayPolicy: DisplayPolicyV1? = null
    var onView: List<ChaosActionV1>? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data or alertId fails right away with unexpectedNull, whereas a key that
        // is missing entirely is only detected after the loop.
        0 -> alertData =  chaosAlertDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        1 -> alertId =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertId", "alertId", reader)
        2 -> displayPolicy =  nullableDisplayPolicyV1Adapter.fromJson(reader)
        3 -> onView =  nullableListOfChaosActionV1Adapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only alertId and data yields displayPolicy and onView as null.
    // Leaving out alertId instead throws missingProperty here.
    return ChaosAlertV1(
        data = alertData ?: throw Util.missingProperty("data_", "data", reader),
        alertId = alertId ?: throw Util.missingProperty("alertId", "alertId", reader),
        displayPolicy = displayPolicy,
        onView = onView
    )
  }

  /**
   * Null is rejected rather than written, so callers that need nullable output must use
   * nullSafe(). Each key is written even when its value is null, and the writer's serializeNulls
   * setting decides whether such pairs appear in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: ChaosAlertV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    chaosAlertDataV1Adapter.toJson(writer, value_.data)
    writer.name("alertId")
    stringAdapter.toJson(writer, value_.alertId)
    writer.name("displayPolicy")
    nullableDisplayPolicyV1Adapter.toJson(writer, value_.displayPolicy)
    writer.name("onView")
    nullableListOfChaosActionV1Adapter.toJson(writer, value_.onView)
    writer.endObject()
  }
}
