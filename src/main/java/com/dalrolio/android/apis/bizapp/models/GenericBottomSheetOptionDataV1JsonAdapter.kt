/*
 * Converts GenericBottomSheetOptionDataV1 to and from JSON with Moshi, using one child adapter per
 * property type. fromJson reads style and title as required non-null values and notes in mask0
 * whether icon and tapped_actions appeared. When both appeared, it builds the object with the
 * primary constructor. Otherwise it uses a cached reflective constructor that applies the null
 * defaults. toJson writes the four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericBottomSheetOptionDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericBottomSheetOptionDataV1>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order, and they must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "title", "icon",
            "tapped_actions")

    private val styleEnumAdapter: JsonAdapter<GenericBottomSheetOptionDataV1.StyleEnum> =
            moshi.adapter(GenericBottomSheetOptionDataV1.StyleEnum::class.java, emptySet(), "style")

    private val cookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1> =
            moshi.adapter(CookbookTextDataV1::class.java, emptySet(), "title")

    private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
            moshi.adapter(CookbookIconDataV1::class.java, emptySet(), "icon")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    /**
     * This is filled on the first decode that lacks an optional key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<GenericBottomSheetOptionDataV1>? = null

    public override fun fromJson(reader: JsonReader): GenericBottomSheetOptionDataV1 {
        var style: GenericBottomSheetOptionDataV1.StyleEnum? = null
        var title: CookbookTextDataV1? = null
        var icon: CookbookIconDataV1? = null
        var tappedActions: List<GenericAction>? = null
        // A bit still set means that defaulted parameter was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for style or title throws at once, while a key that is missing
                // altogether is only reported after endObject.
                0 -> style = styleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "style", reader)

                1 -> title = cookbookTextDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)

                // Bit 2 (0x4) belongs to icon, the third constructor parameter counting from zero.
                // It is cleared even for an explicit null, so that null is kept as given.
                2 -> {
                    icon = nullableCookbookIconDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, which means both optional keys appeared. For
        // example, JSON with style, title and icon but no tapped_actions leaves bit 3 set, so
        // mask0 is 0xfffffffb and the constructor path fills tappedActions with its null default.
        if (mask0 == 0xfffffff3.toInt()) {
            return GenericBottomSheetOptionDataV1(style ?: throw Util.missingProperty("style", "style",
                    reader), title ?: throw Util.missingProperty("title", "title", reader), icon,
                    tappedActions)
        } else {
            // The synthetic constructor fills in defaults for the parameters flagged in the mask
            val localConstructor: Constructor<GenericBottomSheetOptionDataV1> = this.constructorRef
                    ?: GenericBottomSheetOptionDataV1::class.java.getDeclaredConstructor(
                    GenericBottomSheetOptionDataV1.StyleEnum::class.java, CookbookTextDataV1::class.java,
                    CookbookIconDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments mirror the declared parameters, followed by mask0 and a null for the
            // marker parameter. A missing style or title throws here just as it does on the direct
            // path.
            return localConstructor.newInstance(style ?: throw Util.missingProperty("style", "style",
                    reader), title ?: throw Util.missingProperty("title", "title", reader), icon,
                    tappedActions, mask0, null)
        }
    }

    /**
     * Both optional properties are written even when null, and the writer's null handling decides
     * whether they reach the output.
     */
    public override fun toJson(writer: JsonWriter, value_: GenericBottomSheetOptionDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        styleEnumAdapter.toJson(writer, value_.style)
        writer.name("title")
        cookbookTextDataV1Adapter.toJson(writer, value_.title)
        writer.name("icon")
        nullableCookbookIconDataV1Adapter.toJson(writer, value_.icon)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(GenericBottomSheetOptionDataV1)"
}
