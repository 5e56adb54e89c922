/*
 * Maps JSON objects with the keys features and forced_update_message to and from
 * VersionResponseV2, using Moshi adapters resolved once in the constructor. fromJson records in a
 * bit mask which keys it met. When both keys were seen it calls the normal constructor. Otherwise
 * it uses a cached reflective constructor that gives unseen properties their declared defaults.
 * toJson always writes both keys in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [VersionResponseV2].
 */
class VersionResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<VersionResponseV2>() {

    private val options: JsonReader.Options = JsonReader.Options.of("features", "forced_update_message")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "features"
        )
    private val nullableForcedUpdateMessageV1Adapter: JsonAdapter<ForcedUpdateMessageV1?> =
        moshi.adapter(ForcedUpdateMessageV1::class.java, emptySet(), "forcedUpdateMessage")

    @Volatile
    private var constructorRef: Constructor<VersionResponseV2>? = null

    /**
     * The capacity 39 is the exact length of GeneratedJsonAdapter(VersionResponseV2): 21 + 17 + 1
     * characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VersionResponseV2").append(')') }

    override fun fromJson(reader: JsonReader): VersionResponseV2 {
        // All bits start set, and bit n is cleared once the property at parameter n is read, so a
        // bit that stays set marks a property left to its default.
        var mask0 = -1
        var features: List<String>? = null
        var forcedUpdateMessage: ForcedUpdateMessageV1? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    features = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and (0xfffffffeL.toInt())
                }
                1 -> {
                    forcedUpdateMessage = nullableForcedUpdateMessageV1Adapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffdL.toInt())
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 clear, so both keys were present. For example, a body with only
        // features leaves mask0 at -2 and takes the reflective path.
        if (mask0 == (0xfffffffcL.toInt())) {
            return VersionResponseV2(
                features,
                forcedUpdateMessage
            )
        } else {
            // The trailing Int and marker parameters select Kotlin's default-argument constructor,
            // which takes the mask to decide which parameters get defaults. The null passed last
            // fills the marker slot.
            val localConstructor: Constructor<VersionResponseV2> = this.constructorRef ?:
            VersionResponseV2::class.java.getDeclaredConstructor(MutableList::class.java, ForcedUpdateMessageV1::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            return localConstructor.newInstance(
                features,
                forcedUpdateMessage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VersionResponseV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        nullableListOfStringAdapter.toJson(writer, value_.features)
        writer.name("forced_update_message")
        nullableForcedUpdateMessageV1Adapter.toJson(writer, value_.forcedUpdateMessage)
        writer.endObject()
    }
}
