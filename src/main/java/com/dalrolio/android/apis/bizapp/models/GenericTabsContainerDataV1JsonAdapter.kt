package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes GenericTabsContainerDataV1: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class GenericTabsContainerDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTabsContainerDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tabs", "padding", "tapped_actions", "viewed_actions")

    private val listOfGenericTabDataV1Adapter: JsonAdapter<List<GenericTabDataV1>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenericTabDataV1::class.java), emptySet(), "tabs")

    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
        moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    override fun toString(): String = "GeneratedJsonAdapter(GenericTabsContainerDataV1)"

    override fun fromJson(reader: JsonReader): GenericTabsContainerDataV1 {
        var tabs: List<GenericTabDataV1>? = null
        var padding: PaddingDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tabs = listOfGenericTabDataV1Adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tabs", "tabs", reader)
                1 -> padding = nullablePaddingDataV1Adapter.fromJson(reader)
                2 -> tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                3 -> viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenericTabsContainerDataV1(
            tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader),
            padding = padding,
            tappedActions = tappedActions,
            viewedActions = viewedActions
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenericTabsContainerDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        listOfGenericTabDataV1Adapter.toJson(writer, value_.tabs)
        writer.name("padding")
        nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
