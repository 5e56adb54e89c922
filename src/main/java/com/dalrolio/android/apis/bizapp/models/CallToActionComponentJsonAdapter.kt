/*
 * Converts CallToActionComponent to and from a JSON object with nine snake_case keys, handing each
 * value to a Moshi adapter obtained once in the constructor. fromJson gathers values into locals
 * and clears one bit of an Int mask for each optional key it sees. It then uses the plain
 * constructor when every optional key appeared, or else a default-argument constructor found by
 * reflection that fills the absent ones from the class's defaults. That constructor is looked up
 * once and cached in constructorRef, and toJson writes all nine keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class CallToActionComponentJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionComponent>() {

    /**
     * The order here fixes the index selectName returns, so action_text is 0 and title_color is 8;
     * reordering means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action_text",
        "icon",
        "action_link",
        "action_link_action",
        "action_text_color",
        "icon_tint_color",
        "info_html_string",
        "title",
        "title_color"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionText")

    private val userInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon> =
        moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionLink")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
        moshi.adapter(BizActionModel::class.java, emptySet(), "actionLinkAction")

    /**
     * This one color adapter serves all four color properties, just as nullableStringAdapter
     * serves action link, info HTML and title.
     */
    private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?> =
        moshi.adapter(UserInterfaceColor::class.java, emptySet(), "actionTextColor")

    @Volatile
    private var constructorRef: Constructor<CallToActionComponent>? = null

    override fun fromJson(reader: JsonReader): CallToActionComponent {
        var actionText: String? = null
        var icon: UserInterfaceIcon? = null
        var actionLink: String? = null
        var actionLinkAction: BizActionModel? = null
        var actionTextColor: UserInterfaceColor? = null
        var iconTintColor: UserInterfaceColor? = null
        var infoHtmlString: String? = null
        var title: String? = null
        var titleColor: UserInterfaceColor? = null
        // All bits start set, and each optional key read clears its bit, from bit 2 for
        // action_link to bit 8 for title_color; bits 0 and 1 stay set because the two required
        // properties take no defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key selectName does not know (-1) is dropped together with its whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once with unexpectedNull, while an absent key fails
                    // later with missingProperty; a repeated key just overwrites the earlier
                    // value.
                    actionText = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("actionText", "action_text", reader)
                }
                1 -> {
                    icon = userInterfaceIconAdapter.fromJson(reader)
                        ?: throw unexpectedNull("icon", "icon", reader)
                }
                2 -> {
                    // An explicit null still clears the bit, so it overrides the class default
                    // instead of falling back to it.
                    actionLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    actionLinkAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    actionTextColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    iconTintColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    infoHtmlString = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    titleColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE03 is the mask with bits 2 to 8 all cleared, meaning every optional key
        // appeared. Example: an object with only action_text, icon and title leaves mask at
        // 0xFFFFFF7F, so the else branch runs.
        if (mask == 0xFFFFFE03.toInt()) {
            return CallToActionComponent(
                actionText = actionText ?: throw missingProperty("actionText", "action_text", reader),
                icon = icon ?: throw missingProperty("icon", "icon", reader),
                actionLink = actionLink,
                actionLinkAction = actionLinkAction,
                actionTextColor = actionTextColor,
                iconTintColor = iconTintColor,
                infoHtmlString = infoHtmlString,
                title = title,
                titleColor = titleColor
            )
        } else {
            // The types must match the constructor's parameters in order, followed by the int mask
            // and the marker type; set mask bits tell it which optional parameters get their
            // defaults.
            val constructor = constructorRef ?: CallToActionComponent::class.java.getDeclaredConstructor(
                String::class.java,
                UserInterfaceIcon::class.java,
                String::class.java,
                BizActionModel::class.java,
                UserInterfaceColor::class.java,
                UserInterfaceColor::class.java,
                String::class.java,
                String::class.java,
                UserInterfaceColor::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The required values are checked before the call, so a missing action_text or icon
            // throws missingProperty on either path; the trailing null fills the marker slot.
            val instance = constructor.newInstance(
                actionText ?: throw missingProperty("actionText", "action_text", reader),
                icon ?: throw missingProperty("icon", "icon", reader),
                actionLink,
                actionLinkAction,
                actionTextColor,
                iconTintColor,
                infoHtmlString,
                title,
                titleColor,
                mask,
                null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: CallToActionComponent?) {
        if (value_ == null) {
            // Null input is refused rather than written as JSON null; wrapping with nullSafe
            // handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_text")
        stringAdapter.toJson(writer, value_.actionText)
        writer.name("icon")
        userInterfaceIconAdapter.toJson(writer, value_.icon)
        writer.name("action_link")
        // Null values go to the writer as nulls, so whether the key appears in the output depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.actionLink)
        writer.name("action_link_action")
        nullableBizActionModelAdapter.toJson(writer, value_.actionLinkAction)
        writer.name("action_text_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.actionTextColor)
        writer.name("icon_tint_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.iconTintColor)
        writer.name("info_html_string")
        nullableStringAdapter.toJson(writer, value_.infoHtmlString)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("title_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.titleColor)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("CallToActionComponent")
        append(')')
    }
}
