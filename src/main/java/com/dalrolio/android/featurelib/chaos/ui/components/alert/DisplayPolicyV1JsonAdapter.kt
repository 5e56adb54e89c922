/*
 * Reads and writes DisplayPolicyV1 as a JSON object whose five keys are all optional. One nullable
 * Integer adapter is shared by the four numeric fields, and a list adapter handles
 * allowedViewList. fromJson collects values by key index and never throws for missing or null
 * keys, and toJson writes the keys in a fixed order.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class DisplayPolicyV1JsonAdapter(moshi: Moshi) : JsonAdapter<DisplayPolicyV1>() {
  /**
   * The position of each name must match its branch index, 0 to 4, in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalMaxViews", "maxDismissals",
      "maxViewsInTime", "limitTimeInSeconds", "allowedViewList")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null maps to Kotlin null instead of
   * failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalMaxViews")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "allowedViewList")

  public override fun toString(): String = "GeneratedJsonAdapter(DisplayPolicyV1)"

  public override fun fromJson(reader: JsonReader): DisplayPolicyV1 {
    reader.beginObject()
    var totalMaxViews: Int? = null
    var maxDismissals: Int? = null
    var maxViewsInTime: Int? = null
    var limitTimeInSeconds: Int? = null
    var allowedViewList: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: an object with totalMaxViews 3 and an extra key note sets totalMaxViews to 3,
        // skips note, and leaves the other four fields null. An empty object gives a policy with
        // every field null.
        0 -> totalMaxViews = nullableIntAdapter.fromJson(reader)
        1 -> maxDismissals = nullableIntAdapter.fromJson(reader)
        2 -> maxViewsInTime = nullableIntAdapter.fromJson(reader)
        3 -> limitTimeInSeconds = nullableIntAdapter.fromJson(reader)
        4 -> allowedViewList = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisplayPolicyV1(
        totalMaxViews = totalMaxViews,
        maxDismissals = maxDismissals,
        maxViewsInTime = maxViewsInTime,
        limitTimeInSeconds = limitTimeInSeconds,
        allowedViewList = allowedViewList
    )
  }

  /**
   * Null input is rejected, but null fields are passed to the nullable adapters, and the writer's
   * serializeNulls setting decides whether those keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: DisplayPolicyV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalMaxViews")
    nullableIntAdapter.toJson(writer, value_.totalMaxViews)
    writer.name("maxDismissals")
    nullableIntAdapter.toJson(writer, value_.maxDismissals)
    writer.name("maxViewsInTime")
    nullableIntAdapter.toJson(writer, value_.maxViewsInTime)
    writer.name("limitTimeInSeconds")
    nullableIntAdapter.toJson(writer, value_.limitTimeInSeconds)
    writer.name("allowedViewList")
    nullableListOfStringAdapter.toJson(writer, value_.allowedViewList)
    writer.endObject()
  }
}
