/*
 * Converts GenericTipDataV1 objects to and from JSON objects with seven snake_case keys, handing
 * each value to a nested Moshi adapter built once in the constructor. fromJson accepts keys in any
 * order, drops unknown ones and records in a bitmask which of the four optional fields appeared.
 * When all four appeared it calls the constructor directly; otherwise it calls the synthetic
 * defaults constructor by reflection and caches that constructor in a volatile field.
 * background_color, subtitle and title must be present and non-null, or reading fails. toJson
 * writes all seven keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class GenericTipDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTipDataV1>() {
    /**
     * Each key's position here is the index selectName returns, so the when branches in fromJson
     * rely on this order; changing one without the other would read values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background_color",
            "subtitle", "title", "icon_left", "tapped_actions", "text_link", "viewed_actions")

    private val cookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1> =
            moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "backgroundColor")

    /**
     * One adapter serves both subtitle and title; the name passed is only what Moshi reports about
     * this lookup.
     */
    private val genericTextDataV1Adapter: JsonAdapter<GenericTextDataV1> =
            moshi.adapter(GenericTextDataV1::class.java, emptySet(), "subtitle")

    private val nullableCookbookIllustratedIconDataV1Adapter:
            JsonAdapter<CookbookIllustratedIconDataV1?> =
            moshi.adapter(CookbookIllustratedIconDataV1::class.java, emptySet(), "iconLeft")

    /**
     * A single List<GenericAction> adapter reads and writes both tapped_actions and
     * viewed_actions.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    private val nullableGenericTextLinkDataV1Adapter: JsonAdapter<GenericTextLinkDataV1?> =
            moshi.adapter(GenericTextLinkDataV1::class.java, emptySet(), "textLink")

    @Volatile
    private var constructorRef: Constructor<GenericTipDataV1>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GenericTipDataV1").append(')') }

    /**
     * A repeated key overwrites the earlier value, and its mask bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): GenericTipDataV1 {
        var backgroundColor: CookbookColorDataV1? = null
        var subtitle: GenericTextDataV1? = null
        var title: GenericTextDataV1? = null
        var iconLeft: CookbookIllustratedIconDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var textLink: GenericTextLinkDataV1? = null
        var viewedActions: List<GenericAction>? = null
        // All bits start set; bit n stands for constructor parameter n and is cleared when that
        // optional field is read, even as JSON null. Required fields never change the mask.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once with unexpectedNull, while an absent key is
                    // caught after the loop with missingProperty.
                    backgroundColor = cookbookColorDataV1Adapter.fromJson(reader)
                    if (backgroundColor == null) {
                        throw unexpectedNull("backgroundColor", "background_color", reader)
                    }
                }
                1 -> {
                    subtitle = genericTextDataV1Adapter.fromJson(reader) ?: throw
                            unexpectedNull("subtitle", "subtitle", reader)
                }
                2 -> {
                    title = genericTextDataV1Adapter.fromJson(reader) ?: throw
                            unexpectedNull("title", "title", reader)
                }
                3 -> {
                    iconLeft = nullableCookbookIllustratedIconDataV1Adapter.fromJson(reader)
                    // Clears bit 3 (iconLeft); the next branches clear bits 4, 5 and 6.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    textLink = nullableGenericTextLinkDataV1Adapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff87 is -1 with bits 3 to 6 cleared, so this holds only if all four optional keys
        // appeared. Example: with icon_left missing, bit 3 stays set, mask is 0xffffff8f, and the
        // reflective path runs so iconLeft takes its declared default.
        if (mask == 0xffffff87.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenericTipDataV1(
                backgroundColor = backgroundColor ?: throw missingProperty("backgroundColor",
                        "background_color", reader),
                subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                iconLeft = iconLeft,
                tappedActions = tappedActions,
                textLink = textLink,
                viewedActions = viewedActions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericTipDataV1> =
                    this.constructorRef ?: GenericTipDataV1::class.java.getDeclaredConstructor(
                    CookbookColorDataV1::class.java, GenericTextDataV1::class.java,
                    GenericTextDataV1::class.java, CookbookIllustratedIconDataV1::class.java,
                    List::class.java, GenericTextLinkDataV1::class.java, List::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask follows the seven values so that each set bit makes the constructor
            // substitute that parameter's default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                backgroundColor ?: throw missingProperty("backgroundColor", "background_color", reader),
                subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                title ?: throw missingProperty("title", "title", reader),
                iconLeft,
                tappedActions,
                textLink,
                viewedActions,
                mask,
                null
            )
        }
    }

    /**
     * Nullable values go to their adapters unchanged, so how a null is written depends on those
     * adapters and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: GenericTipDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_color")
        cookbookColorDataV1Adapter.toJson(writer, value_.backgroundColor)
        writer.name("subtitle")
        genericTextDataV1Adapter.toJson(writer, value_.subtitle)
        writer.name("title")
        genericTextDataV1Adapter.toJson(writer, value_.title)
        writer.name("icon_left")
        nullableCookbookIllustratedIconDataV1Adapter.toJson(writer, value_.iconLeft)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("text_link")
        nullableGenericTextLinkDataV1Adapter.toJson(writer, value_.textLink)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
