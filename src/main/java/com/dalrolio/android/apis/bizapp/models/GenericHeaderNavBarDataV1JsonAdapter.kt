/*
 * Converts GenericHeaderNavBarDataV1 to and from JSON objects with Moshi. fromJson matches each
 * key against the options table and hands the value to a delegate adapter built once in the
 * constructor. It records in mask0 which optional properties appeared, and that mask then picks
 * between the primary constructor and a reflected defaults constructor cached in constructorRef.
 * toJson writes all eight properties in a fixed order using the same delegates. The order of the
 * options table must match the when branches and the bit positions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.GenericHeaderNavBarDataV1.StyleEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A Moshi JSON adapter implementation for [GenericHeaderNavBarDataV1].
 *
 */
class GenericHeaderNavBarDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericHeaderNavBarDataV1>() {
    /**
     * Reads one JSON object in which style is required and the other seven properties fall back to
     * defaults when absent. A repeated key overwrites the earlier value. An optional key given as
     * JSON null still clears its bit, so the constructor receives that null instead of the
     * property's default.
     */
    public override fun fromJson(reader: JsonReader): GenericHeaderNavBarDataV1 {
        var style: StyleEnum? = null
        var iconRight: GenericIconDataV1? = null
        var subtitle: CookbookTextDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var title: CookbookTextDataV1? = null
        var titleTrailingBadge: CookbookBadgeDataV1? = null
        var titleTrailingIcon: GenericIconDataV1? = null
        var viewedActions: List<GenericAction>? = null
        // Each optional property that was read clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, so branch numbers and
            // mask bit positions follow that list order. It returns -1 when no name matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // style has no mask bit. An explicit JSON null fails here, while a missing key is
                // only caught at construction time by missingProperty.
                0 -> style = styleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "style", reader)
                1 -> {
                    iconRight = nullableGenericIconDataV1Adapter.fromJson(reader)
                    // Bit 1 pairs with iconRight, and each later branch clears the bit equal to
                    // its own index.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    subtitle = nullableCookbookTextDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    title = nullableCookbookTextDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    titleTrailingBadge = nullableCookbookBadgeDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    titleTrailingIcon = nullableGenericIconDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 7 from -1 leaves bit 0 and the upper 24 bits set, which gives
        // 0xffffff01. For example, an object with only style and title clears just bit 4, leaving
        // 0xffffffef, so the else branch runs.
        if (mask0 == 0xffffff01.toInt()) {
            // Every optional property was present, so the primary constructor is enough.
            return GenericHeaderNavBarDataV1(style = style ?: throw Util.missingProperty("style", "style",
                    reader), iconRight = iconRight, subtitle = subtitle, tappedActions = tappedActions,
                    title = title, titleTrailingBadge = titleTrailingBadge, titleTrailingIcon =
            titleTrailingIcon, viewedActions = viewedActions)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<GenericHeaderNavBarDataV1> = this.constructorRef
                    ?: GenericHeaderNavBarDataV1::class.java.getDeclaredConstructor(StyleEnum::class.java,
                    GenericIconDataV1::class.java, CookbookTextDataV1::class.java, List::class.java,
                    CookbookTextDataV1::class.java, CookbookBadgeDataV1::class.java,
                    GenericIconDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor is looked up by reflection only while constructorRef is empty, and
            // is reused after that. mask0 goes in as the ninth argument, and each bit still set
            // tells the constructor to use that parameter's default instead of the passed null.
            return localConstructor.newInstance(
                    style ?: throw Util.missingProperty("style", "style", reader),
                    iconRight,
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

    public override fun toJson(writer: JsonWriter, value: GenericHeaderNavBarDataV1?) {
        // Null is rejected here, so this adapter cannot write a top-level JSON null on its own.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written in a fixed order, including the nullable ones. Shared
        // delegates mean that subtitle and title, iconRight and titleTrailingIcon, and the two
        // action lists each go through one adapter.
        writer.beginObject()
        writer.name("style")
        styleEnumAdapter.toJson(writer, value.style)
        writer.name("icon_right")
        nullableGenericIconDataV1Adapter.toJson(writer, value.iconRight)
        writer.name("subtitle")
        nullableCookbookTextDataV1Adapter.toJson(writer, value.subtitle)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("title")
        nullableCookbookTextDataV1Adapter.toJson(writer, value.title)
        writer.name("title_trailing_badge")
        nullableCookbookBadgeDataV1Adapter.toJson(writer, value.titleTrailingBadge)
        writer.name("title_trailing_icon")
        nullableGenericIconDataV1Adapter.toJson(writer, value.titleTrailingIcon)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 47 is the exact length of the result: 21 characters of prefix, 25 for
        // the class name and 1 for the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("GenericHeaderNavBarDataV1")
            append(')')
        }
    }

    /**
     * These names are the JSON keys, not the Kotlin property names, and their order sets the
     * indices that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "icon_right", "subtitle",
            "tapped_actions", "title", "title_trailing_badge", "title_trailing_icon",
            "viewed_actions")
    /**
     * Delegates are resolved from moshi once per adapter instance. The last argument only names
     * the property in lookup error messages.
     */
    private val styleEnumAdapter: JsonAdapter<StyleEnum> = moshi.adapter(StyleEnum::class.java,
            emptySet(), "style")
    private val nullableGenericIconDataV1Adapter: JsonAdapter<GenericIconDataV1?> =
            moshi.adapter(GenericIconDataV1::class.java, emptySet(), "iconRight")
    private val nullableCookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1?> =
            moshi.adapter(CookbookTextDataV1::class.java, emptySet(), "subtitle")
    /**
     * One list adapter serves both tappedActions and viewedActions because they share the
     * List<GenericAction> type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                    "tappedActions")
    private val nullableCookbookBadgeDataV1Adapter: JsonAdapter<CookbookBadgeDataV1?> =
            moshi.adapter(CookbookBadgeDataV1::class.java, emptySet(), "titleTrailingBadge")

    /**
     * Holds the reflected defaults constructor after its first use. Being Volatile, a stored value
     * is visible to other threads, but concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenericHeaderNavBarDataV1>? = null
}
