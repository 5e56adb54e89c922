/*
 * Reads and writes CookbookTextDataV2 as JSON through Moshi, using delegate adapters for each
 * property that are resolved once in the constructor. fromJson maps each key to an index in the
 * options table and notes in a bit mask which optional keys occurred. It then calls the
 * constructor directly or uses a cached reflected default-argument constructor. html_text and
 * style are required: absent or null values throw.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookTextDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookTextDataV2>() {
    /**
     * selectName returns each key's index in this list, 0 for html_text up to 4 for
     * text_alignment. Reordering it would misroute the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("html_text", "style", "color", "max_lines", "text_alignment")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "htmlText")

    private val styleEnumAdapter = moshi.adapter<CookbookTextDataV2.StyleEnum>(CookbookTextDataV2.StyleEnum::class.java, emptySet(), "style")

    private val nullableCookbookColorDataV2Adapter = moshi.adapter<CookbookColorDataV2?>(CookbookColorDataV2::class.java, emptySet(),
        "color")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxLines")

    private val nullableTextAlignmentEnumAdapter = moshi.adapter<CookbookTextDataV2.TextAlignmentEnum?>(CookbookTextDataV2.TextAlignmentEnum::class.java,
        emptySet(), "textAlignment")

    /**
     * Holds the reflected default-argument constructor once it has been found. Volatile lets other
     * threads see it, though simultaneous first parses may each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CookbookTextDataV2>? = null

    override fun fromJson(reader: JsonReader): CookbookTextDataV2 {
        var htmlText: String? = null
        var style: CookbookTextDataV2.StyleEnum? = null
        var color: CookbookColorDataV2? = null
        var maxLines: Int? = null
        var textAlignment: CookbookTextDataV2.TextAlignmentEnum? = null
        // All ones at the start. Bits 2, 3 and 4 correspond to color, max_lines and text_alignment
        // and remain set only if that key never appears.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull at once, whereas a missing key throws
                // missingProperty after endObject. A duplicated key overwrites the earlier value.
                0 -> htmlText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "htmlText", "html_text", reader
                    )
                1 -> style = styleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "style", "style", reader
                    )
                2 -> {
                    // An explicit null still clears bit 2, so color counts as present.
                    mask = mask and 0xfffffffb.toInt()
                    color = nullableCookbookColorDataV2Adapter.fromJson(reader)
                }

                3 -> {
                    mask = mask and 0xfffffff7.toInt()
                    maxLines = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    mask = mask and 0xffffffef.toInt()
                    textAlignment = nullableTextAlignmentEnumAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xffffffe3 means bits 2, 3 and 4 are all cleared, so all optional keys
        // were read and no defaults are needed. Omitting max_lines and text_alignment leaves
        // 0xfffffffb, which falls to the reflective path.
        return if (mask == 0xffffffe3.toInt()) {
            CookbookTextDataV2(
                htmlText = htmlText ?: throw Util.missingProperty("htmlText", "html_text", reader),
                style = style ?: throw Util.missingProperty("style", "style", reader),
                color = color,
                maxLines = maxLines,
                textAlignment = textAlignment)
        } else {
            // The parameter list mirrors Kotlin's synthetic default-argument constructor: the five
            // properties, an int mask, and the marker class.
            val localConstructor: Constructor<CookbookTextDataV2> = this.constructorRef ?:
                    CookbookTextDataV2::class.java.getDeclaredConstructor(String::class.java,
                    CookbookTextDataV2.StyleEnum::class.java, CookbookColorDataV2::class.java,
                    Int::class.javaObjectType,
                    CookbookTextDataV2.TextAlignmentEnum::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Each set mask bit makes that constructor apply the declared null default for its
            // parameter. The trailing null occupies the marker slot.
            localConstructor.newInstance(
                htmlText ?: throw Util.missingProperty("htmlText", "html_text", reader),
                style ?: throw Util.missingProperty("style", "style", reader),
                color,
                maxLines,
                textAlignment,
                mask,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CookbookTextDataV2?) {
        // A null model is refused here. Wrapping the adapter with nullSafe() is how null gets
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in a fixed order. Optional nulls are handed to the nullable adapters,
        // so whether their keys are kept depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("html_text")
        stringAdapter.toJson(writer, value_.htmlText)
        writer.name("style")
        styleEnumAdapter.toJson(writer, value_.style)
        writer.name("color")
        nullableCookbookColorDataV2Adapter.toJson(writer, value_.color)
        writer.name("max_lines")
        nullableIntAdapter.toJson(writer, value_.maxLines)
        writer.name("text_alignment")
        nullableTextAlignmentEnumAdapter.toJson(writer, value_.textAlignment)
        writer.endObject()
    }

    /**
     * The 40 only sizes the builder's initial buffer.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CookbookTextDataV2").append(')') }
}
