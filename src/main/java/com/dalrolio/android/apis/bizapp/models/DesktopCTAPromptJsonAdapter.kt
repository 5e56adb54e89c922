/*
 * Maps DesktopCTAPrompt to and from a JSON object of five string fields, all sharing a single
 * String adapter fetched from Moshi once. fromJson reads names in any order and assigns each
 * matched value to its local by the index selectName returns. It rejects explicit nulls and skips
 * unrecognised names. Once the object closes, every local must be non-null, or construction stops
 * with a missing-property error. toJson emits the five names in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class DesktopCTAPromptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DesktopCTAPrompt>() {
    /**
     * Option indexes 0 to 4 follow this list and drive the when branches in fromJson, so
     * reordering here without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_label",
        "action_placeholder", "action_text", "action_text_placeholder", "action_type")

    /**
     * One adapter instance serves all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "actionLabel")

    public override fun fromJson(reader: JsonReader): DesktopCTAPrompt {
        var actionLabel: String? = null
        var actionPlaceholder: String? = null
        var actionText: String? = null
        var actionTextPlaceholder: String? = null
        var actionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice keeps its later value.
            when (reader.selectName(options)) {
                0 -> {
                    actionLabel = stringAdapter.fromJson(reader)
                    if (actionLabel == null) throw Util.unexpectedNull("actionLabel",
                            "action_label", reader)
                }
                1 -> {
                    actionPlaceholder = stringAdapter.fromJson(reader)
                    if (actionPlaceholder == null) throw Util.unexpectedNull("actionPlaceholder",
                            "action_placeholder", reader)
                }
                2 -> {
                    actionText = stringAdapter.fromJson(reader)
                    if (actionText == null) throw Util.unexpectedNull("actionText", "action_text",
                            reader)
                }
                // actionTextPlaceholder is separate from actionPlaceholder, and each has its own
                // option index, 3 and 1.
                3 -> {
                    actionTextPlaceholder = stringAdapter.fromJson(reader)
                    if (actionTextPlaceholder == null) throw Util.unexpectedNull("actionTextPlaceholder",
                            "action_text_placeholder", reader)
                }
                4 -> {
                    actionType = stringAdapter.fromJson(reader)
                    if (actionType == null) throw Util.unexpectedNull("actionType", "action_type",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown value entirely, nested structures included, so extra
                    // fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only action_label and action_text gets through the loop, then
        // throws at actionPlaceholder, the first missing field checked.
        return DesktopCTAPrompt(
                actionLabel = actionLabel ?: throw Util.missingProperty("actionLabel",
                        "action_label", reader),
                actionPlaceholder = actionPlaceholder ?: throw Util.missingProperty("actionPlaceholder",
                        "action_placeholder", reader),
                actionText = actionText ?: throw Util.missingProperty("actionText", "action_text",
                        reader),
                actionTextPlaceholder = actionTextPlaceholder ?: throw Util.missingProperty("actionTextPlaceholder",
                        "action_text_placeholder", reader),
                actionType = actionType ?: throw Util.missingProperty("actionType", "action_type",
                        reader)
        )
    }

    /**
     * A null value is refused outright; callers needing JSON null should wrap this adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: DesktopCTAPrompt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_label")
        stringAdapter.toJson(writer, value.actionLabel)
        writer.name("action_placeholder")
        stringAdapter.toJson(writer, value.actionPlaceholder)
        writer.name("action_text")
        stringAdapter.toJson(writer, value.actionText)
        writer.name("action_text_placeholder")
        stringAdapter.toJson(writer, value.actionTextPlaceholder)
        writer.name("action_type")
        stringAdapter.toJson(writer, value.actionType)
        writer.endObject()
    }

    /**
     * The result is GeneratedJsonAdapter(DesktopCTAPrompt), and 38 is the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("DesktopCTAPrompt")
        append(')')
    }
}
