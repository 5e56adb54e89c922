/*
 * Converts GenericVisualizationAxisDataV1 to and from JSON objects with Moshi. Each property goes
 * through its own nested adapter, built once from the Moshi instance. fromJson records which of
 * the four keys it saw in a bit mask. That mask picks either the plain constructor or a cached
 * reflective one that fills unseen properties with their declared defaults. toJson writes all four
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GenericVisualizationAxisDataV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericVisualizationAxisDataV1>() {
    /**
     * The order here sets the indices 0 to 3 that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "display_position",
            "example_label", "label_count")

    private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
            moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "color")

    private val nullableDisplayPositionEnumAdapter:
            JsonAdapter<GenericVisualizationAxisDataV1.DisplayPositionEnum?> =
            moshi.adapter(GenericVisualizationAxisDataV1.DisplayPositionEnum::class.java, emptySet(),
            "displayPosition")

    private val nullableCookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1?> =
            moshi.adapter(CookbookTextDataV1::class.java, emptySet(), "exampleLabel")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "labelCount")

    @Volatile
    private var constructorRef: Constructor<GenericVisualizationAxisDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericVisualizationAxisDataV1? {
        var color: CookbookColorDataV1? = null
        var displayPosition: GenericVisualizationAxisDataV1.DisplayPositionEnum? = null
        var exampleLabel: CookbookTextDataV1? = null
        var labelCount: Int? = null
        // Starts with every bit set; bits 0x1 to 0x8 each stand for one property and are cleared
        // when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their values, so extra fields in the payload
                    // don't fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    color = nullableCookbookColorDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    displayPosition = nullableDisplayPositionEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    exampleLabel = nullableCookbookTextDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    labelCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits were cleared. For example, reading only color and
        // label_count leaves 0xFFFFFFF6, which takes the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            return GenericVisualizationAxisDataV1(
            color = color,
            displayPosition = displayPosition,
            exampleLabel = exampleLabel,
            labelCount = labelCount
            )
        } else {
            // Reflectively invoke the synthetic defaults-marked constructor to avoid having to
            // specify optional params.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericVisualizationAxisDataV1> =
                  constructorRef ?:
                  GenericVisualizationAxisDataV1::class.java.getDeclaredConstructor(
                  CookbookColorDataV1::class.java, GenericVisualizationAxisDataV1.DisplayPositionEnum::class.java,
                  CookbookTextDataV1::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                  DefaultConstructorMarker::class.java)
                  .also { constructorRef = it }
            // The still-set bits in mask0 tell the synthetic constructor which parameters get
            // their defaults; the null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(color, displayPosition, exampleLabel, labelCount,
            mask0, null)
        }

    }

    override fun toJson(writer: JsonWriter, value_: GenericVisualizationAxisDataV1?) {
        if (value_ == null) {
            // A null value is rejected here; nullSafe() lets null be written instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even for null properties; whether those nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("color")
        nullableCookbookColorDataV1Adapter.toJson(writer, value_.color)
        writer.name("display_position")
        nullableDisplayPositionEnumAdapter.toJson(writer, value_.displayPosition)
        writer.name("example_label")
        nullableCookbookTextDataV1Adapter.toJson(writer, value_.exampleLabel)
        writer.name("label_count")
        nullableIntAdapter.toJson(writer, value_.labelCount)
        writer.endObject()
    }

    /**
     * 52 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("GenericVisualizationAxisDataV1").append(')')
        }
}
