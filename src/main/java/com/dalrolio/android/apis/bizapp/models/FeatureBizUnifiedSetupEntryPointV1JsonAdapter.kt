/*
 * Converts FeatureBizUnifiedSetupEntryPointV1 values to and from a JSON object with four
 * snake_case keys, using Moshi's streaming reader and writer. fromJson matches each key against a
 * fixed option table, passes the value to a shared String or Float adapter, holds the results in
 * locals, and builds the object only after the closing brace. toJson writes the same four keys in
 * a fixed order. The adapter treats all four properties as required and non-null in both
 * directions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A [JsonAdapter] for [FeatureBizUnifiedSetupEntryPointV1].
 */
class FeatureBizUnifiedSetupEntryPointV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureBizUnifiedSetupEntryPointV1>() {
    /**
     * selectName returns the index of a key in this list, so its order must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button_text", "entry_point",
            "percent_complete", "title_text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "buttonText")

    /**
     * Uses the primitive float type, so a JSON null for percent_complete comes back as null and is
     * rejected.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
            emptySet(), "percentComplete")

    /**
     * The capacity is the exact output length: 21 characters of prefix, 34 for the class name and
     * 1 for the closing parenthesis make 56.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("FeatureBizUnifiedSetupEntryPointV1").append(')')
    }

    override fun fromJson(reader: JsonReader): FeatureBizUnifiedSetupEntryPointV1 {
        var buttonText: String? = null
        var entryPoint: String? = null
        var percentComplete: Float? = null
        var titleText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins;
            // an explicit null fails at once through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> buttonText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "buttonText", "button_text", reader)
                1 -> entryPoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "entryPoint", "entry_point", reader)
                2 -> percentComplete = floatAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "percentComplete", "percent_complete", reader)
                3 -> titleText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "titleText", "title_text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is reported here, after the whole object has been
        // read.
        return FeatureBizUnifiedSetupEntryPointV1(
            buttonText = buttonText ?: throw missingProperty("buttonText", "button_text", reader),
            entryPoint = entryPoint ?: throw missingProperty("entryPoint", "entry_point", reader),
            percentComplete = percentComplete ?: throw missingProperty("percentComplete",
                    "percent_complete", reader),
            titleText = titleText ?: throw missingProperty("titleText", "title_text", reader)
        )
    }

    /**
     * The writer's own null handling never applies to the top-level value; callers with nullable
     * values need a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: FeatureBizUnifiedSetupEntryPointV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("entry_point")
        stringAdapter.toJson(writer, value_.entryPoint)
        writer.name("percent_complete")
        floatAdapter.toJson(writer, value_.percentComplete)
        writer.name("title_text")
        stringAdapter.toJson(writer, value_.titleText)
        writer.endObject()
    }
}
