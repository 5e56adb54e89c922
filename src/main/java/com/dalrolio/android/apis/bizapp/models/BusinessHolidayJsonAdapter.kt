/*
 * Reads and writes BusinessHoliday as a JSON object with two required keys, date and name. The
 * date goes through whatever LocalDate adapter the Moshi instance provides, so its JSON form
 * depends on that adapter, while name is a plain string. fromJson throws if either field is JSON
 * null or missing, and skips unknown keys. toJson writes date first and then name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.LocalDate

/**
 * A [JsonAdapter] for [BusinessHoliday].
 */
public class BusinessHolidayJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHoliday>() {

    private val options: JsonReader.Options = JsonReader.Options.of("date", "name")

    /**
     * The LocalDate adapter is looked up once, here, so its format is fixed for the life of this
     * adapter.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(
        LocalDate::class.java, emptySet(), "date"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): BusinessHoliday = reader.run {
        beginObject()

        var date: LocalDate? = null
        var name: String? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null date fails straight away instead of being treated as absent.
                    date = localDateAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "date", "date", reader
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name", "name", reader
                    )
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        // A missing key is detected only after endObject, and a repeated key keeps its last value.
        val nonNullDate = date ?: throw missingProperty("date", "date", reader)
        val nonNullName = name ?: throw missingProperty("name", "name", reader)

        return BusinessHoliday(nonNullDate, nonNullName)
    }

    override fun toJson(
        writer: JsonWriter,
        value: BusinessHoliday?
    ): Unit = writer.run {
        // A null holiday cannot be written directly and needs nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("date")
        localDateAdapter.toJson(writer, value.date)
        name("name")
        stringAdapter.toJson(writer, value.name)

        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHoliday)"
}
