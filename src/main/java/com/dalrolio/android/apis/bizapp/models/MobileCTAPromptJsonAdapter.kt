/*
 * Reads and writes MobileCTAPrompt as a flat JSON object of six string keys, all handled by a
 * single String adapter obtained from Moshi. fromJson collects the values into nullable locals,
 * skips unknown keys and builds the prompt after endObject. It fails if any key was null or
 * absent. toJson writes the six keys in the same order as the options list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class MobileCTAPromptJsonAdapter(moshi: Moshi) : JsonAdapter<MobileCTAPrompt>() {
    /**
     * selectName returns the position of a matched name here, 0 to 5, and the when branches in
     * fromJson rely on that order; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "action_label",
            "action_placeholder",
            "action_text",
            "action_text_placeholder",
            "action_type",
            "additional_information_placeholder")

    /**
     * Every field is a String, so this one adapter serves all six keys in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "actionLabel")

    override fun toString(): String = "GeneratedJsonAdapter(MobileCTAPrompt)"

    override fun fromJson(reader: JsonReader): MobileCTAPrompt {
        var actionLabel: String? = null
        var actionPlaceholder: String? = null
        var actionText: String? = null
        var actionTextPlaceholder: String? = null
        var actionType: String? = null
        var additionalInformationPlaceholder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each error names both the Kotlin property and the JSON key, for example
            // actionTextPlaceholder and action_text_placeholder. An explicit null fails here at
            // once, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    actionLabel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionLabel", "action_label", reader)
                }
                1 -> {
                    actionPlaceholder = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionPlaceholder", "action_placeholder", reader)
                }
                2 -> {
                    actionText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionText", "action_text", reader)
                }
                3 -> {
                    actionTextPlaceholder = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionTextPlaceholder", "action_text_placeholder", reader)
                }
                4 -> {
                    actionType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionType", "action_type", reader)
                }
                5 -> {
                    additionalInformationPlaceholder = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("additionalInformationPlaceholder", "additional_information_placeholder",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys of any
                    // shape do not disturb later reads.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order, so when several keys are missing, the error
        // reports the first one, checked in the order actionLabel, actionPlaceholder and so on.
        return MobileCTAPrompt(
                actionLabel = actionLabel ?: throw Util.missingProperty("actionLabel", "action_label",
                        reader),
                actionPlaceholder = actionPlaceholder ?: throw
                Util.missingProperty("actionPlaceholder", "action_placeholder", reader),
                actionText = actionText ?: throw Util.missingProperty("actionText", "action_text", reader),
                actionTextPlaceholder = actionTextPlaceholder ?: throw
                Util.missingProperty("actionTextPlaceholder", "action_text_placeholder", reader),
                actionType = actionType ?: throw Util.missingProperty("actionType", "action_type", reader),
                additionalInformationPlaceholder = additionalInformationPlaceholder ?: throw
                Util.missingProperty("additionalInformationPlaceholder", "additional_information_placeholder",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MobileCTAPrompt?) {
        // Throws rather than writing a JSON null; wrap with nullSafe() to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of the options list, and every value is a non-null String,
        // so no JSON nulls are written.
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
        writer.name("additional_information_placeholder")
        stringAdapter.toJson(writer, value.additionalInformationPlaceholder)
        writer.endObject()
    }
}
