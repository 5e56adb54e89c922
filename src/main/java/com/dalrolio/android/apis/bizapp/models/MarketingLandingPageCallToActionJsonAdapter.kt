/*
 * Reads and writes MarketingLandingPageCallToAction as a JSON object whose members action and text
 * are both required strings. fromJson matches each name against a prebuilt options table and
 * passes its value to one shared String adapter. It checks that both values are present only after
 * the object closes. toJson writes action and then text.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR [MarketingLandingPageCallToAction]
 */
class MarketingLandingPageCallToActionJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingLandingPageCallToAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "text")
    /**
     * Reused for text as well as action, since both members are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")


    override fun fromJson(reader: JsonReader): MarketingLandingPageCallToAction {
        var actionValue: String? = null
        var textValue: String? = null
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit JSON null throws at once, while an absent member is caught
                        // after endObject; a repeated key overwrites the earlier value.
                        actionValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    }
                    1 -> {
                        textValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    }
                    -1 -> {
                        // Unknown members are consumed, name and value, so reading resumes at the
                        // next member.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        val action = actionValue ?: throw Util.missingProperty("action", "action", reader)
        val text = textValue ?: throw Util.missingProperty("text", "text", reader)
        return MarketingLandingPageCallToAction(action, text)
    }

    /**
     * A null value throws instead of producing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MarketingLandingPageCallToAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * Capacity 54 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(MarketingLandingPageCallToAction)") }
}
