/*
 * Reads and writes BusinessHistorySection as a JSON object with a nested data object and a
 * presenter. Each is parsed by the adapter Moshi returns for BusinessHistoryData and
 * SectionPresenter, so any rules of those types apply inside. Both keys are required: a JSON null
 * throws during the scan, and a missing key throws after the object closes. Unknown keys are
 * skipped, and toJson writes data first and then presenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A [JsonAdapter] for [BusinessHistorySection].
 */
public class BusinessHistorySectionJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHistorySection>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter")

    /**
     * Both nested adapters are resolved once, when this adapter is built, so the Moshi instance
     * must already be able to supply them at that point.
     */
    private val businessHistoryDataAdapter: JsonAdapter<BusinessHistoryData> =
        moshi.adapter(BusinessHistoryData::class.java, emptySet(), "data")

    private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
        moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

    override fun fromJson(reader: JsonReader): BusinessHistorySection = reader.run {
        beginObject()

        var data: BusinessHistoryData? = null
        var presenter: SectionPresenter? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // The property is reported as data_ rather than data, so error messages refer
                    // to it by that name.
                    data = businessHistoryDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "data_", "data", reader
                    )
                }
                1 -> {
                    presenter = sectionPresenterAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "presenter", "presenter", reader
                    )
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        // A missing key is detected only here, after the scan. A duplicated key keeps its last
        // value.
        val nonNullData = data ?: throw missingProperty("data_", "data", reader)
        val nonNullPresenter = presenter ?: throw missingProperty("presenter", "presenter", reader)

        return BusinessHistorySection(nonNullData, nonNullPresenter)
    }

    override fun toJson(
        writer: JsonWriter,
        value: BusinessHistorySection?
    ): Unit = writer.run {
        // Writing a null section is not allowed unless this adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("data")
        businessHistoryDataAdapter.toJson(writer, value.data)
        name("presenter")
        sectionPresenterAdapter.toJson(writer, value.presenter)

        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHistorySection)"
}
