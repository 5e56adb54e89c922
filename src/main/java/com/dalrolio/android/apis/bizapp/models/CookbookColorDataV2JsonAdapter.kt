/*
 * Handles CookbookColorDataV2 the same way: a one-field JSON object whose "name" is required and
 * maps to CookbookColorDataV2.NameEnum. Unknown keys are skipped, and a null or missing "name"
 * throws. toJson writes only that key and refuses a null object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.CookbookColorDataV2.NameEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CookbookColorDataV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookbookColorDataV2>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
        )

    private val nameEnumAdapter: JsonAdapter<NameEnum> = moshi.adapter(NameEnum::class.java, setOf(), "name")

    override fun fromJson(reader: JsonReader): CookbookColorDataV2 {
        // Holds the last parsed "name" until endObject; if it is still null after the loop, the
        // key never appeared.
        var colorName: NameEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here at the key, which is a different error from
                // the missing-key one below.
                0 ->
                    colorName =
                        this.nameEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return CookbookColorDataV2(
            name =
                colorName
                    ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CookbookColorDataV2?,
    ) {
        // A null object is rejected; wrap the adapter with nullSafe() to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        this.nameEnumAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CookbookColorDataV2)"
}
