/*
 * Reads and writes AlertsV1Response with Moshi, matching the JSON keys global and
 * view_to_alerts_map to its two properties. Both nested adapters are fetched from the Moshi
 * instance at construction, so a missing adapter for UserInterfaceAlert fails then rather than
 * mid-parse. fromJson fills two nullable locals while scanning and skips unknown keys, and only
 * after the closing brace does it require both. toJson emits both keys in that fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AlertsV1ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertsV1Response>() {
    /**
     * Index 0 is global and index 1 is view_to_alerts_map, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("global",
            "view_to_alerts_map")

    private val listOfUserInterfaceAlertAdapter: JsonAdapter<List<UserInterfaceAlert>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserInterfaceAlert::class.java),
            emptySet(), "global")

    private val mapOfStringListOfUserInterfaceAlertAdapter:
            JsonAdapter<Map<String, List<UserInterfaceAlert>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, UserInterfaceAlert::class.java)),
            emptySet(), "viewToAlertsMap")

    override fun fromJson(reader: JsonReader): AlertsV1Response {
        var global: List<UserInterfaceAlert>? = null
        var viewToAlertsMap: Map<String, List<UserInterfaceAlert>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null from the nested adapter is rejected as an unexpected null that names both
                // the property and the key, while a key that never appears is reported later as
                // missing.
                0 -> global = this.listOfUserInterfaceAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("global", "global", reader)
                1 -> viewToAlertsMap = this.mapOfStringListOfUserInterfaceAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewToAlertsMap", "view_to_alerts_map", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AlertsV1Response(global = global ?: throw Util.missingProperty("global", "global",
                reader), viewToAlertsMap = viewToAlertsMap ?: throw
                Util.missingProperty("viewToAlertsMap", "view_to_alerts_map", reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: AlertsV1Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("global")
        this.listOfUserInterfaceAlertAdapter.toJson(writer, value.global)
        writer.name("view_to_alerts_map")
        this.mapOfStringListOfUserInterfaceAlertAdapter.toJson(writer, value.viewToAlertsMap)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 prefix characters, 16 for AlertsV1Response and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AlertsV1Response").append(')') }
}
