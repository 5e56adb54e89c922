/*
 * Converts between JSON objects and GenericTipDataV4 values with Moshi, handing each property to a
 * type-specific adapter obtained once from the Moshi instance when this adapter is built. fromJson
 * matches each JSON name against the options table and stores the value in a local. For every
 * optional property it sees, it clears one bit in mask0, and it requires a non-null title. After
 * the object closes, mask0 decides whether to call the primary constructor or a default-filling
 * constructor found by reflection and cached in constructorRef. toJson writes all eleven
 * properties under the same snake_case names that fromJson accepts.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class GenericTipDataV4JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTipDataV4>() {
    private val nullableCookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2?>
        = moshi.adapter<CookbookColorDataV2?>(CookbookColorDataV2::class.java, emptySet(),
            "backgroundColor")
    /**
     * One adapter instance serves both tapped_actions and viewed_actions, since both properties
     * have the type List<GenericAction>?.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter<List<GenericAction>?>(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")
    private val nullableCookbookIllustratedIconDataV1Adapter: JsonAdapter<CookbookIllustratedIconDataV1?> = moshi.adapter<CookbookIllustratedIconDataV1?>(CookbookIllustratedIconDataV1::class.java, emptySet(), "illustratedIconLeft")
    private val nullableCookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2?> = moshi.adapter<CookbookIconDataV2?>(CookbookIconDataV2::class.java, emptySet(), "iconLeft")
    private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> = moshi.adapter<PaddingDataV1?>(PaddingDataV1::class.java, emptySet(), "padding")
    private val nullableGenericTextLinkDataV2Adapter: JsonAdapter<GenericTextLinkDataV2?> =
            moshi.adapter<GenericTextLinkDataV2?>(GenericTextLinkDataV2::class.java, emptySet(), "textLink")
    /**
     * The index order here is what the when branches in fromJson rely on: position 0 is title, 1
     * is background_color, and so on up to 10 for viewed_actions. Reordering this list without
     * renumbering the branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "background_color", "icon_left", "illustrated_icon_left", "margin", "padding", "subtitle", "tapped_actions", "text_link", "title_trailing_icon", "viewed_actions")
    /**
     * Non-null adapter for the required title; subtitle has the same type but uses the nullable
     * adapter.
     */
    private val genericTextDataV3Adapter: JsonAdapter<GenericTextDataV3> = moshi.adapter<GenericTextDataV3>(GenericTextDataV3::class.java, emptySet(), "title")
    private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> = moshi.adapter<MarginDataV1?>(MarginDataV1::class.java, emptySet(), "margin")
    private val nullableGenericIconDataV2Adapter: JsonAdapter<GenericIconDataV2?> = moshi.adapter<GenericIconDataV2?>(GenericIconDataV2::class.java, emptySet(), "titleTrailingIcon")
    private val nullableGenericTextDataV3Adapter: JsonAdapter<GenericTextDataV3?> = moshi.adapter<GenericTextDataV3?>(GenericTextDataV3::class.java, emptySet(), "subtitle")
    @Volatile
    private var constructorRef: Constructor<GenericTipDataV4>? = null
    override fun toString(): String {
        // Capacity 38 is the exact output length: 21 characters for the prefix, 16 for the class
        // name and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("GenericTipDataV4")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GenericTipDataV4 {
        var title: GenericTextDataV3? = null
        reader.beginObject()
        // All 32 bits start set. Each optional property found clears its own bit, from bit 1 for
        // background_color to bit 10 for viewed_actions, while bit 0 for title is never touched.
        var mask0: Int = -1
        var backgroundColor: CookbookColorDataV2? = null
        var iconLeft: CookbookIconDataV2? = null
        var illustratedIconLeft: CookbookIllustratedIconDataV1? = null
        var margin: MarginDataV1? = null
        var padding: PaddingDataV1? = null
        var subtitle: GenericTextDataV3? = null
        var tappedActions: List<GenericAction>? = null
        var textLink: GenericTextLinkDataV2? = null
        var titleTrailingIcon: GenericIconDataV2? = null
        var viewedActions: List<GenericAction>? = null
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, however deeply
                    // nested, so extra fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for title fails here with unexpectedNull, while an
                    // absent title is caught later by missingProperty. If title appears twice, the
                    // last value wins.
                    title = genericTextDataV3Adapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    // An explicit null still clears the bit below, so the property becomes null
                    // instead of taking the constructor default.
                    backgroundColor = nullableCookbookColorDataV2Adapter.fromJson(reader)
                    // 0xFFFFFFFD clears bit 1, the second constructor parameter; each following
                    // branch clears the next bit (0xFFFFFFFB clears bit 2, and so on).
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    iconLeft = nullableCookbookIconDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    illustratedIconLeft = nullableCookbookIllustratedIconDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    margin = nullableMarginDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    padding = nullablePaddingDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    subtitle = nullableGenericTextDataV3Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    textLink = nullableGenericTextLinkDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    titleTrailingIcon = nullableGenericIconDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xFFFFFBFF clears bit 10, which belongs to the last of the eleven
                    // constructor parameters.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // Every optional property was read: use the primary constructor, otherwise the
        // synthetic one that fills in defaults for the bits still set in mask0.
        if (mask0 == 0xFFFFF801.toInt()) {
            // Reached only when bits 1 to 10 are all clear, leaving 0xFFFFF801. Title is still
            // checked here because it may never have appeared in the input.
            return GenericTipDataV4(title = title ?: throw Util.missingProperty("title", "title", reader),
                backgroundColor = backgroundColor, iconLeft = iconLeft, illustratedIconLeft =
                illustratedIconLeft, margin = margin, padding = padding, subtitle = subtitle,
                tappedActions = tappedActions, textLink = textLink, titleTrailingIcon =
                titleTrailingIcon, viewedActions = viewedActions)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<GenericTipDataV4>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is the eleven property types, followed by the Int mask and the
                // DefaultConstructorMarker that Kotlin appends to a constructor with default
                // parameters.
                localConstructor = GenericTipDataV4::class.java.getDeclaredConstructor(GenericTextDataV3::class.java, CookbookColorDataV2::class.java, CookbookIconDataV2::class.java, CookbookIllustratedIconDataV1::class.java, MarginDataV1::class.java, PaddingDataV1::class.java, GenericTextDataV3::class.java, List::class.java, GenericTextLinkDataV2::class.java, GenericIconDataV2::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Example: input holding only title and margin clears just bit 4, so mask0 is
            // 0xFFFFFFEF. The synthetic constructor then supplies defaults for the nine other
            // optional parameters whose bits are still set. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(title
                ?: throw Util.missingProperty("title", "title", reader), backgroundColor, iconLeft,
                illustratedIconLeft, margin, padding, subtitle, tappedActions, textLink,
                titleTrailingIcon, viewedActions, mask0, null) as GenericTipDataV4
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericTipDataV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options. Null properties go through the nullable
        // adapters as JSON null, which the writer drops unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("title")
        genericTextDataV3Adapter.toJson(writer, value.title)
        writer.name("background_color")
        nullableCookbookColorDataV2Adapter.toJson(writer, value.backgroundColor)
        writer.name("icon_left")
        nullableCookbookIconDataV2Adapter.toJson(writer, value.iconLeft)
        writer.name("illustrated_icon_left")
        nullableCookbookIllustratedIconDataV1Adapter.toJson(writer, value.illustratedIconLeft)
        writer.name("margin")
        nullableMarginDataV1Adapter.toJson(writer, value.margin)
        writer.name("padding")
        nullablePaddingDataV1Adapter.toJson(writer, value.padding)
        writer.name("subtitle")
        nullableGenericTextDataV3Adapter.toJson(writer, value.subtitle)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("text_link")
        nullableGenericTextLinkDataV2Adapter.toJson(writer, value.textLink)
        writer.name("title_trailing_icon")
        nullableGenericIconDataV2Adapter.toJson(writer, value.titleTrailingIcon)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }
}
