/*
 * Converts BusinessLocationSection to and from JSON with Moshi, handing the data and presenter
 * objects to the adapters Moshi supplies for their types. fromJson accepts the two keys in either
 * order, skips unknown keys along with their values, and builds the section only after both keys
 * were read with non-null values. toJson writes data, then presenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessLocationSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessLocationSection>() {
    /**
     * Index 0 is data and index 1 is presenter, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

    private val businessLocationDataAdapter: JsonAdapter<BusinessLocationData> =
            moshi.adapter<BusinessLocationData>(BusinessLocationData::class.java, emptySet(),
      "data")

    private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
            moshi.adapter<SectionPresenter>(SectionPresenter::class.java, emptySet(), "presenter")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("BusinessLocationSection").append(')')
        }

    override fun fromJson(reader: JsonReader): BusinessLocationSection {
        // Named data_ rather than data, and this is the property name reported in the
        // unexpectedNull and missingProperty errors.
        var data_: BusinessLocationData? = null
        var presenter: SectionPresenter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = businessLocationDataAdapter.fromJson(reader)
                    // An explicit JSON null for data fails here, while an absent key fails only
                    // after the loop.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    presenter = sectionPresenterAdapter.fromJson(reader)
                    if (presenter == null) {
                        throw Util.unexpectedNull("presenter", "presenter", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required because the constructor has no defaults, so either one missing
        // ends in an exception rather than a partial object.
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (presenter == null) {
            throw Util.missingProperty("presenter", "presenter", reader)
        }
        return BusinessLocationSection(data_, presenter)
    }

    /**
     * Throws on a null section instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BusinessLocationSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        businessLocationDataAdapter.toJson(writer, value.data)
        writer.name("presenter")
        sectionPresenterAdapter.toJson(writer, value.presenter)
        writer.endObject()
    }
}
