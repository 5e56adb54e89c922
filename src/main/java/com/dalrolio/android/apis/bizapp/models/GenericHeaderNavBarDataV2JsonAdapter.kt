/*
 * Reads and writes GenericHeaderNavBarDataV2 as a JSON object. During fromJson, each recognized
 * key is routed by its options index to a delegate adapter, and mask0 tracks which of the seven
 * optional properties showed up. The final mask chooses either a direct call of the primary
 * constructor or a reflective call of the defaults constructor, which is cached in constructorRef
 * after the first lookup. toJson emits the same eight keys through the same delegates. Unlike the
 * V1 adapter, it reads item_right instead of icon_right and uses the V2 text and icon types and
 * the V3 badge type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.GenericHeaderNavBarDataV2.StyleEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A Moshi JSON adapter implementation for [GenericHeaderNavBarDataV2].
 *
 */
class GenericHeaderNavBarDataV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericHeaderNavBarDataV2>() {
    /**
     * Starts from all-null locals and an all-ones mask. A key that repeats keeps its last value,
     * and any optional key given as JSON null is passed as null with its bit cleared.
     */
    public override fun fromJson(reader: JsonReader): GenericHeaderNavBarDataV2 {
        var style: StyleEnum? = null
        var itemRight: GenericNavBarItemDataV1? = null
        var subtitle: CookbookTextDataV2? = null
        var tappedActions: List<GenericAction>? = null
        var title: CookbookTextDataV2? = null
        var titleTrailingBadge: CookbookBadgeDataV3? = null
        var titleTrailingIcon: GenericIconDataV2? = null
        var viewedActions: List<GenericAction>? = null
        // Each optional property that was read clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices come from the order of names in options: 0 is style, and 1 to 7 line up with
            // the mask bits cleared below. Unknown keys give -1 and are skipped together with
            // their value so that parsing stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only this branch can reject a null. style is non-null in the model, so JSON null
                // throws unexpectedNull, while an absent key is reported later by missingProperty.
                0 -> style = styleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "style", reader)
                1 -> {
                    itemRight = nullableGenericNavBarItemDataV1Adapter.fromJson(reader)
                    // Clearing bit 1 marks itemRight as supplied, and the remaining branches clear
                    // bits 2 to 7 in the same way.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    subtitle = nullableCookbookTextDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    title = nullableCookbookTextDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    titleTrailingBadge = nullableCookbookBadgeDataV3Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    titleTrailingIcon = nullableGenericIconDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 is the value left when bits 1 to 7 are all cleared from -1. For example, an
        // object with only style, item_right and subtitle clears bits 1 and 2, giving 0xfffffff9,
        // which fails this test.
        if (mask0 == 0xffffff01.toInt()) {
            // Every optional property was present, so the primary constructor is enough.
            return GenericHeaderNavBarDataV2(style = style ?: throw Util.missingProperty("style", "style",
                    reader), itemRight = itemRight, subtitle = subtitle, tappedActions = tappedActions,
                    title = title, titleTrailingBadge = titleTrailingBadge, titleTrailingIcon =
            titleTrailingIcon, viewedActions = viewedActions)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<GenericHeaderNavBarDataV2> = this.constructorRef
                    ?: GenericHeaderNavBarDataV2::class.java.getDeclaredConstructor(StyleEnum::class.java,
                    GenericNavBarItemDataV1::class.java, CookbookTextDataV2::class.java, List::class.java,
                    CookbookTextDataV2::class.java, CookbookBadgeDataV3::class.java,
                    GenericIconDataV2::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor parameter list: the eight
            // properties, then mask0, then the marker. In the 0xfffffff9 example, bits 3 to 7
            // remain set, so tappedActions through viewedActions take their declared null
            // defaults.
            return localConstructor.newInstance(
                    style ?: throw Util.missingProperty("style", "style", reader),
                    itemRight,
                    subtitle,
                    tappedActions,
                    title,
                    titleTrailingBadge,
                    titleTrailingIcon,
                    viewedActions,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: GenericHeaderNavBarDataV2?) {
        // Writing a null top-level value is refused with an exception instead of emitting JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in the same order as the options
        // list.
        writer.beginObject()
        writer.name("style")
        styleEnumAdapter.toJson(writer, value.style)
        writer.name("item_right")
        nullableGenericNavBarItemDataV1Adapter.toJson(writer, value.itemRight)
        writer.name("subtitle")
        nullableCookbookTextDataV2Adapter.toJson(writer, value.subtitle)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("title")
        nullableCookbookTextDataV2Adapter.toJson(writer, value.title)
        writer.name("title_trailing_badge")
        nullableCookbookBadgeDataV3Adapter.toJson(writer, value.titleTrailingBadge)
        writer.name("title_trailing_icon")
        nullableGenericIconDataV2Adapter.toJson(writer, value.titleTrailingIcon)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 equals the length of the built string: 21 for the prefix, 25 for the class name and 1
        // for the parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("GenericHeaderNavBarDataV2")
            append(')')
        }
    }

    /**
     * Reordering this list requires renumbering the when branches and the mask bits in fromJson,
     * because the indices follow its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "item_right", "subtitle",
            "tapped_actions", "title", "title_trailing_badge", "title_trailing_icon",
            "viewed_actions")
    /**
     * This StyleEnum is the one nested in GenericHeaderNavBarDataV2, so it reads the light-content
     * and dark-content names declared there.
     */
    private val styleEnumAdapter: JsonAdapter<StyleEnum> = moshi.adapter(StyleEnum::class.java,
            emptySet(), "style")
    /**
     * Each delegate is requested from moshi once, when the adapter is built. The string argument
     * is the property name used in error messages.
     */
    private val nullableGenericNavBarItemDataV1Adapter: JsonAdapter<GenericNavBarItemDataV1?> =
            moshi.adapter(GenericNavBarItemDataV1::class.java, emptySet(), "itemRight")
    private val nullableCookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2?> =
            moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "subtitle")
    /**
     * tappedActions and viewedActions both use this adapter because their type is the same
     * List<GenericAction>.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                    "tappedActions")
    private val nullableCookbookBadgeDataV3Adapter: JsonAdapter<CookbookBadgeDataV3?> =
            moshi.adapter(CookbookBadgeDataV3::class.java, emptySet(), "titleTrailingBadge")
    private val nullableGenericIconDataV2Adapter: JsonAdapter<GenericIconDataV2?> =
            moshi.adapter(GenericIconDataV2::class.java, emptySet(), "titleTrailingIcon")

    /**
     * Caches the defaults constructor from the first call that needs it. Being Volatile, a stored
     * reference is seen by other threads, though simultaneous first calls can each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<GenericHeaderNavBarDataV2>? = null
}
