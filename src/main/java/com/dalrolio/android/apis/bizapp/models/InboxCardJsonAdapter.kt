/*
 * Converts InboxCard objects to and from JSON objects with the keys id, title and type. It uses
 * Moshi's String adapter for id and title and an enum adapter for type. fromJson reads the object
 * once and builds the card only after the object closes, so all three fields must be present and
 * non-null. toJson writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class InboxCardJsonAdapter(moshi: Moshi) : JsonAdapter<InboxCard>() {
    /**
     * The order of keys here fixes the indexes that selectName returns: 0 is id, 1 is title and 2
     * is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeEnumAdapter: JsonAdapter<InboxCard.TypeEnum> =
        moshi.adapter(InboxCard.TypeEnum::class.java, emptySet(), "type")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("InboxCard").append(')')
    }

    override fun fromJson(reader: JsonReader): InboxCard {
        var id: String? = null
        var title: String? = null
        var type: InboxCard.TypeEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1, and that key and its value are skipped, so extra
            // fields are ignored. If a key appears twice, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 ->
                    type = typeEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty here. An
        // explicit JSON null has already thrown unexpectedNull inside the loop.
        return InboxCard(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        typeEnumAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
