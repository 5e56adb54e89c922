/*
 * Converts GenericTextDataV4 to and from JSON objects with Moshi. It decodes by matching each key
 * against a seven-entry table, reading the value with that property's delegate adapter and
 * clearing the key's bit in a mask. After the object closes, it calls the plain constructor if
 * every optional key appeared. Otherwise it calls a reflective default-argument constructor, which
 * is cached across calls. Encoding writes all seven keys in table order through the same
 * delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericTextDataV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericTextDataV4>() {
    /**
     * The indices here drive both the branches and the mask bits in fromJson.
     * format_variable_to_argument sits at index 1, so the later keys are one bit higher than in
     * GenericTextDataV3's adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "format_variable_to_argument",
        "link_url_to_tapped_actions", "margin", "padding", "tapped_actions", "viewed_actions")

    private val cookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2> = moshi.adapter(CookbookTextDataV2::class.java,
        emptySet(), "cookbook")

    /**
     * Map keys are read as strings and values through GenericPropertyArgument's own adapter. An
     * explicit null map becomes null.
     */
    private val nullableMapOfStringGenericPropertyArgumentAdapter: JsonAdapter<Map<String, GenericPropertyArgument>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            GenericPropertyArgument::class.java), emptySet(), "formatVariableToArgument")

    private val nullableMapOfStringListOfGenericActionAdapter: JsonAdapter<Map<String, List<GenericAction>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java,
            GenericAction::class.java)), emptySet(), "linkUrlToTappedActions")

    private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> = moshi.adapter(MarginDataV1::class.java,
        emptySet(), "margin")

    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> = moshi.adapter(PaddingDataV1::class.java,
        emptySet(), "padding")

    /**
     * Used for both tapped_actions and viewed_actions.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
            "tappedActions")

    /**
     * Holds the reflective constructor after its first lookup. A race on first use can only repeat
     * the lookup before one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GenericTextDataV4>? = null

    public override fun fromJson(reader: JsonReader): GenericTextDataV4 {
        var cookbook: CookbookTextDataV2? = null
        var formatVariableToArgument: Map<String, GenericPropertyArgument>? = null
        var linkUrlToTappedActions: Map<String, List<GenericAction>>? = null
        var margin: MarginDataV1? = null
        var padding: PaddingDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // All bits start set, meaning use default. Each optional key found clears bit n for its
        // index n. Bit 0, for cookbook, stays set because cookbook has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name and its whole value are dropped, so extra keys do not fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null cookbook value throws at once. An absent cookbook key is caught only
                // after the loop.
                0 -> cookbook = cookbookTextDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("cookbook",
                "cookbook", reader)
                1 -> {
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                    // The bit clears even for a JSON null, so the field ends up null either way.
                    // If the key repeats, the last value wins.
                    formatVariableToArgument = nullableMapOfStringGenericPropertyArgumentAdapter.fromJson(reader)
                }
                2 -> {
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                    linkUrlToTappedActions = nullableMapOfStringListOfGenericActionAdapter.fromJson(reader)
                }
                3 -> {
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                    margin = nullableMarginDataV1Adapter.fromJson(reader)
                }
                4 -> {
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                    padding = nullablePaddingDataV1Adapter.fromJson(reader)
                }
                5 -> {
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 0xffffffdf.toInt()
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                }
                6 -> {
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 1 through 6 cleared, which happens only when all six optional
        // keys were present.
        if (mask0 == 0xffffff81.toInt()) return GenericTextDataV4(
            cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
            formatVariableToArgument = formatVariableToArgument,
            linkUrlToTappedActions = linkUrlToTappedActions,
            margin = margin,
            padding = padding,
            tappedActions = tappedActions,
            viewedActions = viewedActions,
        )
        // The lookup lists the seven property types, then the int mask and the marker type,
        // matching Kotlin's default-argument constructor. For example, JSON with only cookbook and
        // format_variable_to_argument leaves mask 0xfffffffd, so bits 2 to 6 are set and those
        // five properties get null.
        @Suppress("UNCHECKED_CAST")
        return (constructorRef ?: GenericTextDataV4::class.java.getDeclaredConstructor(CookbookTextDataV2::class.java,
        Map::class.java, Map::class.java, MarginDataV1::class.java, PaddingDataV1::class.java, List::class.java,
        List::class.java, Int::class.javaPrimitiveType !! , Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }).newInstance(
            cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
            formatVariableToArgument,
            linkUrlToTappedActions,
            margin,
            padding,
            tappedActions,
            viewedActions,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GenericTextDataV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Absent and null properties are both written under their names. The writer decides
        // whether null values reach the output.
        writer.beginObject()
        writer.name("cookbook")
        cookbookTextDataV2Adapter.toJson(writer, value_.cookbook)
        writer.name("format_variable_to_argument")
        nullableMapOfStringGenericPropertyArgumentAdapter.toJson(writer, value_.formatVariableToArgument)
        writer.name("link_url_to_tapped_actions")
        nullableMapOfStringListOfGenericActionAdapter.toJson(writer, value_.linkUrlToTappedActions)
        writer.name("margin")
        nullableMarginDataV1Adapter.toJson(writer, value_.margin)
        writer.name("padding")
        nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * 39 matches the length of the returned string exactly.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GenericTextDataV4").append(')')
    }
}
