/*
 * Moshi adapter that maps BizPageAskAnythingSduiEvent to a JSON object with one required key,
 * data. The value of data is handled by a map adapter obtained from Moshi, with string keys and
 * values of any type. fromJson walks the object's keys, skipping unknown ones, and fails if data
 * is null or absent. toJson refuses a null event and otherwise writes data alone.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BizPageAskAnythingSduiEventJsonAdapter(moshi: Moshi) : JsonAdapter<BizPageAskAnythingSduiEvent?>() {

    /**
     * selectName gives 0 for data and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, java.lang.String::class.java, java.lang.Object::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): BizPageAskAnythingSduiEvent {
        reader.beginObject()

        var data: Map<String, Any?>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated data key overwrites the earlier map, so the last one wins.
                    data = this.mapOfStringNullableAnyAdapter.fromJson(reader)
                    // A JSON null for data throws at once instead of falling through to the
                    // missing-property check.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()

        // If data never appeared, missingProperty throws and no event is built; for example
        // {"other":1} is skipped and then fails here.
        return BizPageAskAnythingSduiEvent(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: BizPageAskAnythingSduiEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.mapOfStringNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) { append("GeneratedJsonAdapter(BizPageAskAnythingSduiEvent)") }
    }
}
