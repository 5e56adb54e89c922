/*
 * Reads and writes BusinessSpecialHoursSection as a JSON object with data, presenter and holidays.
 * Each value goes to Moshi's adapter for its type, so the nested BusinessSpecialHoursData is
 * handled by its own adapter. data and presenter must be present and non-null, and holidays may be
 * null or absent. A mask records whether holidays appeared, which decides between the plain
 * constructor and a defaults constructor found by reflection and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BusinessSpecialHoursSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessSpecialHoursSection>() {
    @Volatile
    private var constructorRef: Constructor<BusinessSpecialHoursSection>? = null

    /**
     * selectName returns the index in this list: 0 is data, 1 is presenter and 2 is holidays. This
     * matches the when branches and the mask bit used for holidays.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "presenter",
        "holidays")

    /**
     * The adapters are resolved once, when this adapter is built, so every read and write reuses
     * them.
     */
    private val businessSpecialHoursDataAdapter: JsonAdapter<BusinessSpecialHoursData> =
        moshi.adapter(BusinessSpecialHoursData::class.java, emptySet(), "data")

    private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
        moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

    private val nullableListOfBusinessHolidayAdapter: JsonAdapter<List<BusinessHoliday>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusinessHoliday::class.java),
        emptySet(), "holidays")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BusinessSpecialHoursSection {
        var data: BusinessSpecialHoursData? = null
        var presenter: SectionPresenter? = null
        var holidays: List<BusinessHoliday>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = businessSpecialHoursDataAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> presenter = sectionPresenterAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("presenter", "presenter", reader)
                2 -> {
                    holidays = nullableListOfBusinessHolidayAdapter.fromJson(reader)
                    // Mark the defaulted parameter as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffb.toInt()) {
            return BusinessSpecialHoursSection(data ?: throw Util.missingProperty("data_", "data", reader),
                presenter ?: throw Util.missingProperty("presenter", "presenter", reader), holidays)
        } else {
            // Use the synthetic defaults constructor so missing parameters get their default values.
            val localConstructor: Constructor<BusinessSpecialHoursSection> = this.constructorRef
                ?: BusinessSpecialHoursSection::class.java.getDeclaredConstructor(
                BusinessSpecialHoursData::class.java, SectionPresenter::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                data ?: throw Util.missingProperty("data_", "data", reader),
                presenter ?: throw Util.missingProperty("presenter", "presenter", reader),
                holidays, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BusinessSpecialHoursSection?) {
        // A null section can't be written here. Callers that need null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        businessSpecialHoursDataAdapter.toJson(writer, value.data)
        writer.name("presenter")
        sectionPresenterAdapter.toJson(writer, value.presenter)
        writer.name("holidays")
        nullableListOfBusinessHolidayAdapter.toJson(writer, value.holidays)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessSpecialHoursSection)"
}
