/*
 * Moshi adapter that maps UserInterfaceAlerts to and from a JSON object with one required alerts
 * array. Unknown keys are skipped, and each array element is decoded as a UserInterfaceAlert.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class UserInterfaceAlertsJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceAlerts>() {

  private val options: JsonReader.Options = JsonReader.Options.of("alerts")

  /**
   * Requested as the parameterized List<UserInterfaceAlert> type so that moshi supplies a list
   * adapter whose elements are decoded as alerts.
   */
  private val listOfUserInterfaceAlertAdapter: JsonAdapter<List<UserInterfaceAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          UserInterfaceAlert::class.java), emptySet(), "alerts")

  override fun fromJson(reader: JsonReader): UserInterfaceAlerts {
    reader.beginObject()
    var alerts: List<UserInterfaceAlert>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          alerts = listOfUserInterfaceAlertAdapter.fromJson(reader)
          // An explicit null array fails immediately, while an empty array is accepted.
          if (alerts == null) {
            throw Util.unexpectedNull("alerts", "alerts",
                reader)
          }
        }
      }
    }
    reader.endObject()
    // A missing alerts key is reported only after the object has been fully read.
    return UserInterfaceAlerts(
        alerts = alerts ?:
            throw Util.missingProperty("alerts", "alerts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserInterfaceAlerts?) {
    // Null input is rejected; wrap the adapter with nullSafe() to write null.
    val alerts = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("alerts")
    listOfUserInterfaceAlertAdapter.toJson(writer, alerts.alerts)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(41) {
          append("GeneratedJsonAdapter(UserInterfaceAlerts)")
      }
}
