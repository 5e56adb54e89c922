/*
 * Reads and writes GenericSendBunsenEventV1 with Moshi's streaming API, passing the array to a
 * list adapter that is looked up once from the Moshi instance. fromJson scans the object, keeps
 * the events value, skips other keys and builds the model only after endObject. toJson writes the
 * single key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings

/**
 * ADAPTER: GenericSendBunsenEventV1
 */
class GenericSendBunsenEventV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericSendBunsenEventV1>() {
    /**
     * Lets selectName map "events" to index 0; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val listOfBunsenEventDataV1Adapter: JsonAdapter<List<BunsenEventDataV1>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BunsenEventDataV1::class.java),
            emptySet(),
            "events")

    override fun fromJson(reader: JsonReader): GenericSendBunsenEventV1 {

        var events: List<BunsenEventDataV1>? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val events_ = listOfBunsenEventDataV1Adapter.fromJson(reader)
                    // A JSON null here fails at once, while an absent key is caught after the loop
                    // instead. If the key repeats, the later list overwrites the earlier one.
                    if (events_ == null) throw Util.unexpectedNull("events", "events", reader)
                    else events = events_
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (events == null) {
            throw Util.missingProperty("events", "events", reader)
        }

        return GenericSendBunsenEventV1(
            events = events!!
        )
    }

    /**
     * Nulls are refused rather than written, so callers who want JSON null need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GenericSendBunsenEventV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfBunsenEventDataV1Adapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString() = Strings.build(46, "GeneratedJsonAdapter(GenericSendBunsenEventV1)", "StringBuilder(capacity).\u2026builderAction).toString()")
}
