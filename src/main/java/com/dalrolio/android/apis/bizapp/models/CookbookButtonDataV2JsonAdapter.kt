/*
 * Converts CookbookButtonDataV2 to and from a JSON object. fromJson walks the object's keys and
 * matches each against options to pick the adapter for that field. It keeps the last value seen
 * for each field and builds the data class only after endObject, once every key has been read.
 * size, text and type are required: an explicit null throws at that key, and an absent key throws
 * when the object is built. toJson writes all six names in a fixed order through the same
 * adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.CookbookButtonDataV2.LayoutDirectionEnum
import com.dalrolio.android.apis.bizapp.models.CookbookButtonDataV2.SizeEnum
import com.dalrolio.android.apis.bizapp.models.CookbookButtonDataV2.TypeEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CookbookButtonDataV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookbookButtonDataV2>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this order; for example "type" yields 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "size",
            "text",
            "type",
            "icon_end",
            "icon_start",
            "layout_direction",
        )

    private val sizeEnumAdapter: JsonAdapter<SizeEnum> = moshi.adapter(SizeEnum::class.java, setOf(), "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "text")
    private val typeEnumAdapter: JsonAdapter<TypeEnum> = moshi.adapter(TypeEnum::class.java, setOf(), "type")

    /**
     * One adapter serves both icon_end and icon_start, since both fields hold the same type.
     */
    private val nullableCookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2?> =
        moshi.adapter(CookbookIconDataV2::class.java, setOf(), "iconEnd")

    private val nullableLayoutDirectionEnumAdapter: JsonAdapter<LayoutDirectionEnum?> =
        moshi.adapter(LayoutDirectionEnum::class.java, setOf(), "layoutDirection")

    override fun fromJson(reader: JsonReader): CookbookButtonDataV2 {
        var size: SizeEnum? = null
        var text: String? = null
        var type: TypeEnum? = null
        var iconEnd: CookbookIconDataV2? = null
        var iconStart: CookbookIconDataV2? = null
        var layoutDirection: LayoutDirectionEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and both its name and its whole value are skipped, so
            // extra fields are ignored instead of failing the parse.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    size =
                        this.sizeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)

                1 ->
                    text =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)

                2 ->
                    type =
                        this.typeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)

                // A JSON null is accepted here and leaves the field null, the same as an absent
                // key.
                3 -> iconEnd = this.nullableCookbookIconDataV2Adapter.fromJson(reader)

                4 -> iconStart = this.nullableCookbookIconDataV2Adapter.fromJson(reader)

                5 -> layoutDirection = this.nullableLayoutDirectionEnumAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared; for example an
        // object with only "text" and "type" throws for "size".
        return CookbookButtonDataV2(
            size =
                size
                    ?: throw Util.missingProperty("size", "size", reader),
            text =
                text
                    ?: throw Util.missingProperty("text", "text", reader),
            type =
                type
                    ?: throw Util.missingProperty("type", "type", reader),
            iconEnd = iconEnd,
            iconStart = iconStart,
            layoutDirection = layoutDirection,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CookbookButtonDataV2?,
    ) {
        // This adapter cannot write a null object; callers that need that wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("size")
        this.sizeEnumAdapter.toJson(writer, value.size)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("type")
        this.typeEnumAdapter.toJson(writer, value.type)
        // Nullable fields are still named and passed to their adapter even when null; whether a
        // null appears in the output depends on that adapter and on the writer's null settings.
        writer.name("icon_end")
        this.nullableCookbookIconDataV2Adapter.toJson(writer, value.iconEnd)
        writer.name("icon_start")
        this.nullableCookbookIconDataV2Adapter.toJson(writer, value.iconStart)
        writer.name("layout_direction")
        this.nullableLayoutDirectionEnumAdapter.toJson(writer, value.layoutDirection)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CookbookButtonDataV2)"
}
