/*
 * Reads and writes AnalyticsUserViews, a JSON object with six required keys and two optional ones,
 * delta and estimate, which default to null. fromJson maps each key through the options table to a
 * branch index, decodes the value with one of four shared adapters and stores it in a local; the
 * two optional keys also clear their bit in mask0. After the object closes, the mask decides
 * between the direct constructor and a cached reflective one that fills in the defaults. toJson
 * writes all eight names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnalyticsUserViewsJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsUserViews>() {
  /**
   * The order of names here fixes the indexes that selectName returns, and the when branches below
   * rely on those indexes. Reordering one without the other sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chart_data",
      "num_mobile_page_views", "num_search_appearances", "quantity_title", "title", "total", "delta",
      "estimate")

  private val listOfBizAnalyticsDataPointISODateAdapter: JsonAdapter<List<BizAnalyticsDataPointISODate>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      BizAnalyticsDataPointISODate::class.java), emptySet(), "chartData")

  /**
   * One Int adapter is shared by numMobilePageViews, numSearchAppearances and total, and
   * stringAdapter is likewise shared by quantity_title and title.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numMobilePageViews")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quantityTitle")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "delta")

  @Volatile
  private var constructorRef: Constructor<AnalyticsUserViews>? = null

  /**
   * A capacity of 40 is the exact length of the result: 21 characters for the prefix, 18 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AnalyticsUserViews").append(')')
  }

  public override fun fromJson(reader: JsonReader): AnalyticsUserViews {
    var chartData: List<BizAnalyticsDataPointISODate>? = null
    var numMobilePageViews: Int? = null
    var numSearchAppearances: Int? = null
    var quantityTitle: String? = null
    var title: String? = null
    var total: Int? = null
    var delta: Int? = null
    var estimate: Int? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chartData = listOfBizAnalyticsDataPointISODateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("chartData", "chart_data", reader)
        // A required count throws here on an explicit null. A missing key is caught only after the
        // loop, by missingProperty.
        1 -> numMobilePageViews = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numMobilePageViews", "num_mobile_page_views", reader)
        2 -> numSearchAppearances = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numSearchAppearances", "num_search_appearances", reader)
        3 -> quantityTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quantityTitle", "quantity_title", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        6 -> {
          delta = nullableIntAdapter.fromJson(reader)
          // 0xffffffbf clears bit 6, which matches delta's position as the seventh constructor
          // parameter; estimate below clears bit 7 with 0xffffff7f. A null value still clears the
          // bit.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          estimate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both optional keys present, the result is -1 with bits 6 and 7 cleared, which is
    // 0xffffff3f. For example, JSON with delta but no estimate leaves 0xffffffbf, so the else
    // branch runs and estimate takes its default.
    if (mask0 == 0xffffff3f.toInt()) {
      // Every defaulted parameter was read, so the constructor can be called directly.
      return AnalyticsUserViews(
          chartData = chartData ?: throw Util.missingProperty("chartData", "chart_data", reader),
          numMobilePageViews = numMobilePageViews ?: throw
              Util.missingProperty("numMobilePageViews", "num_mobile_page_views", reader),
          numSearchAppearances = numSearchAppearances ?: throw
              Util.missingProperty("numSearchAppearances", "num_search_appearances", reader),
          quantityTitle = quantityTitle ?: throw
              Util.missingProperty("quantityTitle", "quantity_title", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          total = total ?: throw Util.missingProperty("total", "total", reader),
          delta = delta,
          estimate = estimate
      )
    } else {
      // Use the synthetic constructor so that missing parameters get their defaults.
      val localConstructor: Constructor<AnalyticsUserViews> = this.constructorRef ?:
          AnalyticsUserViews::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order mirrors the parameter list looked up above: the eight properties, then
      // the Int mask, then the marker. Required properties are checked while the arguments are
      // built, so a missing one throws without invoking the constructor.
      return localConstructor.newInstance(
          chartData ?: throw Util.missingProperty("chartData", "chart_data", reader),
          numMobilePageViews ?: throw
              Util.missingProperty("numMobilePageViews", "num_mobile_page_views", reader),
          numSearchAppearances ?: throw
              Util.missingProperty("numSearchAppearances", "num_search_appearances", reader),
          quantityTitle ?: throw
              Util.missingProperty("quantityTitle", "quantity_title", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          total ?: throw Util.missingProperty("total", "total", reader),
          delta,
          estimate,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AnalyticsUserViews?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order, including a null delta or estimate. Whether
    // a null value appears in the output is left to nullableIntAdapter and the writer.
    writer.beginObject()
    writer.name("chart_data")
    listOfBizAnalyticsDataPointISODateAdapter.toJson(writer, value_.chartData)
    writer.name("num_mobile_page_views")
    intAdapter.toJson(writer, value_.numMobilePageViews)
    writer.name("num_search_appearances")
    intAdapter.toJson(writer, value_.numSearchAppearances)
    writer.name("quantity_title")
    stringAdapter.toJson(writer, value_.quantityTitle)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("delta")
    nullableIntAdapter.toJson(writer, value_.delta)
    writer.name("estimate")
    nullableIntAdapter.toJson(writer, value_.estimate)
    writer.endObject()
  }
}
