/*
 * Converts CookbookIconDataV1 to and from a JSON object. fromJson reads keys in any order and
 * dispatches each by its index in options. It throws for a null or missing name or size, while
 * content_description, tint and url stay null when absent or null. The tint object is parsed by
 * the CookbookColorDataV1 adapter from the same Moshi, so that adapter's required "name" rule
 * applies inside it. toJson writes all five names in the order listed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.CookbookIconDataV1.SizeEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CookbookIconDataV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookbookIconDataV1>() {
    /**
     * This order fixes the indices 0 to 4 used in fromJson; for example "url" is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "size",
            "content_description",
            "tint",
            "url",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")
    private val sizeEnumAdapter: JsonAdapter<SizeEnum> = moshi.adapter(SizeEnum::class.java, setOf(), "size")

    /**
     * Serves both content_description and url; unlike stringAdapter, a null it returns is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "contentDescription")

    private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
        moshi.adapter(CookbookColorDataV1::class.java, setOf(), "tint")

    override fun fromJson(reader: JsonReader): CookbookIconDataV1 {
        var name: String? = null
        var size: SizeEnum? = null
        var contentDescription: String? = null
        var tint: CookbookColorDataV1? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A "name": null in the JSON throws unexpectedNull here.
                0 ->
                    name =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                // The string is decoded through SizeEnum's @Json names; a null value throws.
                1 ->
                    size =
                        this.sizeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)

                2 -> contentDescription = this.nullableStringAdapter.fromJson(reader)

                // A tint object without its own "name" makes this call throw, which fails the
                // whole icon.
                3 -> tint = this.nullableCookbookColorDataV1Adapter.fromJson(reader)

                4 -> url = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing name or size throws here, after the whole object has been consumed.
        return CookbookIconDataV1(
            name =
                name
                    ?: throw Util.missingProperty("name", "name", reader),
            size =
                size
                    ?: throw Util.missingProperty("size", "size", reader),
            contentDescription = contentDescription,
            tint = tint,
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CookbookIconDataV1?,
    ) {
        // A null object is rejected; callers wrap the adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("size")
        this.sizeEnumAdapter.toJson(writer, value.size)
        writer.name("content_description")
        this.nullableStringAdapter.toJson(writer, value.contentDescription)
        writer.name("tint")
        this.nullableCookbookColorDataV1Adapter.toJson(writer, value.tint)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CookbookIconDataV1)"
}
