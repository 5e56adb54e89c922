/*
 * Converts GenericTipDataV3 to and from JSON with Moshi by handing each field to an adapter for
 * its type, each built once from the Moshi passed in. fromJson reads keys in any order into locals
 * and skips unknown keys. It also records in a bit mask which defaulted fields were present. If
 * all seven were present it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor through a cached reflective lookup, so absent fields get their declared
 * defaults. toJson writes every key in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericTipDataV3JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTipDataV3>() {
    /**
     * selectName returns indexes into this list, so the order must match the when branches in
     * fromJson. For the seven defaulted fields, index n is also the mask bit that branch clears;
     * for example, index 3 (icon_left) clears bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background_color",
            "padding", "title", "icon_left", "illustrated_icon_left", "subtitle",
            "tapped_actions", "text_link", "title_trailing_icon", "viewed_actions")

    private val cookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1> =
            moshi.adapter<CookbookColorDataV1>(CookbookColorDataV1::class.java, emptySet(),
            "backgroundColor")

    private val paddingDataV1Adapter: JsonAdapter<PaddingDataV1> =
            moshi.adapter<PaddingDataV1>(PaddingDataV1::class.java, emptySet(), "padding")

    /**
     * Serves only title, and fromJson rejects a null result from it; subtitle uses its own
     * nullable adapter of the same class.
     */
    private val genericTextDataV1Adapter: JsonAdapter<GenericTextDataV1> =
            moshi.adapter<GenericTextDataV1>(GenericTextDataV1::class.java, emptySet(), "title")

    private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
            moshi.adapter<CookbookIconDataV1?>(CookbookIconDataV1::class.java, emptySet(),
            "iconLeft")

    private val nullableCookbookIllustratedIconDataV1Adapter:
            JsonAdapter<CookbookIllustratedIconDataV1?> =
            moshi.adapter<CookbookIllustratedIconDataV1?>(CookbookIllustratedIconDataV1::class.java,
            emptySet(), "illustratedIconLeft")

    private val nullableGenericTextDataV1Adapter: JsonAdapter<GenericTextDataV1?> =
            moshi.adapter<GenericTextDataV1?>(GenericTextDataV1::class.java, emptySet(), "subtitle")

    /**
     * One adapter serves both tapped_actions and viewed_actions, since both are
     * List<GenericAction>.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter<List<GenericAction>?>(Types.newParameterizedType(List::class.java,
            GenericAction::class.java), emptySet(), "tappedActions")

    private val nullableGenericTextLinkDataV1Adapter: JsonAdapter<GenericTextLinkDataV1?> =
            moshi.adapter<GenericTextLinkDataV1?>(GenericTextLinkDataV1::class.java, emptySet(),
            "textLink")

    private val nullableGenericIconDataV1Adapter: JsonAdapter<GenericIconDataV1?> =
            moshi.adapter<GenericIconDataV1?>(GenericIconDataV1::class.java, emptySet(),
            "titleTrailingIcon")

    @Volatile
    private var constructorRef: Constructor<GenericTipDataV3>? = null

    override fun fromJson(reader: JsonReader): GenericTipDataV3? {
        // All locals start null, and the three required ones are checked only after the object
        // ends, so an absent key is reported as missing rather than during the read.
        var backgroundColor: CookbookColorDataV1? = null
        var padding: PaddingDataV1? = null
        var title: GenericTextDataV1? = null
        var iconLeft: CookbookIconDataV1? = null
        var illustratedIconLeft: CookbookIllustratedIconDataV1? = null
        var subtitle: GenericTextDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var textLink: GenericTextLinkDataV1? = null
        var titleTrailingIcon: GenericIconDataV1? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are consumed together with
                    // their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails at once with
                    // unexpectedNull. A repeated key simply overwrites the earlier value.
                    backgroundColor = cookbookColorDataV1Adapter.fromJson(reader)
                    if (backgroundColor == null) {
                        throw Util.unexpectedNull("backgroundColor", "background_color", reader)
                    }
                }
                1 -> {
                    padding = paddingDataV1Adapter.fromJson(reader)
                    if (padding == null) {
                        throw Util.unexpectedNull("padding", "padding", reader)
                    }
                }
                2 -> {
                    title = genericTextDataV1Adapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    iconLeft = nullableCookbookIconDataV1Adapter.fromJson(reader)
                    // Clears bit 3. The bit is cleared even when the JSON value is null, and the
                    // object comes out the same either way, since null is also the default.
                    // Starting from -1, reading only icon_left leaves mask0 at 0xFFFFFFF7.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    illustratedIconLeft = nullableCookbookIllustratedIconDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    subtitle = nullableGenericTextDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    textLink = nullableGenericTextLinkDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    titleTrailingIcon = nullableGenericIconDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // viewed_actions clears bit 9, the highest defaulted index. Bits 0 to 2 are
                    // never cleared because the required fields have no defaults.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC07 has bits 3 to 9 cleared and all other bits set, so equality means all seven
        // defaulted keys appeared. With only icon_left seen, mask0 is 0xFFFFFFF7 and the
        // reflective branch runs instead.
        if (mask0 == 0xFFFFFC07.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (backgroundColor == null) {
                // Here a required key that never appeared is reported as missing; a key that was
                // present with a null value already failed in the read loop.
                throw Util.missingProperty("backgroundColor", "background_color", reader)
            }
            if (padding == null) {
                throw Util.missingProperty("padding", "padding", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            return GenericTipDataV3(backgroundColor, padding, title, iconLeft, illustratedIconLeft,
                    subtitle, tappedActions, textLink, titleTrailingIcon, viewedActions)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericTipDataV3> = constructorRef ?:
                    GenericTipDataV3::class.java.getDeclaredConstructor(
                        CookbookColorDataV1::class.java, PaddingDataV1::class.java,
                        GenericTextDataV1::class.java, CookbookIconDataV1::class.java,
                        CookbookIllustratedIconDataV1::class.java, GenericTextDataV1::class.java,
                        List::class.java, GenericTextLinkDataV1::class.java,
                        GenericIconDataV1::class.java, List::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            if (backgroundColor == null) {
                throw Util.missingProperty("backgroundColor", "background_color", reader)
            }
            if (padding == null) {
                throw Util.missingProperty("padding", "padding", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            // The lookup above matches the synthetic signature: the ten fields, then an int mask,
            // then Moshi's marker type. mask0 fills the int, so Kotlin substitutes the default for
            // every bit still set. null fills the marker slot.
            return localConstructor.newInstance(backgroundColor, padding, title, iconLeft,
                    illustratedIconLeft, subtitle, tappedActions, textLink, titleTrailingIcon,
                    viewedActions, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericTipDataV3?) {
        // A null value is rejected here instead of being written out as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named on each call, optional ones included, and each goes through the same
        // adapter that fromJson uses for that key.
        writer.beginObject()
        writer.name("background_color")
        cookbookColorDataV1Adapter.toJson(writer, value.backgroundColor)
        writer.name("padding")
        paddingDataV1Adapter.toJson(writer, value.padding)
        writer.name("title")
        genericTextDataV1Adapter.toJson(writer, value.title)
        writer.name("icon_left")
        nullableCookbookIconDataV1Adapter.toJson(writer, value.iconLeft)
        writer.name("illustrated_icon_left")
        nullableCookbookIllustratedIconDataV1Adapter.toJson(writer, value.illustratedIconLeft)
        writer.name("subtitle")
        nullableGenericTextDataV1Adapter.toJson(writer, value.subtitle)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("text_link")
        nullableGenericTextLinkDataV1Adapter.toJson(writer, value.textLink)
        writer.name("title_trailing_icon")
        nullableGenericIconDataV1Adapter.toJson(writer, value.titleTrailingIcon)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GenericTipDataV3").append(')')
    }
}
