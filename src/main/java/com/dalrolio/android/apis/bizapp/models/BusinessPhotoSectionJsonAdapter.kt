/*
 * Converts BusinessPhotoSection to and from a JSON object with the keys "data" and "presenter",
 * handing each value to the adapter that the Moshi instance supplies for BusinessPhotoData or
 * SectionPresenter. Reading collects both values, in any key order, into local nullable slots and
 * builds the section only after the closing brace, so both keys must be present and non-null.
 * Writing emits "data" then "presenter" and rejects a null section outright.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessPhotoSectionJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPhotoSection>() {
    /**
     * The position of each name is what selectName returns: 0 for "data", 1 for "presenter", and
     * -1 when the name matches neither.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

    private val businessPhotoDataAdapter: JsonAdapter<BusinessPhotoData> = moshi.adapter(BusinessPhotoData::class.java, emptySet(), "data")

    private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> = moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

    public override fun fromJson(reader: JsonReader): BusinessPhotoSection {
        reader.beginObject()
        var businessPhotoData: BusinessPhotoData? = null
        var sectionPresenter: SectionPresenter? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // If "data" appears twice, the later value wins; an explicit JSON null fails at
                // once, before the missing-property check below.
                0 -> businessPhotoData = businessPhotoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> sectionPresenter = sectionPresenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presenter", "presenter", reader)
            }
        }
        reader.endObject()
        return BusinessPhotoSection(businessPhotoData ?: throw Util.missingProperty("data_", "data", reader), sectionPresenter ?: throw Util.missingProperty("presenter", "presenter", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPhotoSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        businessPhotoDataAdapter.toJson(writer, value_.data)
        writer.name("presenter")
        sectionPresenterAdapter.toJson(writer, value_.presenter)
        writer.endObject()
    }

    public override fun toString(): String {
        return StringBuilder(42).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPhotoSection")
            append(')')
        }.toString()
    }
}
