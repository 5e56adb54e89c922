/*
 * Reads and writes FeatureTableManagementPitchGetStartedDataV1 as a JSON object with keys
 * additional_lead_source, submit_event and url_to_open. fromJson collects values in nullable
 * locals, rejects an explicit null or a missing key for the two required properties, and records
 * in a bit mask whether url_to_open appeared. That mask chooses between the primary constructor
 * and a reflectively found, cached defaults constructor that supplies the urlToOpen default.
 * toJson writes all three keys in order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureTableManagementPitchGetStartedDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureTableManagementPitchGetStartedDataV1>() {
    /**
     * Positions 0 to 2 here are the selectName results handled by fromJson's branches; unknown
     * keys give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additional_lead_source",
        "submit_event", "url_to_open")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "additionalLeadSource")

    private val genericSendBunsenEventV1Adapter: JsonAdapter<GenericSendBunsenEventV1> =
        moshi.adapter(GenericSendBunsenEventV1::class.java, emptySet(), "submitEvent")

    /**
     * Kept apart from stringAdapter because urlToOpen may be null, and no null check follows its
     * read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "urlToOpen")

    @Volatile
    private var constructorRef: Constructor<FeatureTableManagementPitchGetStartedDataV1>? = null

    override fun fromJson(reader: JsonReader): FeatureTableManagementPitchGetStartedDataV1 {
        var additionalLeadSource: String? = null
        var submitEvent: GenericSendBunsenEventV1? = null
        var urlToOpen: String? = null
        // Bit 2 (0x04) marks urlToOpen, the third constructor parameter; all bits start set,
        // meaning use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> additionalLeadSource =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("additionalLeadSource",
                                "additional_lead_source", reader)
                1 -> submitEvent =
                        genericSendBunsenEventV1Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("submitEvent", "submit_event",
                                reader)
                // Cleared even for an explicit null, so "url_to_open": null takes the primary
                // constructor with a null value.
                2 -> {
                    urlToOpen = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // every defaulted property was read, so the primary constructor can be used
        if (mask0 == 0x00000004.inv()) {
            // Example: with url_to_open present, mask0 goes from -1 to 0xFFFFFFFB, equal to
            // 0x00000004.inv(), so this path is taken.
            return FeatureTableManagementPitchGetStartedDataV1(
                additionalLeadSource = additionalLeadSource
                    ?: throw Util.missingProperty("additionalLeadSource",
                "additional_lead_source", reader),
                submitEvent = submitEvent ?: throw Util.missingProperty("submitEvent",
                "submit_event", reader),
                urlToOpen = urlToOpen)
        } else {
            // With url_to_open absent mask0 is still -1; the lookup takes the three property
            // types, an Int mask and Kotlin's DefaultConstructorMarker, and the result is kept in
            // constructorRef for later calls.
            val localConstructor: Constructor<FeatureTableManagementPitchGetStartedDataV1> =
                this.constructorRef ?:
                    FeatureTableManagementPitchGetStartedDataV1::class.java
                        .getDeclaredConstructor(String::class.java,
                    GenericSendBunsenEventV1::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Bit 2 set in mask0 makes the constructor apply urlToOpen's default instead of the
            // passed null; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                additionalLeadSource ?: throw Util.missingProperty("additionalLeadSource",
                    "additional_lead_source", reader),
                submitEvent ?: throw Util.missingProperty("submitEvent",
                    "submit_event", reader),
                urlToOpen,
                mask0,
                null)
        }
    }

    /**
     * Throws on a null model; urlToOpen is written even when null, leaving the key's presence to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FeatureTableManagementPitchGetStartedDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additional_lead_source")
        stringAdapter.toJson(writer, value_.additionalLeadSource)
        writer.name("submit_event")
        genericSendBunsenEventV1Adapter.toJson(writer, value_.submitEvent)
        writer.name("url_to_open")
        nullableStringAdapter.toJson(writer, value_.urlToOpen)
        writer.endObject()
    }

    /**
     * 65 is only the builder's initial capacity; the label is fixed.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FeatureTableManagementPitchGetStartedDataV1").append(')')
    }
}
