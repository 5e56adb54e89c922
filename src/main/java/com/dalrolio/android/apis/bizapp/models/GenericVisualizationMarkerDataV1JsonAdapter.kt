/*
 * Converts GenericVisualizationMarkerDataV1 to and from a JSON object with five optional keys,
 * using one Moshi adapter per value type. fromJson accepts the keys in any order and records which
 * ones appeared in a bitmask. It then calls the primary constructor directly, or, if any key was
 * missing, a cached reflective constructor that fills in defaults. toJson writes all five keys in
 * a fixed order, and the lazily cached constructor is the only mutable state.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class GenericVisualizationMarkerDataV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericVisualizationMarkerDataV1>() {
    /**
     * The position of each key sets the index that selectName returns, so the when branches 0 to 4
     * must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "circle_color",
        "circle_radius",
        "color",
        "example_label",
        "marker_type"
    )

    /**
     * One adapter serves both circle_color and color, because both keys hold CookbookColorDataV1.
     */
    private val nullableCookbookColorDataV1Adapter:
            JsonAdapter<CookbookColorDataV1?> =
        moshi.adapter<CookbookColorDataV1?>(
            CookbookColorDataV1::class.java, emptySet(),
            "circleColor"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "circleRadius"
    )

    private val nullableCookbookTextDataV1Adapter:
            JsonAdapter<CookbookTextDataV1?> =
        moshi.adapter<CookbookTextDataV1?>(
            CookbookTextDataV1::class.java, emptySet(),
            "exampleLabel"
        )

    private val nullableMarkerTypeEnumAdapter:
            JsonAdapter<GenericVisualizationMarkerDataV1.MarkerTypeEnum?> =
        moshi.adapter<GenericVisualizationMarkerDataV1.MarkerTypeEnum?>(
            GenericVisualizationMarkerDataV1.MarkerTypeEnum::class.java, emptySet(),
            "markerType"
        )

    /**
     * Set on the first decode that needs default filling and reused after that; it is volatile so
     * other threads see the cached value, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenericVisualizationMarkerDataV1>? = null

    override fun toString(): kotlin.String = buildString(54) { append("GeneratedJsonAdapter(GenericVisualizationMarkerDataV1)") }

    override fun fromJson(reader: JsonReader): GenericVisualizationMarkerDataV1 {
        var circleColor: CookbookColorDataV1? = null
        var circleRadius: kotlin.Int? = null
        var color: CookbookColorDataV1? = null
        var exampleLabel: CookbookTextDataV1? = null
        var markerType: GenericVisualizationMarkerDataV1.MarkerTypeEnum? = null
        // All bits start set, and each key that is read clears its own bit, from bit 0 for
        // circle_color up to bit 4 for marker_type, so a bit still set means that parameter was
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matched key's index or -1; a repeated key overwrites the
            // earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    circleColor = nullableCookbookColorDataV1Adapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so the decoded null
                    // replaces any default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    circleRadius = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    color = nullableCookbookColorDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    exampleLabel = nullableCookbookTextDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    markerType = nullableMarkerTypeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all five keys appear, the low five bits are clear, giving 0xffffffe0. For example,
        // with only color and marker_type present, mask0 becomes 0xffffffeb, bits 0, 1 and 3 stay
        // set, and the else branch runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return GenericVisualizationMarkerDataV1(
                circleColor = circleColor,
                circleRadius = circleRadius,
                color = color,
                exampleLabel = exampleLabel,
                markerType = markerType
            )
        } else {
            // Kotlin's synthetic default constructor takes the five values, then the int mask,
            // then a marker argument; each set bit makes it use that parameter's default instead
            // of the value passed.
            val localConstructor: Constructor<GenericVisualizationMarkerDataV1> =
                this.constructorRef ?:
                        GenericVisualizationMarkerDataV1::class.java.getDeclaredConstructor(
                            CookbookColorDataV1::class.java,
                            java.lang.Integer::class.java,
                            CookbookColorDataV1::class.java,
                            CookbookTextDataV1::class.java,
                            GenericVisualizationMarkerDataV1.MarkerTypeEnum::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also {this.constructorRef = it}
            // The trailing null fills the marker slot, and absent parameters are passed as null
            // but ignored because their bits are set.
            return localConstructor.newInstance(circleColor, circleRadius, color, exampleLabel,
                markerType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: GenericVisualizationMarkerDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the writer's null-serialization
        // setting decides whether those entries appear in the output.
        writer.beginObject()
        writer.name("circle_color")
        nullableCookbookColorDataV1Adapter.toJson(writer, value_.circleColor)
        writer.name("circle_radius")
        nullableIntAdapter.toJson(writer, value_.circleRadius)
        writer.name("color")
        nullableCookbookColorDataV1Adapter.toJson(writer, value_.color)
        writer.name("example_label")
        nullableCookbookTextDataV1Adapter.toJson(writer, value_.exampleLabel)
        writer.name("marker_type")
        nullableMarkerTypeEnumAdapter.toJson(writer, value_.markerType)
        writer.endObject()
    }
}
