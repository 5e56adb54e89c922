/*
 * Converts between JSON objects and UserInterfaceInfoModal with Moshi, mapping snake_case keys to
 * the model's properties. fromJson walks the object once and matches each key to an index in
 * options. It stores the values in locals and clears one mask bit for each optional key it meets.
 * After the object ends, the mask decides between the primary constructor and a reflectively found
 * defaults constructor, which is cached in constructorRef. toJson writes all thirteen properties
 * back under the same keys, reusing the per-type adapters built once at construction.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInterfaceInfoModalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceInfoModal>() {
    /**
     * Each name's position here is the number selectName returns, so the when branches 0 to 12
     * depend on this order, and inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button_text",
        "id", "text", "text_html_string", "title", "button_link", "button_link_action", "image",
        "max_num_views", "secondary_button_link", "secondary_button_link_action",
        "secondary_button_text", "viewed_action")

    /**
     * Shared by the five required string keys; a JSON null read through it comes back as null,
     * which each caller turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "buttonText")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "buttonLink")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
            moshi.adapter(BizActionModel::class.java, emptySet(), "buttonLinkAction")

    private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?> =
            moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "image")

    /**
     * javaObjectType asks for the boxed Integer adapter so a JSON null reads as a null Int; the
     * reflective lookup below lists Integer for the same slot.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "maxNumViews")

    /**
     * Filled by the first read that needs the defaults constructor and reused afterwards; Volatile
     * makes the stored reference visible across threads, and racing first reads each just look up
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserInterfaceInfoModal>? = null

    override fun fromJson(reader: JsonReader): UserInterfaceInfoModal {
        reader.beginObject()
        var buttonText: String? = null
        var id: String? = null
        var text: String? = null
        var textHtmlString: String? = null
        var title: String? = null
        var buttonLink: String? = null
        var buttonLinkAction: BizActionModel? = null
        var image: UserInterfaceIcon? = null
        var maxNumViews: Int? = null
        var secondaryButtonLink: String? = null
        var secondaryButtonLinkAction: BizActionModel? = null
        var secondaryButtonText: String? = null
        var viewedAction: BizActionModel? = null
        // Starts with every bit set; branch n for an optional key clears bit n, so after the loop
        // a set bit among 5 to 12 means that key never appeared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1, so the key is not in options; it is dropped with its
                    // value, and extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null fails at once with unexpectedNull; a key that
                    // is absent altogether is reported only after the loop, by missingProperty.
                    buttonText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonText", "button_text",
                        reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                3 -> {
                    textHtmlString = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("textHtmlString", "text_html_string", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }
                5 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the model as null instead of the constructor's default.
                    buttonLink = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    buttonLinkAction = nullableBizActionModelAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    image = nullableUserInterfaceIconAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    maxNumViews = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    secondaryButtonLink = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    secondaryButtonLinkAction = nullableBizActionModelAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 10).inv()
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    secondaryButtonText = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 11).inv()
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    viewedAction = nullableBizActionModelAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 12).inv()
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe01f has only bits 5 to 12 clear, so this matches only when all eight optional
        // keys appeared; an object lacking only image leaves bit 7 set, giving 0xffffe09f, and
        // takes the reflective path.
        return if (mask == 0xffffe01f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            UserInterfaceInfoModal(
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                textHtmlString = textHtmlString ?: throw Util.missingProperty("textHtmlString",
                    "text_html_string", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                buttonLink = buttonLink,
                buttonLinkAction = buttonLinkAction,
                image = image,
                maxNumViews = maxNumViews,
                secondaryButtonLink = secondaryButtonLink,
                secondaryButtonLinkAction = secondaryButtonLinkAction,
                secondaryButtonText = secondaryButtonText,
                viewedAction = viewedAction
            )
        } else {
            // Looks up the Kotlin defaults constructor: the thirteen property types in the model's
            // parameter order, then an Int mask and the marker type; any mismatch in this list
            // makes the lookup throw on first use.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInterfaceInfoModal> = this.constructorRef
                    ?: UserInterfaceInfoModal::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, BizActionModel::class.java,
                    UserInterfaceIcon::class.java,
                    Integer::class.java, String::class.java,
                    BizActionModel::class.java, String::class.java,
                    BizActionModel::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask goes in unchanged so each still-set bit makes the constructor use that
            // parameter's default, and null fills the marker slot; required values are still
            // checked first.
            @Suppress("UNCHECKED_CAST")
            localConstructor.newInstance(
                buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                textHtmlString ?: throw Util.missingProperty("textHtmlString", "text_html_string", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                buttonLink,
                buttonLinkAction,
                image,
                maxNumViews,
                secondaryButtonLink,
                secondaryButtonLinkAction,
                secondaryButtonText,
                viewedAction,
                mask,
                null
            )
        }
    }

    /**
     * A null model throws, so callers that may hold null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, uiModel: UserInterfaceInfoModal?) {
        uiModel ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("button_text")
        stringAdapter.toJson(writer, uiModel.buttonText)
        writer.name("id")
        stringAdapter.toJson(writer, uiModel.id)
        writer.name("text")
        stringAdapter.toJson(writer, uiModel.text)
        writer.name("text_html_string")
        stringAdapter.toJson(writer, uiModel.textHtmlString)
        writer.name("title")
        stringAdapter.toJson(writer, uiModel.title)
        writer.name("button_link")
        nullableStringAdapter.toJson(writer, uiModel.buttonLink)
        writer.name("button_link_action")
        nullableBizActionModelAdapter.toJson(writer, uiModel.buttonLinkAction)
        writer.name("image")
        nullableUserInterfaceIconAdapter.toJson(writer, uiModel.image)
        writer.name("max_num_views")
        nullableIntAdapter.toJson(writer, uiModel.maxNumViews)
        writer.name("secondary_button_link")
        nullableStringAdapter.toJson(writer, uiModel.secondaryButtonLink)
        writer.name("secondary_button_link_action")
        nullableBizActionModelAdapter.toJson(writer, uiModel.secondaryButtonLinkAction)
        writer.name("secondary_button_text")
        nullableStringAdapter.toJson(writer, uiModel.secondaryButtonText)
        writer.name("viewed_action")
        nullableBizActionModelAdapter.toJson(writer, uiModel.viewedAction)
        writer.endObject()
    }

    /**
     * 44 is only the builder's starting capacity; the result is
     * GeneratedJsonAdapter(UserInterfaceInfoModal).
     */
    override fun toString(): String {
        return StringBuilder(44)
                .append("GeneratedJsonAdapter(").append("UserInterfaceInfoModal").append(')')
                .toString()
    }
}
