package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes GenericTextDataV2: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class GenericTextDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTextDataV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "padding", "tapped_actions", "viewed_actions")

    private val cookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2> =
        moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "cookbook")

    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
        moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    override fun toString(): String = "GeneratedJsonAdapter(GenericTextDataV2)"

    override fun fromJson(reader: JsonReader): GenericTextDataV2 {
        var cookbook: CookbookTextDataV2? = null
        var padding: PaddingDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cookbook = cookbookTextDataV2Adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cookbook", "cookbook", reader)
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
        return GenericTextDataV2(
            cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
            padding = padding,
            tappedActions = tappedActions,
            viewedActions = viewedActions
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenericTextDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookbook")
        cookbookTextDataV2Adapter.toJson(writer, value_.cookbook)
        writer.name("padding")
        nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
