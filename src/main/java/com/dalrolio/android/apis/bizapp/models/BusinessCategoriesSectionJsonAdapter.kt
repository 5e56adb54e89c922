/*
 * Converts BusinessCategoriesSection to and from JSON. The nested data object is read with the
 * BusinessCategoriesData adapter and presenter with the DisplaySectionPresenter adapter, both
 * taken from Moshi. The outer loop matches keys by index, skips unknown ones, and builds the
 * section only once both values have been seen. Writing emits data, then presenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BusinessCategoriesSectionJsonAdapter(moshi: Moshi) :
        JsonAdapter<BusinessCategoriesSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

    /**
     * Here data holds only the categories list, so a has_non_virtual_service_offerings key inside
     * it is skipped as unknown by that adapter's read loop.
     */
    private val businessCategoriesDataAdapter: JsonAdapter<BusinessCategoriesData> =
            moshi.adapter(BusinessCategoriesData::class.java, emptySet(), "data")

    private val displaySectionPresenterAdapter: JsonAdapter<DisplaySectionPresenter> =
            moshi.adapter(DisplaySectionPresenter::class.java, emptySet(), "presenter")

    public override fun fromJson(reader: JsonReader): BusinessCategoriesSection {
        var `data`: BusinessCategoriesData? = null
        var presenter: DisplaySectionPresenter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key is parsed in full each time, and only the last value is
                // kept.
                0 -> `data` = businessCategoriesDataAdapter.fromJson(reader) ?:
                        throw unexpectedNull("data_", "data", reader)
                1 -> presenter = displaySectionPresenterAdapter.fromJson(reader) ?:
                        throw unexpectedNull("presenter", "presenter", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"presenter": {...}} with no data key fails here with missingProperty naming
        // data_ and data.
        return BusinessCategoriesSection(
                `data` = `data` ?: throw missingProperty("data_", "data", reader),
                presenter = presenter ?: throw missingProperty("presenter", "presenter", reader)
        )
    }

    /**
     * Null input throws; wrap this adapter with nullSafe to allow null.
     */
    public override fun toJson(writer: JsonWriter, value_: BusinessCategoriesSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("data")
        businessCategoriesDataAdapter.toJson(writer, value_.`data`)
        writer.name("presenter")
        displaySectionPresenterAdapter.toJson(writer, value_.presenter)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model class; 47 is only the builder's starting capacity.
     */
    public override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("BusinessCategoriesSection").append(')')
        }
    }
}
