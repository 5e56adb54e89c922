/*
 * Converts IllustrationCard to and from a JSON object with Moshi. Four sub-adapters are fetched
 * once at construction and shared: the nullable String adapter serves both action_text and
 * action_url, and the nullable BizAction adapter serves both tapped_action and viewed_action.
 * fromJson accepts keys in any order and skips unknown ones, then checks icon and text only after
 * the object closes. toJson writes all six keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IllustrationCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IllustrationCard>() {

    /**
     * Positions 0 to 5 here are the indices that selectName returns, so this list and the when
     * branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text", "action_text",
        "action_url", "tapped_action", "viewed_action")

    private val userInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon> =
        moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "actionText")

    /**
     * This adapter is looked up under tappedAction but is reused for viewedAction, since both
     * fields have the same type.
     */
    private val nullableBizActionAdapter: JsonAdapter<BizAction?> =
        moshi.adapter(BizAction::class.java, emptySet(), "tappedAction")

    override fun toString(): String = "GeneratedJsonAdapter(IllustrationCard)"

    override fun fromJson(reader: JsonReader): IllustrationCard {
        var icon: UserInterfaceIcon? = null
        var text: String? = null
        var actionText: String? = null
        var actionUrl: String? = null
        var tappedAction: BizAction? = null
        var viewedAction: BizAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"text":"Hi","icon":{...}} reads text at index 1, then icon at index 0,
            // and leaves the four optional fields null. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> icon = userInterfaceIconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                    "icon", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                2 -> actionText = nullableStringAdapter.fromJson(reader)
                3 -> actionUrl = nullableStringAdapter.fromJson(reader)
                4 -> tappedAction = nullableBizActionAdapter.fromJson(reader)
                5 -> viewedAction = nullableBizActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only after endObject, so a missing icon or text is reported once the
        // entire object has been consumed. Icon is checked before text.
        return IllustrationCard(
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                actionText = actionText,
                actionUrl = actionUrl,
                tappedAction = tappedAction,
                viewedAction = viewedAction
        )
    }

    override fun toJson(writer: JsonWriter, value: IllustrationCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        userInterfaceIconAdapter.toJson(writer, value.icon)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("action_text")
        nullableStringAdapter.toJson(writer, value.actionText)
        writer.name("action_url")
        nullableStringAdapter.toJson(writer, value.actionUrl)
        writer.name("tapped_action")
        nullableBizActionAdapter.toJson(writer, value.tappedAction)
        writer.name("viewed_action")
        nullableBizActionAdapter.toJson(writer, value.viewedAction)
        writer.endObject()
    }
}
