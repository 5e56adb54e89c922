/*
 * Converts NavigationTarget to and from JSON with Moshi, delegating the navigated_actions list to
 * Moshi's adapter for List<GenericSendBizActionV2> and target to its String adapter. Both
 * properties are required, so fromJson needs no default mask or reflective constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NavigationTargetJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationTarget>() {
    /**
     * selectName returns 0 for navigated_actions and 1 for target, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("navigated_actions", "target")

    private val listOfGenericSendBizActionV2Adapter: JsonAdapter<List<GenericSendBizActionV2>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, GenericSendBizActionV2::class.java),
        emptySet(), "navigatedActions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "target")

    override fun fromJson(reader: JsonReader): NavigationTarget {
        var navigatedActions: List<GenericSendBizActionV2>? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    navigatedActions = listOfGenericSendBizActionV2Adapter.fromJson(reader)
                    // Null values throw as soon as they are read. The elvis checks after the loop
                    // then cover keys that never appeared, naming both the Kotlin property and the
                    // JSON key.
                    if (navigatedActions == null) {
                        throw Util.unexpectedNull("navigatedActions", "navigated_actions", reader)
                    }
                }
                1 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
            }
        }
        reader.endObject()
        return NavigationTarget(
            navigatedActions = navigatedActions ?: throw Util.missingProperty("navigatedActions",
                "navigated_actions", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    /**
     * Writes both keys every time, in the order the options list declares them.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("navigated_actions")
        listOfGenericSendBizActionV2Adapter.toJson(writer, value_.navigatedActions)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    /**
     * 38 equals 21 prefix characters, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
        38
    ) {
        append("GeneratedJsonAdapter(").append("NavigationTarget").append(')')
    }
}
