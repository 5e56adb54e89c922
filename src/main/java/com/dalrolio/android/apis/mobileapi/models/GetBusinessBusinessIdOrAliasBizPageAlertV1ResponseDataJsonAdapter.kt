/*
 * Converts GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData to and from a JSON object whose
 * one required member, "biz_page_alerts", holds a list of BizPageAlert. The list adapter is
 * resolved once from Moshi at construction and is used for both reading and writing. Unknown
 * members are skipped, and a null or missing list throws.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("biz_page_alerts")

  /**
   * Builds the List<BizPageAlert> type, so Moshi returns a collection adapter that hands each
   * element to the BizPageAlert adapter.
   */
  private val listOfBizPageAlertAdapter: JsonAdapter<List<BizPageAlert>> =
      moshi.adapter<List<BizPageAlert>>(Types.newParameterizedType(List::class.java, BizPageAlert::class.java), emptySet(),
      "bizPageAlerts")

  public override fun fromJson(reader: JsonReader): GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData {
    reader.beginObject()

    var bizPageAlerts: List<BizPageAlert>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The Kotlin name goes first and the JSON name second, so the error reports both.
          bizPageAlerts =
              listOfBizPageAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bizPageAlerts",
              "biz_page_alerts", reader)
        }
      }
    }

    reader.endObject()
    return GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData(
        bizPageAlerts = bizPageAlerts ?: throw Util.missingProperty("bizPageAlerts", "biz_page_alerts",
        reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("biz_page_alerts")
    listOfBizPageAlertAdapter.toJson(writer, value_.bizPageAlerts)

    writer.endObject()
  }

  /**
   * 76 = the 21-character prefix + the 54-character type name + 1 for the parenthesis.
   */
  public override fun toString(): String =
      buildString(76) {
        append("GeneratedJsonAdapter(")
        append("GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData")
        append(')')
      }
}
