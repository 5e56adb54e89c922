/*
 * Reads and writes AnalyticsResponseV2, where biz_analytics is required and analytics_footer is
 * optional with a default. fromJson collects both keys into locals and records in a bitmask
 * whether the footer key appeared. If it did, the data class constructor is called directly;
 * otherwise a reflective constructor that takes the mask fills in the default. That constructor is
 * looked up once and then cached. toJson always emits both names and hands each value to its own
 * adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnalyticsResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsResponseV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("biz_analytics",
      "analytics_footer")

  private val listOfBizAnalyticsV2Adapter: JsonAdapter<List<BizAnalyticsV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BizAnalyticsV2::class.java),
      emptySet(), "bizAnalytics")

  private val nullableActivityChartFooterAdapter: JsonAdapter<ActivityChartFooter?> =
      moshi.adapter(ActivityChartFooter::class.java, emptySet(), "analyticsFooter")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; a race between
   * threads only means the same constructor is looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<AnalyticsResponseV2>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AnalyticsResponseV2").append(')')
  }

  public override fun fromJson(reader: JsonReader): AnalyticsResponseV2 {
    var bizAnalytics: List<BizAnalyticsV2>? = null
    var analyticsFooter: ActivityChartFooter? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bizAnalytics = listOfBizAnalyticsV2Adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bizAnalytics", "biz_analytics", reader)
        1 -> {
          analyticsFooter = nullableActivityChartFooterAdapter.fromJson(reader)
          // Clears bit 1, the footer's parameter position, even when the JSON value is null,
          // because an explicit null still counts as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), a present footer leaves 0xfffffffd, so this test means the
    // footer key was seen. If the key is absent, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted parameter was read, so the constructor can be called directly.
      return AnalyticsResponseV2(
          bizAnalytics = bizAnalytics ?: throw Util.missingProperty("bizAnalytics",
              "biz_analytics", reader),
          analyticsFooter = analyticsFooter
      )
    } else {
      // Use the synthetic constructor so that missing parameters get their defaults.
      val localConstructor: Constructor<AnalyticsResponseV2> = this.constructorRef ?:
          AnalyticsResponseV2::class.java.getDeclaredConstructor(List::class.java,
          ActivityChartFooter::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which defaulted parameters to fill in itself, so
      // with bit 1 still set analyticsFooter gets its default null. A missing biz_analytics throws
      // while the arguments are evaluated, before the constructor is invoked.
      return localConstructor.newInstance(
          bizAnalytics ?: throw Util.missingProperty("bizAnalytics", "biz_analytics", reader),
          analyticsFooter,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsResponseV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("biz_analytics")
    listOfBizAnalyticsV2Adapter.toJson(writer, value_.bizAnalytics)
    writer.name("analytics_footer")
    nullableActivityChartFooterAdapter.toJson(writer, value_.analyticsFooter)
    writer.endObject()
  }
}
