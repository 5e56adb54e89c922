/*
 * Converts FeedItemExtras to and from a JSON object whose only key is recorded_call, using a
 * nullable RecordedCall adapter from Moshi. Because that one property may be left out, fromJson
 * records in mask0 whether the key was seen. It then calls either the constructor directly or
 * Kotlin's synthetic defaults constructor, which is looked up once and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Data relating to the history of a call.
 *
 * @see FeedItemExtras
 */
class FeedItemExtrasJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FeedItemExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recorded_call")
    private val nullableRecordedCallAdapter: JsonAdapter<RecordedCall?> = moshi.adapter(RecordedCall::class.java,
            emptySet(), "recordedCall")

    @Volatile
    private var constructorRef: Constructor<FeedItemExtras>? = null

    override fun fromJson(reader: JsonReader): FeedItemExtras {
        reader.beginObject()
        var recordedCall: RecordedCall? = null
        var `mask0` = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recordedCall = nullableRecordedCallAdapter.fromJson(reader)
                    // Clears bit 0, giving 0xfffffffe, even when the value is null, so the
                    // constructor receives the value that was read rather than its default.
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // An absent key leaves mask0 at -1 and takes the reflective path, where the set bit 0
        // makes recordedCall default to null. Both paths therefore give a null recordedCall, for
        // {} and for {"recorded_call": null} alike.
        return if (`mask0` == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            FeedItemExtras(
                    recordedCall
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    FeedItemExtras::class.java.getDeclaredConstructor(RecordedCall::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                    recordedCall,
                    `mask0`,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedItemExtras?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recorded_call")
        // The key is written even when the value is null, and the writer's serializeNulls setting
        // decides whether it appears.
        nullableRecordedCallAdapter.toJson(writer, value.recordedCall)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(36).apply {
                // A capacity of 36 is exact: 21 prefix characters, 14 for FeedItemExtras and 1 for
                // the parenthesis.
                append("GeneratedJsonAdapter(").append("FeedItemExtras").append(')')
            }.toString()
}
