/*
 * Converts a BusinessOpeningHoursSection to and from a JSON object with the keys "data" and
 * "presenter". Each value is handled by an adapter that the Moshi instance supplies when this
 * adapter is built. fromJson collects both values while scanning the object and ignores unknown
 * keys. It builds the section only after endObject, so both keys must be present and non-null.
 * toJson writes the two keys in a fixed order and rejects a null section instead of writing JSON
 * null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessOpeningHoursSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessOpeningHoursSection>() {
    /**
     * The order here sets what selectName returns below: 0 for "data", 1 for "presenter", and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")


    private val businessOpeningHoursDataAdapter: JsonAdapter<BusinessOpeningHoursData> =
        moshi.adapter<BusinessOpeningHoursData>(BusinessOpeningHoursData::class.java, emptySet(), "data")

    private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
        moshi.adapter<SectionPresenter>(SectionPresenter::class.java, emptySet(), "presenter")

    
    override fun fromJson(reader: JsonReader): BusinessOpeningHoursSection {
        var data: BusinessOpeningHoursData? = null
        var presenter: SectionPresenter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. For an unknown key
            // both the name and the value are skipped, so the reader stays positioned at the next
            // entry.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = this.businessOpeningHoursDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data", reader
                )
                1 -> presenter =
                    this.sectionPresenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "presenter",
                        "presenter",
                        reader
                    )
            }
        }
        reader.endObject()
        // Missing keys are reported here and not inside the loop, because absence is only certain
        // once the whole object has been read.
        return BusinessOpeningHoursSection(
            data ?: throw Util.missingProperty("data_", "data", reader),
            presenter ?: throw Util.missingProperty("presenter", "presenter", reader)
        )
    }

    
    override fun toJson(writer: JsonWriter, value_: BusinessOpeningHoursSection?) {
        // A caller that needs null output wraps this adapter with nullSafe(), which handles null
        // before this method is reached.
        val value_ =
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        this.businessOpeningHoursDataAdapter.toJson(writer, value_.data)

        writer.name("presenter")
        this.sectionPresenterAdapter.toJson(writer, value_.presenter)

        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of "GeneratedJsonAdapter(BusinessOpeningHoursSection)": 21 + 27 +
        // 1.
        return StringBuilder(49)
            .apply { append("GeneratedJsonAdapter(").append("BusinessOpeningHoursSection").append(')') }
            .toString()
    }
}
