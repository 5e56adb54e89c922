/*
 * Converts ExperimentNavigation to and from a JSON object with keys bunsen_param and
 * cohort_target_map. fromJson scans the keys in any order and skips unknown ones. Each value goes
 * to the String adapter or to a Map<String, NavigationTarget> adapter obtained from the Moshi
 * instance. Both fields are required, and toJson writes them back in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperimentNavigationJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentNavigation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bunsen_param", "cohort_target_map")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bunsenParam")
    /**
     * Built from a parameterized Map type so Moshi picks adapters for the String keys and the
     * NavigationTarget values.
     */
    private val mapOfStringNavigationTargetAdapter: JsonAdapter<Map<String, NavigationTarget>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            NavigationTarget::class.java
        ),
        emptySet(),
        "cohortTargetMap"
    )

    override fun fromJson(reader: JsonReader): ExperimentNavigation {
        var bunsenParam: String? = null
        var cohortTargetMap: Map<String, NavigationTarget>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 or 1 by position in options, or -1 for any other key, whose name
            // and value are then skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    bunsenParam = stringAdapter.fromJson(reader)
                    if (bunsenParam == null) {
                        throw Util.unexpectedNull("bunsenParam", "bunsen_param", reader)
                    }
                }
                1 -> {
                    cohortTargetMap = mapOfStringNavigationTargetAdapter.fromJson(reader)
                    if (cohortTargetMap == null) {
                        throw Util.unexpectedNull("cohortTargetMap", "cohort_target_map", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a key absent from the input fails here, while an
        // explicit null already failed inside the loop.
        val bunsenParamLocal = bunsenParam ?: throw Util.missingProperty("bunsenParam", "bunsen_param", reader)
        val cohortTargetMapLocal = cohortTargetMap ?: throw Util.missingProperty(
            "cohortTargetMap",
            "cohort_target_map",
            reader
        )
        return ExperimentNavigation(bunsenParamLocal, cohortTargetMapLocal)
    }

    override fun toJson(writer: JsonWriter, value: ExperimentNavigation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bunsen_param")
        stringAdapter.toJson(writer, value.bunsenParam)
        writer.name("cohort_target_map")
        mapOfStringNavigationTargetAdapter.toJson(writer, value.cohortTargetMap)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact text length: 21 characters through the opening parenthesis, 20 for
     * ExperimentNavigation and 1 for the close.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ExperimentNavigation)") }
}
