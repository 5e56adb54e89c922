/*
 * Converts LatLngPoint to and from a JSON object with latitude and longitude keys, reading both
 * through one double adapter. Reading fills two nullable locals, ignores unknown keys and requires
 * both values before it constructs the point.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("GeneratedCodeFormatting")
public class LatLngPointJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatLngPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * Serves both coordinates, and a JSON null for either one fails at once rather than becoming a
   * default.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  public override fun toString(): String = "GeneratedJsonAdapter(LatLngPoint)"

  /**
   * Keys may appear in either order. If latitude is repeated, the last value wins, and a missing
   * longitude fails only after endObject.
   */
  public override fun fromJson(reader: JsonReader): LatLngPoint {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LatLngPoint(
      latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
      longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
    )
  }

  /**
   * Writes latitude first, then longitude, with no null handling beyond the value check.
   */
  public override fun toJson(writer: JsonWriter, `value`: LatLngPoint?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
