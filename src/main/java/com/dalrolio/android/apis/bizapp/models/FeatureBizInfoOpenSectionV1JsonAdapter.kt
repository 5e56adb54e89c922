/*
 * Converts FeatureBizInfoOpenSectionV1 to and from a JSON object holding the single section_name
 * key. fromJson skips every other key. Because the one property has no default, the model is built
 * directly, with no mask or reflective constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FeatureBizInfoOpenSectionV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureBizInfoOpenSectionV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section_name")

    /**
     * Resolved once per adapter instance and reused for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionName")

    override fun fromJson(reader: JsonReader): FeatureBizInfoOpenSectionV1 {
        var sectionName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If section_name appears twice, the last value wins; a JSON null throws instead.
                0 -> sectionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionName", "section_name", reader)
            }
        }
        reader.endObject()
        // An object without section_name, including an empty object, fails here after the whole
        // object has been consumed.
        val sectionName_ = sectionName ?: throw Util.missingProperty("sectionName", "section_name", reader)
        return FeatureBizInfoOpenSectionV1(
                sectionName = sectionName_)
    }

    override fun toJson(writer: JsonWriter, value: FeatureBizInfoOpenSectionV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("section_name")
        stringAdapter.toJson(writer, value.sectionName)
        writer.endObject()
    }

    /**
     * 49 equals the length of the fixed output string, whose class name is one character longer
     * than the highlights ones.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FeatureBizInfoOpenSectionV1").append(')')
    }
}
