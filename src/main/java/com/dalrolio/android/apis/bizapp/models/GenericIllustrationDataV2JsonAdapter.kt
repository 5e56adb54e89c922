/*
 * Converts GenericIllustrationDataV2 to and from a JSON object with one required key, cookbook,
 * and four optional ones. fromJson reads each known key through an adapter built in the
 * constructor and skips unknown keys. A bit mask records which optional keys were present. If all
 * four were present, the public constructor builds the result. Otherwise the reflective
 * default-arguments constructor, cached in constructorRef, receives the mask and fills the absent
 * properties with their declared defaults. toJson writes the five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericIllustrationDataV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericIllustrationDataV2>() {
    /**
     * selectName returns the index in this list, and the when branches 0 to 4 in fromJson rely on
     * it, so the order must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook", "margin", "padding",
            "tapped_actions", "viewed_actions")

    private val cookbookIllustrationDataV2Adapter:
            JsonAdapter<CookbookIllustrationDataV2> = moshi.adapter(CookbookIllustrationDataV2::class.java,
            emptySet(), "cookbook")

    private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> =
            moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
            moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

    /**
     * This adapter is shared by tappedActions and viewedActions.
     */
    private val nullableListOfGenericActionAdapter:
            JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericAction::class.java), emptySet(), "tappedActions")

    @Volatile
    private var constructorRef: Constructor<GenericIllustrationDataV2>? = null

    public override fun fromJson(reader: JsonReader): GenericIllustrationDataV2 {
        reader.beginObject()
        var cookbook: CookbookIllustrationDataV2? = null
        var margin: MarginDataV1? = null
        var padding: PaddingDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cookbook = cookbookIllustrationDataV2Adapter.fromJson(reader)
                    // A JSON null for cookbook throws here. An absent key is only detected after
                    // endObject.
                    if (cookbook == null) {
                        throw Util.unexpectedNull("cookbook", "cookbook", reader)
                    }
                }
                1 -> {
                    margin = nullableMarginDataV1Adapter.fromJson(reader)
                    // Each optional key clears its own bit: margin bit 1 (2), padding bit 2 (4),
                    // tapped_actions bit 3 (8), viewed_actions bit 4 (16). An explicit JSON null
                    // still clears the bit.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    padding = nullablePaddingDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // With all four present, clearing 2+4+8+16 = 30 from -1 gives 0xffffffe1. Only then is the
        // plain constructor called.
        return if (mask0 == 0xffffffe1.toInt()) {
            GenericIllustrationDataV2(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    margin,
                    padding, tappedActions, viewedActions
            )
        } else {
            // Example: if only margin is present, the mask stays 0xfffffffd. The reflective
            // constructor keeps margin and applies the null defaults for padding and both lists.
            val localConstructor: Constructor<GenericIllustrationDataV2> =
                    this.constructorRef ?: GenericIllustrationDataV2::class.java.getDeclaredConstructor(
                    CookbookIllustrationDataV2::class.java, MarginDataV1::class.java,
                    PaddingDataV1::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef =
                it}
            // The trailing null fills the DefaultConstructorMarker parameter, which is part of
            // that constructor's signature.
            localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    margin,
                    padding,
                    tappedActions,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GenericIllustrationDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written, even when its value is null. The nullable adapters receive
        // that null as it is.
        writer.beginObject()
        writer.name("cookbook")
        cookbookIllustrationDataV2Adapter.toJson(writer, value_.cookbook)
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
     * 47 equals the length of the result: 21 for the prefix, 25 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GenericIllustrationDataV2").append(')') }
}
