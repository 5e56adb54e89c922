/*
 * Reads and writes GenericSeparatorDataV1, whose three Int fields are required and whose color
 * defaults to null. fromJson collects each key into a nullable local and records in mask0 whether
 * color was seen. After endObject it either calls the constructor directly or, when color was
 * absent, calls Kotlin's synthetic defaults constructor so that the declared default applies. That
 * constructor is looked up once and cached in constructorRef. toJson writes all four names in
 * declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import java.lang.reflect.Constructor

/**
 * ADAPTER: GenericSeparatorDataV1
 */
class GenericSeparatorDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericSeparatorDataV1>() {
    /**
     * Volatile so that a constructor found on one thread is seen by other threads; two threads
     * that race only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenericSeparatorDataV1>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("height", "left_margin", "right_margin", "color")

    /**
     * One Int adapter is shared by height, left_margin and right_margin, since all three are plain
     * Ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "height")

    private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
        moshi.adapter(
            CookbookColorDataV1::class.java,
            emptySet(),
            "color")

    override fun fromJson(reader: JsonReader): GenericSeparatorDataV1 {
        // mask0 starts with every bit set, and a set bit n means constructor parameter n is left
        // to its default. Only color (parameter 3) has a default, so bit 3 is the only bit ever
        // cleared.
        var mask0 = -1
        var height: Int? = null
        var leftMargin: Int? = null
        var rightMargin: Int? = null
        var color: CookbookColorDataV1? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val height_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                    height = height_
                }
                1 -> {
                    val leftMargin_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("leftMargin", "left_margin", reader)
                    leftMargin = leftMargin_
                }
                2 -> {
                    val rightMargin_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rightMargin", "right_margin", reader)
                    rightMargin = rightMargin_
                }
                3 -> {
                    color = nullableCookbookColorDataV1Adapter.fromJson(reader)
                    // Clearing bit 3 marks color as supplied even when its JSON value was null: -1
                    // and 0xfffffff7 gives 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two are equal only when the color key appeared; any other mask means color must take
        // its default.
        return if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GenericSeparatorDataV1(
                height = height ?: throw Util.missingProperty("height", "height", reader),
                leftMargin = leftMargin ?: throw Util.missingProperty("leftMargin", "left_margin", reader),
                rightMargin = rightMargin ?: throw Util.missingProperty("rightMargin", "right_margin", reader),
                color = color)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericSeparatorDataV1> = this.constructorRef ?:
                GenericSeparatorDataV1::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                CookbookColorDataV1::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The arguments follow the synthetic constructor's shape: the four fields, the mask
            // that tells Kotlin which defaults to apply, and null for the marker parameter. When
            // color is absent, mask0 stays -1 and color becomes its default of null.
            localConstructor.newInstance(
                height ?: throw Util.missingProperty("height", "height", reader),
                leftMargin ?: throw Util.missingProperty("leftMargin", "left_margin", reader),
                rightMargin ?: throw Util.missingProperty("rightMargin", "right_margin", reader),
                color, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericSeparatorDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("left_margin")
        intAdapter.toJson(writer, value_.leftMargin)
        writer.name("right_margin")
        intAdapter.toJson(writer, value_.rightMargin)
        writer.name("color")
        // A null color goes through the nullable adapter, so whether "color": null appears in the
        // output depends on the writer's serializeNulls setting.
        nullableCookbookColorDataV1Adapter.toJson(writer, value_.color)
        writer.endObject()
    }

    override fun toString() = Strings.build(44, "GeneratedJsonAdapter(GenericSeparatorDataV1)", "StringBuilder(capacity).\u2026builderAction).toString()")
}
