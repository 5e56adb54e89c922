/*
 * Converts BusinessCategoriesResponse to and from a JSON object holding two nested objects, data
 * and presenter. Each nested value is parsed and written by the adapter Moshi supplies for its
 * type. This class only handles the outer keys, skips unknown ones and checks that both keys are
 * present.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BusinessCategoriesResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BusinessCategoriesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

    /**
     * The data object is read through this delegate, so a failure inside it, such as a missing
     * flag, comes out of this adapter's fromJson.
     */
    private val businessCategoriesEditDataAdapter: JsonAdapter<BusinessCategoriesEditData> =
            moshi.adapter(BusinessCategoriesEditData::class.java, emptySet(), "data")

    private val displaySectionPresenterAdapter: JsonAdapter<DisplaySectionPresenter> =
            moshi.adapter(DisplaySectionPresenter::class.java, emptySet(), "presenter")

    public override fun fromJson(reader: JsonReader): BusinessCategoriesResponse {
        var `data`: BusinessCategoriesEditData? = null
        var presenter: DisplaySectionPresenter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name the property data_ together with the JSON key data, so messages for
                // this field say data_ rather than data.
                0 -> `data` = businessCategoriesEditDataAdapter.fromJson(reader) ?:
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
        // Both checks run only after the whole object is consumed; if both keys are absent, the
        // data check comes first and its error is the one thrown.
        return BusinessCategoriesResponse(
                `data` = `data` ?: throw missingProperty("data_", "data", reader),
                presenter = presenter ?: throw missingProperty("presenter", "presenter", reader)
        )
    }

    /**
     * Null input throws; data is always written before presenter.
     */
    public override fun toJson(writer: JsonWriter, value_: BusinessCategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("data")
        businessCategoriesEditDataAdapter.toJson(writer, value_.`data`)
        writer.name("presenter")
        displaySectionPresenterAdapter.toJson(writer, value_.presenter)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("BusinessCategoriesResponse").append(')')
        }
    }
}
