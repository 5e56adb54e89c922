package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.bw.l
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c

internal class UserInterfaceAlertsJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceAlerts>() {

  /**
   * Only the "alerts" key is matched; every other key is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alerts")

  /**
   * Built from a parameterized List type so each element is decoded by the UserInterfaceAlert
   * adapter.
   */
  private val listOfUserInterfaceAlertAdapter: JsonAdapter<List<UserInterfaceAlert>> =
      moshi.adapter(o.e(List::class.java,
          UserInterfaceAlert::class.java), emptySet(), "alerts")

  override fun fromJson(reader: JsonReader): UserInterfaceAlerts {
    reader.c()
    var alerts: List<UserInterfaceAlert>? = null
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          reader.r()
          reader.S()
        }
        0 -> {
          alerts = listOfUserInterfaceAlertAdapter.fromJson(reader)
          // An explicit null list is rejected at once; an empty array is accepted.
          if (alerts == null) {
            throw c.m("alerts", "alerts",
                reader)
          }
        }
      }
    }
    reader.g()
    // A missing "alerts" key fails only after the whole object has been read.
    return UserInterfaceAlerts(
        alerts = alerts ?:
            throw c.g("alerts", "alerts", reader)
    )
  }

  override fun toJson(writer: l, value: UserInterfaceAlerts?) {
    val alerts = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.c()
    writer.j("alerts")
    listOfUserInterfaceAlertAdapter.toJson(writer, alerts.alerts)
    writer.h()
  }

  override fun toString(): String =
      buildString(41) {
          append("GeneratedJsonAdapter(UserInterfaceAlerts)")
      }
}
