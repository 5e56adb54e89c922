/*
 * Converts between JSON objects and AlertsResponseV1 using Moshi, handling the four keys actions,
 * data, global and view_to_alerts_map. Each key's value goes to a nested adapter that is fetched
 * from the Moshi instance once, when this adapter is built. fromJson collects values into local
 * nullable slots while it scans the object, and builds the result only after the object closes, so
 * every key is required and none may be JSON null. toJson writes all four keys in a fixed order
 * and refuses a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AlertsResponseV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertsResponseV1>() {
    /**
     * The order of these strings fixes the indices selectName returns, 0 through 3, which the when
     * in fromJson dispatches on; reordering them without the branches would route values into the
     * wrong slots.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions",
            "data", "global", "view_to_alerts_map")

    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "actions")

    private val genericDataResponseAdapter: JsonAdapter<GenericDataResponse> =
            moshi.adapter(GenericDataResponse::class.java, emptySet(), "data")

    private val listOfGenericAlertDataV1Adapter: JsonAdapter<List<GenericAlertDataV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAlertDataV1::class.java),
            emptySet(), "global")

    private val mapOfStringListOfGenericAlertDataV1Adapter:
            JsonAdapter<Map<String, List<GenericAlertDataV1>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, GenericAlertDataV1::class.java)),
            emptySet(), "viewToAlertsMap")

    override fun fromJson(reader: JsonReader): AlertsResponseV1 {
        var actions: List<GenericAction>? = null
        var data: GenericDataResponse? = null
        var global: List<GenericAlertDataV1>? = null
        var viewToAlertsMap: Map<String, List<GenericAlertDataV1>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key seen twice is read twice and the later value wins; an explicit JSON null
                // that the nested adapter returns as null is refused here rather than treated as
                // absent.
                0 -> actions = this.listOfGenericActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> data = this.genericDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> global = this.listOfGenericAlertDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("global", "global", reader)
                3 -> viewToAlertsMap = this.mapOfStringListOfGenericAlertDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("viewToAlertsMap", "view_to_alerts_map", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an empty object {} fails on actions before the
        // other keys are looked at.
        val result = AlertsResponseV1(actions = actions ?:
                throw Util.missingProperty("actions", "actions", reader), data = data ?:
                throw Util.missingProperty("data_", "data", reader), global = global ?:
                throw Util.missingProperty("global", "global", reader), viewToAlertsMap =
                viewToAlertsMap ?: throw Util.missingProperty("viewToAlertsMap", "view_to_alerts_map",
                reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: AlertsResponseV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        this.listOfGenericActionAdapter.toJson(writer, value.actions)
        writer.name("data")
        this.genericDataResponseAdapter.toJson(writer, value.data)
        writer.name("global")
        this.listOfGenericAlertDataV1Adapter.toJson(writer, value.global)
        writer.name("view_to_alerts_map")
        this.mapOfStringListOfGenericAlertDataV1Adapter.toJson(writer, value.viewToAlertsMap)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the result's exact length: 21 characters for the prefix, 16 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AlertsResponseV1").append(')')
    }
}
