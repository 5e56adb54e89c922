/*
 * Converts GenericBorderedContainerDataV1 to and from a JSON object with snake_case keys, for
 * Moshi. fromJson reads keys in any order by matching them against the options table, and it
 * rejects the four required fields if they are null or missing. It also clears one bit of mask0
 * for each of the seven optional fields it sees. If all optional fields were seen, it calls the
 * primary constructor. Otherwise it calls the synthetic defaults constructor through reflection,
 * caches it in constructorRef, and passes the mask so absent fields get their declared defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Resolves all delegate adapters from moshi once, at construction, and reuses them for every read
 * and write.
 */
public class GenericBorderedContainerDataV1JsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<GenericBorderedContainerDataV1>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on it. Reordering these names without changing those branches would put
     * values into the wrong properties.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("border_radius",
            "border_style", "border_width", "components", "background_color", "border_color", "display_condition",
            "margin", "padding", "top_badge", "viewed_actions")

    /**
     * Shared by border_radius and border_width, because both are non-null Float properties.
     */
    private val floatAdapter: com.squareup.moshi.JsonAdapter<Float> =
            moshi.adapter(Float::class.java, emptySet(), "borderRadius")

    private val borderStyleEnumAdapter:
            com.squareup.moshi.JsonAdapter<GenericBorderedContainerDataV1.BorderStyleEnum> =
            moshi.adapter(GenericBorderedContainerDataV1.BorderStyleEnum::class.java, emptySet(), "borderStyle")

    private val listOfGenericComponentAdapter: com.squareup.moshi.JsonAdapter<List<GenericComponent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet(),
                    "components")

    /**
     * Shared by background_color and border_color, which have the same nullable color type.
     */
    private val nullableCookbookColorDataV2Adapter: com.squareup.moshi.JsonAdapter<CookbookColorDataV2?> =
            moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "backgroundColor")

    private val nullableGenericPropertyArgumentAdapter: com.squareup.moshi.JsonAdapter<GenericPropertyArgument?> =
            moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "displayCondition")

    private val nullableMarginDataV1Adapter: com.squareup.moshi.JsonAdapter<MarginDataV1?> =
            moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

    private val nullablePaddingDataV1Adapter: com.squareup.moshi.JsonAdapter<PaddingDataV1?> =
            moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

    private val nullableGenericBadgeDataV1Adapter: com.squareup.moshi.JsonAdapter<GenericBadgeDataV1?> =
            moshi.adapter(GenericBadgeDataV1::class.java, emptySet(), "topBadge")

    private val nullableListOfGenericActionAdapter: com.squareup.moshi.JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                    "viewedActions")

    /**
     * Filled lazily on the first read that lacks some optional field. Volatile makes a reference
     * stored by one thread visible to others. Two threads racing here only repeat the same
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenericBorderedContainerDataV1>? = null

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GenericBorderedContainerDataV1").append(')')
    }

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): GenericBorderedContainerDataV1 {
        var borderRadius: Float? = null
        var borderStyle: GenericBorderedContainerDataV1.BorderStyleEnum? = null
        var borderWidth: Float? = null
        var components: List<GenericComponent>? = null
        var backgroundColor: CookbookColorDataV2? = null
        var borderColor: CookbookColorDataV2? = null
        var displayCondition: GenericPropertyArgument? = null
        var margin: MarginDataV1? = null
        var padding: PaddingDataV1? = null
        var topBadge: GenericBadgeDataV1? = null
        var viewedActions: List<GenericAction>? = null
        // Starts with every bit set. Each optional field clears bit 1 shl its constructor
        // parameter index when its key appears. For example, background_color is parameter 4, so
        // its branch ANDs with 0xFFFFFFEF and clears the value 16.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the options table are dropped together with their values, so
                    // unknown JSON fields never fail a read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    borderRadius = this.floatAdapter.fromJson(reader)
                    // A key present with an explicit JSON null fails at once. A key that never
                    // appears is caught only after the loop, by missingProperty.
                    if (borderRadius == null) {
                        throw Util.unexpectedNull("borderRadius", "border_radius", reader)
                    }
                }
                1 -> {
                    borderStyle = this.borderStyleEnumAdapter.fromJson(reader)
                    if (borderStyle == null) {
                        throw Util.unexpectedNull("borderStyle", "border_style", reader)
                    }
                }
                2 -> {
                    borderWidth = this.floatAdapter.fromJson(reader)
                    if (borderWidth == null) {
                        throw Util.unexpectedNull("borderWidth", "border_width", reader)
                    }
                }
                3 -> {
                    components = this.listOfGenericComponentAdapter.fromJson(reader)
                    if (components == null) {
                        throw Util.unexpectedNull("components", "components", reader)
                    }
                }
                4 -> {
                    backgroundColor = this.nullableCookbookColorDataV2Adapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as present and overrides the constructor default.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    borderColor = this.nullableCookbookColorDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    displayCondition = this.nullableGenericPropertyArgumentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    margin = this.nullableMarginDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    padding = this.nullablePaddingDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    topBadge = this.nullableGenericBadgeDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    viewedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xFFFFF80F.toInt()) {
            // These checks catch required keys that never appeared. After them, smart casts let
            // the non-null constructor parameters accept the locals.
            if (borderRadius == null) {
                throw Util.missingProperty("borderRadius", "border_radius", reader)
            }
            if (borderStyle == null) {
                throw Util.missingProperty("borderStyle", "border_style", reader)
            }
            if (borderWidth == null) {
                throw Util.missingProperty("borderWidth", "border_width", reader)
            }
            if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            }
            return GenericBorderedContainerDataV1(
                    borderRadius = borderRadius,
                    borderStyle = borderStyle,
                    borderWidth = borderWidth,
                    components = components,
                    backgroundColor = backgroundColor,
                    borderColor = borderColor,
                    displayCondition = displayCondition,
                    margin = margin,
                    padding = padding,
                    topBadge = topBadge,
                    viewedActions = viewedActions
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                // The lookup matches the Kotlin defaults constructor: the eleven property types,
                // with primitive float for the two non-null Floats, followed by an int mask and
                // the marker type. Any change to the property list or types must be repeated here,
                // or the lookup fails at runtime.
                constructor = GenericBorderedContainerDataV1::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                        GenericBorderedContainerDataV1.BorderStyleEnum::class.java, Float::class.javaPrimitiveType,
                        List::class.java, CookbookColorDataV2::class.java, CookbookColorDataV2::class.java,
                        GenericPropertyArgument::class.java, MarginDataV1::class.java, PaddingDataV1::class.java,
                        GenericBadgeDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            }
            // The required fields are checked here as well, because this branch is taken whenever
            // some optional key was absent. Missing required keys must still fail before
            // newInstance.
            if (borderRadius == null) {
                throw Util.missingProperty("borderRadius", "border_radius", reader)
            }
            if (borderStyle == null) {
                throw Util.missingProperty("borderStyle", "border_style", reader)
            }
            if (borderWidth == null) {
                throw Util.missingProperty("borderWidth", "border_width", reader)
            }
            if (components == null) {
                throw Util.missingProperty("components", "components", reader)
            }
            // mask0 tells the constructor which arguments to replace with defaults, and the final
            // null fills the marker parameter. For example, a body with only the required keys and
            // margin leaves bits 4, 5, 6, 8, 9 and 10 set, so those six properties take their
            // defaults.
            return constructor.newInstance(
                    borderRadius,
                    borderStyle,
                    borderWidth,
                    components,
                    backgroundColor,
                    borderColor,
                    displayCondition,
                    margin,
                    padding,
                    topBadge,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is refused rather than written as JSON null. Callers that need nulls must wrap
     * this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: GenericBorderedContainerDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in a fixed order. Whether a null optional value is emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("border_radius")
        // The same float adapter writes border_width below, so both keep the same number format.
        this.floatAdapter.toJson(writer, value_.borderRadius)
        writer.name("border_style")
        this.borderStyleEnumAdapter.toJson(writer, value_.borderStyle)
        writer.name("border_width")
        this.floatAdapter.toJson(writer, value_.borderWidth)
        writer.name("components")
        this.listOfGenericComponentAdapter.toJson(writer, value_.components)
        writer.name("background_color")
        // Optional properties go to their nullable delegates without a check, so an absent color
        // is handed to the writer as a null value.
        this.nullableCookbookColorDataV2Adapter.toJson(writer, value_.backgroundColor)
        writer.name("border_color")
        this.nullableCookbookColorDataV2Adapter.toJson(writer, value_.borderColor)
        writer.name("display_condition")
        this.nullableGenericPropertyArgumentAdapter.toJson(writer, value_.displayCondition)
        writer.name("margin")
        this.nullableMarginDataV1Adapter.toJson(writer, value_.margin)
        writer.name("padding")
        this.nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("top_badge")
        this.nullableGenericBadgeDataV1Adapter.toJson(writer, value_.topBadge)
        writer.name("viewed_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        // Closes the object opened by beginObject, leaving the writer ready for the enclosing
        // value.
        writer.endObject()
    }
}
