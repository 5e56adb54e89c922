/*
 * Reads and writes GenericBorderedContainerDataV2 as a JSON object with Moshi, mapping snake_case
 * keys to the model's properties. The constructor gets one child adapter per property type from
 * the given Moshi instance, and fromJson and toJson hand each value to those adapters. fromJson
 * gathers values into locals and records in mask0 which of the seven optional keys appeared. It
 * then builds the object either through the primary constructor or through a defaults constructor,
 * which it looks up by reflection and caches in constructorRef. toJson writes all eleven keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericBorderedContainerDataV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericBorderedContainerDataV2>() {
    /**
     * The order of keys here fixes the indices that selectName returns, from border_radius as 0 to
     * viewed_actions as 10. These indices match the branches in fromJson, so reordering this list
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("border_radius", "border_style",
            "border_width", "components", "background_color", "border_color", "has_shadow", "margin",
            "padding", "top_badge", "viewed_actions")

    /**
     * This adapter is shared by border_radius and border_width, and both are read as non-null
     * floats.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "borderRadius")

    private val borderStyleEnumAdapter: JsonAdapter<GenericBorderedContainerDataV2.BorderStyleEnum> =
            moshi.adapter(GenericBorderedContainerDataV2.BorderStyleEnum::class.java, emptySet(),
            "borderStyle")

    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java),
            emptySet(), "components")

    /**
     * This adapter is used for both background_color and border_color.
     */
    private val nullableCookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2?> =
            moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "backgroundColor")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasShadow")

    private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> =
            moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
            moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

    private val nullableGenericBadgeDataV1Adapter: JsonAdapter<GenericBadgeDataV1?> =
            moshi.adapter(GenericBadgeDataV1::class.java, emptySet(), "topBadge")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "viewedActions")

    @Volatile
    private var constructorRef: Constructor<GenericBorderedContainerDataV2>? = null

    /**
     * The first four properties are required and non-null. A JSON null for any of them throws at
     * once through unexpectedNull, and a missing key throws after the object ends through
     * missingProperty.
     */
    public override fun fromJson(reader: JsonReader): GenericBorderedContainerDataV2 {
        var borderRadius: Float? = null
        var borderStyle: GenericBorderedContainerDataV2.BorderStyleEnum? = null
        var borderWidth: Float? = null
        var components: List<GenericComponent>? = null
        var backgroundColor: CookbookColorDataV2? = null
        var borderColor: CookbookColorDataV2? = null
        var hasShadow: Boolean? = null
        var margin: MarginDataV1? = null
        var padding: PaddingDataV1? = null
        var topBadge: GenericBadgeDataV1? = null
        var viewedActions: List<GenericAction>? = null
        // A bit still set means that defaulted parameter was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        // A repeated key is read again, and its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> borderRadius = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "borderRadius", "border_radius", reader)

                1 -> borderStyle = borderStyleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "borderStyle", "border_style", reader)

                2 -> borderWidth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "borderWidth", "border_width", reader)

                3 -> components = listOfGenericComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "components", "components", reader)

                // Clearing bit 4 (0x10) marks background_color as present even when its value is
                // JSON null, so an explicit null is passed through instead of being replaced by
                // the default.
                4 -> {
                    backgroundColor = nullableCookbookColorDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    borderColor = nullableCookbookColorDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    hasShadow = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    margin = nullableMarginDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    padding = nullablePaddingDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    topBadge = nullableGenericBadgeDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                // Bit 10 (0x400) is the last optional flag. Bit n lines up with constructor
                // parameter n, counting from zero, so bits 4 to 10 cover backgroundColor through
                // viewedActions.
                10 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                -1 -> {
                    // selectName returned -1 for an unknown key, so the name and its whole value,
                    // however deeply nested, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff80f is -1 with bits 4 to 10 cleared, which means every optional key was seen, no
        // default is needed, and the primary constructor is called. For example, if only
        // border_color was missing, bit 5 stays set, mask0 is 0xfffff82f, and the else branch
        // runs.
        if (mask0 == 0xfffff80f.toInt()) {
            // A required local is still null here only if its key never appeared, and
            // missingProperty then reports both the Kotlin name and the JSON name.
            return GenericBorderedContainerDataV2(borderRadius ?: throw Util.missingProperty("borderRadius",
                    "border_radius", reader), borderStyle ?: throw Util.missingProperty("borderStyle",
                    "border_style", reader), borderWidth ?: throw Util.missingProperty("borderWidth",
                    "border_width", reader), components ?: throw Util.missingProperty("components",
                    "components", reader), backgroundColor, borderColor, hasShadow, margin, padding,
                    topBadge, viewedActions)
        } else {
            // The synthetic constructor fills in defaults for the parameters flagged in the mask
            val localConstructor: Constructor<GenericBorderedContainerDataV2> = this.constructorRef
                    ?: GenericBorderedContainerDataV2::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    GenericBorderedContainerDataV2.BorderStyleEnum::class.java,
                    Float::class.javaPrimitiveType, List::class.java, CookbookColorDataV2::class.java,
                    CookbookColorDataV2::class.java, Boolean::class.javaObjectType,
                    MarginDataV1::class.java, PaddingDataV1::class.java, GenericBadgeDataV1::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup's parameter list is the primary constructor's list plus an Int mask and a
            // marker argument, which is passed as null; Float::class.javaPrimitiveType selects the
            // primitive float parameters. The required checks are repeated here because either
            // branch can be reached with a required key missing.
            return localConstructor.newInstance(borderRadius ?: throw Util.missingProperty("borderRadius",
                    "border_radius", reader), borderStyle ?: throw Util.missingProperty("borderStyle",
                    "border_style", reader), borderWidth ?: throw Util.missingProperty("borderWidth",
                    "border_width", reader), components ?: throw Util.missingProperty("components",
                    "components", reader), backgroundColor, borderColor, hasShadow, margin, padding,
                    topBadge, viewedActions, mask0, null)
        }
    }

    /**
     * All eleven names are written in a fixed order whatever the values are. Whether a null
     * optional property shows up in the output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: GenericBorderedContainerDataV2?) {
        // A null top-level value is rejected here; callers who need null handling wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("border_radius")
        floatAdapter.toJson(writer, value_.borderRadius)
        writer.name("border_style")
        borderStyleEnumAdapter.toJson(writer, value_.borderStyle)
        writer.name("border_width")
        floatAdapter.toJson(writer, value_.borderWidth)
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value_.components)
        writer.name("background_color")
        nullableCookbookColorDataV2Adapter.toJson(writer, value_.backgroundColor)
        writer.name("border_color")
        nullableCookbookColorDataV2Adapter.toJson(writer, value_.borderColor)
        writer.name("has_shadow")
        nullableBooleanAdapter.toJson(writer, value_.hasShadow)
        writer.name("margin")
        nullableMarginDataV1Adapter.toJson(writer, value_.margin)
        writer.name("padding")
        nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("top_badge")
        nullableGenericBadgeDataV1Adapter.toJson(writer, value_.topBadge)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(GenericBorderedContainerDataV2)"
}
