/*
 * Converts CardShadowV1 values to and from JSON objects with the keys offset, opacity, radius and
 * color. Each value goes through a sub-adapter taken from Moshi at construction. fromJson reads
 * keys in any order and skips unknown ones. It throws on a null or missing offset, opacity or
 * radius, while color may be null or absent. A bit mask records whether color was seen, which
 * decides between a direct constructor call and a cached reflective one. toJson writes all four
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardShadowV1JsonAdapter(moshi: Moshi) : JsonAdapter<CardShadowV1>() {
    /**
     * The index of each key here is the branch number matched in fromJson, so keys and branches
     * must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("offset", "opacity", "radius", "color")

    private val requiredDimensionsV1Adapter: JsonAdapter<RequiredDimensionsV1> =
        moshi.adapter(RequiredDimensionsV1::class.java, emptySet(), "offset")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "opacity")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "radius")

    private val nullableCookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2?> =
        moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "color")

    @Volatile
    private var constructorRef: Constructor<CardShadowV1>? = null

    override fun fromJson(jsonReader: JsonReader): CardShadowV1 {
        var offset: RequiredDimensionsV1? = null
        var opacity: Float? = null
        var radius: Int? = null
        var color: CookbookColorDataV2? = null

        // Starts with every bit set; bit 3 (0x8) is color's parameter position, and a set bit asks
        // the constructor to use that parameter's default.
        var mask = -1
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }

                0 -> {
                    offset = requiredDimensionsV1Adapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("offset", "offset", jsonReader)
                }

                1 -> {
                    opacity = floatAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("opacity", "opacity", jsonReader)
                }

                2 -> {
                    radius = intAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("radius", "radius", jsonReader)
                }

                3 -> {
                    color = nullableCookbookColorDataV2Adapter.fromJson(jsonReader)
                    // Cleared even for an explicit JSON null, so that null is kept rather than
                    // replaced by the default.
                    mask = mask and 0xfffffff7L.toInt()
                }
            }
        }
        jsonReader.endObject()
        // Example: with color present, -1 and 0xfffffff7 gives 0xfffffff7 and the direct call
        // runs; without it the mask stays -1 and the reflective branch runs.
        return if (mask == 0xfffffff7L.toInt()) {
            CardShadowV1(
                offset = offset ?: throw Util.missingProperty("offset", "offset", jsonReader),
                opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", jsonReader),
                radius = radius ?: throw Util.missingProperty("radius", "radius", jsonReader),
                color = color,
            )
        } else {
            // The parameter list is the four properties plus the mask int and the marker, the
            // shape of Kotlin's defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CardShadowV1> = this.constructorRef ?: CardShadowV1::class.java.getDeclaredConstructor(
                RequiredDimensionsV1::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                CookbookColorDataV2::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                offset ?: throw Util.missingProperty("offset", "offset", jsonReader),
                opacity ?: throw Util.missingProperty("opacity", "opacity", jsonReader),
                radius ?: throw Util.missingProperty("radius", "radius", jsonReader),
                color,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toString(): String {
        return buildString(capacity = 34) {
            append("GeneratedJsonAdapter").append('(').append("CardShadowV1").append(')')
        }
    }

    override fun toJson(jsonWriter: JsonWriter, value: CardShadowV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("offset")
        requiredDimensionsV1Adapter.toJson(jsonWriter, value.offset)
        jsonWriter.name("opacity")
        floatAdapter.toJson(jsonWriter, java.lang.Float.valueOf(value.opacity))
        jsonWriter.name("radius")
        intAdapter.toJson(jsonWriter, value.radius)
        jsonWriter.name("color")
        // Whether a null color is written as null or left out depends on the writer's
        // serializeNulls setting.
        nullableCookbookColorDataV2Adapter.toJson(jsonWriter, value.color)
        jsonWriter.endObject()
    }
}
