/*
 * Reads and writes BusinessSpecialHoursData as a JSON object with special_hours and
 * as_usual_schedules. special_hours must be present and non-null, while as_usual_schedules may be
 * null or absent. A bit mask records whether as_usual_schedules appeared, so the constructor
 * default can apply when it did not. The constructor that takes this mask is found by reflection
 * the first time it is needed and is cached in constructorRef for later reads.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate
import java.io.IOException
import java.lang.reflect.Constructor

class BusinessSpecialHoursDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessSpecialHoursData>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to other threads. Two threads
     * racing on the first read may each do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessSpecialHoursData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("special_hours",
        "as_usual_schedules")

    private val listOfSpecialHourAdapter: JsonAdapter<List<SpecialHour>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpecialHour::class.java),
        emptySet(), "specialHours")

    /**
     * The qualifier annotations on this field, including XNullable, are read back by reflection
     * and passed to Moshi, so the list adapter is the one registered for that qualifier. Renaming
     * this field breaks the string lookup by name below.
     */
    @field:XNullable
    private val nullableListOfLocalDateAtXNullableAdapter: JsonAdapter<List<LocalDate>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocalDate::class.java),
        Types.getFieldJsonQualifierAnnotations(BusinessSpecialHoursDataJsonAdapter::class.java,
        "nullableListOfLocalDateAtXNullableAdapter"), "asUsualSchedules")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BusinessSpecialHoursData {
        var specialHours: List<SpecialHour>? = null
        var asUsualSchedules: List<LocalDate>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> specialHours = listOfSpecialHourAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("specialHours", "special_hours", reader)
                1 -> {
                    asUsualSchedules = nullableListOfLocalDateAtXNullableAdapter.fromJson(reader)
                    // Mark the defaulted parameter as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffd only when the optional key was seen, and then the plain
        // constructor gets every argument. Otherwise bit 1 is still set and the defaults
        // constructor fills in that parameter.
        if (mask0 == 0xfffffffd.toInt()) {
            return BusinessSpecialHoursData(specialHours ?: throw Util.missingProperty("specialHours",
                "special_hours", reader), asUsualSchedules)
        } else {
            // Use the synthetic defaults constructor so missing parameters get their default values.
            val localConstructor: Constructor<BusinessSpecialHoursData> = this.constructorRef
                ?: BusinessSpecialHoursData::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(specialHours ?: throw Util.missingProperty(
                "specialHours", "special_hours", reader), asUsualSchedules, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BusinessSpecialHoursData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("special_hours")
        listOfSpecialHourAdapter.toJson(writer, value.specialHours)
        writer.name("as_usual_schedules")
        nullableListOfLocalDateAtXNullableAdapter.toJson(writer, value.asUsualSchedules)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessSpecialHoursData)"
}
