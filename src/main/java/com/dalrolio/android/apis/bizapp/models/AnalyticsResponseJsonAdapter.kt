/*
 * Converts AnalyticsResponse to and from a JSON object whose only key is biz_analytics, passing
 * the list itself to a List<BizAnalytics> adapter that Moshi supplies once, at construction.
 * fromJson scans the object's keys, keeps the list and skips any other key, then builds the
 * result. toJson writes the single key back. A missing key and an explicit null both end in an
 * exception, so a decoded response never holds a null list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnalyticsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("biz_analytics")

  private val listOfBizAnalyticsAdapter: JsonAdapter<List<BizAnalytics>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BizAnalytics::class.java),
      emptySet(), "bizAnalytics")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AnalyticsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): AnalyticsResponse {
    var bizAnalytics: List<BizAnalytics>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here. If the key repeats, the later list replaces the earlier
        // one.
        0 -> bizAnalytics = listOfBizAnalyticsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bizAnalytics", "biz_analytics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnalyticsResponse(
        bizAnalytics = bizAnalytics ?: throw Util.missingProperty("bizAnalytics",
            "biz_analytics", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("biz_analytics")
    listOfBizAnalyticsAdapter.toJson(writer, value_.bizAnalytics)
    writer.endObject()
  }
}
