/*
 * Converts BusinessClosureSection to and from a JSON object with the keys presenter and data. Each
 * value goes to the adapter that Moshi resolves for its type, so a nested data object is read by
 * the BusinessClosureData adapter. presenter is required and non-null, and data is optional and
 * may be null. fromJson records in a mask whether data was present. It then chooses between the
 * primary constructor and a defaults constructor that is looked up by reflection and cached.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR [BusinessClosureSection]
 */
class BusinessClosureSectionJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessClosureSection>() {

    @Volatile
    private var constructorRef: Constructor<BusinessClosureSection>? = null

    /**
     * Index 0 is presenter and index 1 is data, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("presenter", "data")

    private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
            moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

    private val nullableBusinessClosureDataAdapter: JsonAdapter<BusinessClosureData?> =
            moshi.adapter(BusinessClosureData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): BusinessClosureSection {
        reader.beginObject()
        var presenter: SectionPresenter? = null
        var data: BusinessClosureData? = null
        // One bit per defaulted parameter; a cleared bit means the value was present
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for presenter throws here because the field is non-nullable and has
                // no default.
                0 -> presenter = sectionPresenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presenter", "presenter", reader)
                1 -> {
                    data = nullableBusinessClosureDataAdapter.fromJson(reader)
                    // Clears bit 1, the position of data. An explicit null for data still counts
                    // as present.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 1 can ever be cleared, so the mask is either -1 (data absent) or 0xfffffffd
        // (data present). Only the second case can call the primary constructor directly.
        if (mask == 0xfffffffd.toInt()) {
            return BusinessClosureSection(
(presenter ?: throw Util.missingProperty("presenter", "presenter", reader)),
                    data
            )
        }
        // Some values are absent, so the constructor that fills in defaults is used
        val localConstructor: Constructor<BusinessClosureSection> = this.constructorRef
                ?: BusinessClosureSection::class.java.getDeclaredConstructor(
                        SectionPresenter::class.java,
                        BusinessClosureData::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // When data is absent the mask stays -1, which leaves bit 1 set, so data takes its
        // declared default of null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
(presenter ?: throw Util.missingProperty("presenter", "presenter", reader)),
                data,
                mask,
                null
        )
    }

    /**
     * data is always written, as "data": null when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: BusinessClosureSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presenter")
        sectionPresenterAdapter.toJson(writer, value_.presenter)
        writer.name("data")
        nullableBusinessClosureDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The 44 is only the builder's starting capacity for the label.
     */
    override fun toString(): kotlin.String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BusinessClosureSection").append(')')
    }
}
