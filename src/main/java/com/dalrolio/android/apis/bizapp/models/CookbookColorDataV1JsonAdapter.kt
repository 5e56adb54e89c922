/*
 * Reads and writes CookbookColorDataV1 as a JSON object with one required "name" enum field.
 * fromJson skips any other key and throws if "name" is null or absent. If "name" repeats, the last
 * one wins. toJson writes exactly that one key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.CookbookColorDataV1.NameEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CookbookColorDataV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookbookColorDataV1>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
        )

    private val nameEnumAdapter: JsonAdapter<NameEnum> = moshi.adapter(NameEnum::class.java, setOf(), "name")

    override fun fromJson(reader: JsonReader): CookbookColorDataV1 {
        var name: NameEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not "name"; its value is skipped whole, including any nested
            // object or array.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    name =
                        this.nameEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // An absent "name", as in an empty object {}, throws here rather than yielding a default.
        return CookbookColorDataV1(
            name =
                name
                    ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CookbookColorDataV1?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        this.nameEnumAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CookbookColorDataV1)"
}
