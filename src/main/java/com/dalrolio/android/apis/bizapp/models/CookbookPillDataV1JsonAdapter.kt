/*
 * Reads and writes CookbookPillDataV1 objects with Moshi's streaming API. fromJson walks the
 * object's keys, decodes each known value with the adapter for its type, and clears a bit in mask0
 * for every optional key it sees. After endObject it checks the three required values. It then
 * calls the primary constructor if all five optional keys were present, or otherwise the cached
 * synthetic constructor, which fills in defaults from the mask. toJson writes all eight keys in
 * declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookPillDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookPillDataV1>() {
    /**
     * This order fixes the index selectName returns and so which when branch runs. It also follows
     * the constructor parameter order, so index i corresponds to mask bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background_color",
        "shape",
        "size",
        "border_color",
        "content_color",
        "icon_end",
        "icon_start",
        "text",
    )

    private val cookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1> =
        moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "backgroundColor")

    private val shapeEnumAdapter: JsonAdapter<CookbookPillDataV1.ShapeEnum> =
        moshi.adapter(CookbookPillDataV1.ShapeEnum::class.java, emptySet(), "shape")

    private val sizeEnumAdapter: JsonAdapter<CookbookPillDataV1.SizeEnum> =
        moshi.adapter(CookbookPillDataV1.SizeEnum::class.java, emptySet(), "size")

    /**
     * One nullable color adapter serves both border_color and content_color, and the icon adapter
     * below serves both icon_end and icon_start. The last argument only labels the lookup in error
     * messages.
     */
    private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
        moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "borderColor")

    private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
        moshi.adapter(CookbookIconDataV1::class.java, emptySet(), "iconEnd")

    private val nullableCookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1?> =
        moshi.adapter(CookbookTextDataV1::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<CookbookPillDataV1>? = null

    override fun fromJson(reader: JsonReader): CookbookPillDataV1 {
        // Every bit starts set, which means every parameter uses its default until its key is
        // read.
        var mask0 = -1
        reader.run {
            beginObject()
            var backgroundColor: CookbookColorDataV1? = null
            var shape: CookbookPillDataV1.ShapeEnum? = null
            var size: CookbookPillDataV1.SizeEnum? = null
            var borderColor: CookbookColorDataV1? = null
            var contentColor: CookbookColorDataV1? = null
            var iconEnd: CookbookIconDataV1? = null
            var iconStart: CookbookIconDataV1? = null
            var text: CookbookTextDataV1? = null
            // A repeated key overwrites the earlier value, and for an optional key the same bit is
            // simply cleared again.
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    // A required key given as JSON null fails at once with unexpectedNull, which
                    // names both the property and the JSON key.
                    0 -> {
                        backgroundColor = cookbookColorDataV1Adapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "backgroundColor", "background_color", this)
                    }
                    1 -> {
                        shape = shapeEnumAdapter.fromJson(this) ?: throw Util.unexpectedNull("shape", "shape", this)
                    }
                    2 -> {
                        size = sizeEnumAdapter.fromJson(this) ?: throw Util.unexpectedNull("size", "size", this)
                    }
                    3 -> {
                        // Bits 3 through 7 match the parameter positions of the five optional
                        // properties, and 0xfffffff7 is -1 with bit 3 off. An explicit null still
                        // clears the bit.
                        borderColor = nullableCookbookColorDataV1Adapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        contentColor = nullableCookbookColorDataV1Adapter.fromJson(this)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        iconEnd = nullableCookbookIconDataV1Adapter.fromJson(this)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        iconStart = nullableCookbookIconDataV1Adapter.fromJson(this)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        text = nullableCookbookTextDataV1Adapter.fromJson(this)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                }
            }
            endObject()
            // 0xffffff07 is -1 with bits 3 to 7 cleared, which happens only when all five optional
            // keys appeared. For example, if only border_color and text are present, bits 3 and 7
            // clear to give 0xffffff77. The synthetic constructor then defaults contentColor,
            // iconEnd and iconStart.
            return if (mask0 == 0xffffff07.toInt()) {
                // A required value missing from the JSON throws missingProperty here, checked in
                // the order background_color, shape, size.
                CookbookPillDataV1(backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color", this),
                        shape ?: throw Util.missingProperty("shape", "shape", this), size ?: throw Util.missingProperty("size", "size", this), borderColor, contentColor, iconEnd, iconStart, text)
            } else {
                // Some optional properties are missing: the synthetic constructor applies their defaults from the mask.
                val localConstructor: Constructor<CookbookPillDataV1> = constructorRef ?: CookbookPillDataV1::class.java.getDeclaredConstructor(CookbookColorDataV1::class.java, CookbookPillDataV1.ShapeEnum::class.java, CookbookPillDataV1.SizeEnum::class.java, CookbookColorDataV1::class.java, CookbookColorDataV1::class.java, CookbookIconDataV1::class.java, CookbookIconDataV1::class.java, CookbookTextDataV1::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
                // mask0 fills the Int parameter and the final null fills the
                // DefaultConstructorMarker slot. The required checks repeat because this branch
                // does not pass through the one above.
                localConstructor.newInstance(backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color", this), shape ?: throw Util.missingProperty("shape", "shape", this), size ?: throw Util.missingProperty("size", "size", this), borderColor, contentColor, iconEnd, iconStart, text, mask0, null)
            }
        }
    }

    /**
     * Without a nullSafe wrapper, a null value is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CookbookPillDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("background_color")
            cookbookColorDataV1Adapter.toJson(this, value_.backgroundColor)
            name("shape")
            shapeEnumAdapter.toJson(this, value_.shape)
            name("size")
            sizeEnumAdapter.toJson(this, value_.size)
            // Each optional key is always named, and a null property is handed to the nullable
            // adapter like any other value.
            name("border_color")
            nullableCookbookColorDataV1Adapter.toJson(this, value_.borderColor)
            name("content_color")
            nullableCookbookColorDataV1Adapter.toJson(this, value_.contentColor)
            name("icon_end")
            nullableCookbookIconDataV1Adapter.toJson(this, value_.iconEnd)
            name("icon_start")
            nullableCookbookIconDataV1Adapter.toJson(this, value_.iconStart)
            name("text")
            nullableCookbookTextDataV1Adapter.toJson(this, value_.text)
            endObject()
        }
    }

    /**
     * 40 is the exact length of the result: 21 characters of prefix, 18 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CookbookPillDataV1").append(')')
    }
}
