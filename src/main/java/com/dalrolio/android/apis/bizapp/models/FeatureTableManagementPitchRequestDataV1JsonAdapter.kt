/*
 * Converts FeatureTableManagementPitchRequestDataV1 to and from a JSON object keyed
 * additional_lead_source, submit_event and url_to_open, and hands each value to an adapter taken
 * from Moshi when this adapter is built. fromJson accepts the keys in any order and rejects a null
 * or absent value for the two required fields. It also records in mask0 whether url_to_open was
 * read, and that decides between the plain constructor and Kotlin's synthetic defaults
 * constructor. The reflective constructor is looked up the first time it is needed and cached for
 * later calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FeatureTableManagementPitchRequestDataV1
 */
class FeatureTableManagementPitchRequestDataV1JsonAdapter(
        moshi: Moshi
) : JsonAdapter<FeatureTableManagementPitchRequestDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("additional_lead_source", "submit_event", "url_to_open")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "additionalLeadSource")
    private val genericSendBunsenEventV1Adapter: JsonAdapter<GenericSendBunsenEventV1> = moshi.adapter(GenericSendBunsenEventV1::class.java,
            emptySet(), "submitEvent")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "urlToOpen")

    /**
     * Volatile so that a constructor stored by one thread is seen by others; threads that race may
     * each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureTableManagementPitchRequestDataV1>? = null

    override fun fromJson(reader: JsonReader): FeatureTableManagementPitchRequestDataV1 {
        reader.beginObject()
        var additionalLeadSource: String? = null
        var submitEvent: GenericSendBunsenEventV1? = null
        var urlToOpen: String? = null
        // Starts with every bit set; a set bit tells the defaults constructor to use the default
        // for the parameter at that position.
        var `mask0` = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a key that is not in options, and the key and its
                    // whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    additionalLeadSource = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here at once, while an absent key is caught
                    // only after endObject.
                    if (additionalLeadSource == null) {
                        throw Util.unexpectedNull("additionalLeadSource",
                                "additional_lead_source", reader)
                    }
                }
                1 -> {
                    submitEvent = genericSendBunsenEventV1Adapter.fromJson(reader)
                    if (submitEvent == null) {
                        throw Util.unexpectedNull("submitEvent", "submit_event",
                                reader)
                    }
                }
                2 -> {
                    urlToOpen = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the third parameter's bit, even for a null value, so an
                    // explicit null is passed instead of the default: -1 and 0xfffffffb gives
                    // 0xfffffffb.
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 can only be -1 or 0xfffffffb, so the direct constructor is used exactly when
        // url_to_open was read.
        return if (`mask0` == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            if (additionalLeadSource == null) {
                throw Util.missingProperty("additionalLeadSource", "additional_lead_source", reader)
            }
            if (submitEvent == null) {
                throw Util.missingProperty("submitEvent", "submit_event", reader)
            }
            FeatureTableManagementPitchRequestDataV1(
                    additionalLeadSource,
                    submitEvent,
                    urlToOpen
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    FeatureTableManagementPitchRequestDataV1::class.java.getDeclaredConstructor(
                            java.lang.String::class.java,
                            GenericSendBunsenEventV1::class.java,
                            java.lang.String::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            if (additionalLeadSource == null) {
                throw Util.missingProperty("additionalLeadSource", "additional_lead_source", reader)
            }
            if (submitEvent == null) {
                throw Util.missingProperty("submitEvent", "submit_event", reader)
            }
            // mask0 is -1 here, so the defaults constructor applies the declared default of any
            // parameter that has one, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    additionalLeadSource,
                    submitEvent,
                    urlToOpen,
                    `mask0`,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
            value: FeatureTableManagementPitchRequestDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additional_lead_source")
        stringAdapter.toJson(writer, value.additionalLeadSource)
        writer.name("submit_event")
        genericSendBunsenEventV1Adapter.toJson(writer, value.submitEvent)
        // The key is always written, and whether a null urlToOpen appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("url_to_open")
        nullableStringAdapter.toJson(writer, value.urlToOpen)
        writer.endObject()
    }

    /**
     * A capacity of 62 is exact: 21 prefix characters, 40 characters of class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
            StringBuilder(62).apply {
                append("GeneratedJsonAdapter(").append("FeatureTableManagementPitchRequestDataV1").append(')')
            }.toString()
}
