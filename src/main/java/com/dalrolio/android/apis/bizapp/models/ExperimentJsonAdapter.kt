/*
 * Converts Experiment to and from a JSON object keyed cohort, name and payload. fromJson collects
 * the keys in any order and skips unknown ones. It also records in a bitmask whether payload
 * appeared. If payload was read, it calls the constructor directly. Otherwise it uses a reflected
 * constructor that takes a mask, looked up once and cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
    /**
     * Position here fixes the indices the when branches in fromJson test: 0 cohort, 1 name, 2
     * payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cohort", "name", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cohort")
    /**
     * Void? can hold only null, so payload is null both when read and when written.
     */
    private val nullableVoidAdapter: JsonAdapter<Void?> = moshi.adapter(Void::class.java, emptySet(), "payload")
    @Volatile
    private var constructorRef: Constructor<Experiment>? = null

    override fun fromJson(reader: JsonReader): Experiment {
        var cohort: String? = null
        var name: String? = null
        var payload: Void? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cohort = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while a key that never appears
                    // fails only after endObject.
                    if (cohort == null) {
                        throw Util.unexpectedNull("cohort", "cohort", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    payload = nullableVoidAdapter.fromJson(reader)
                    // Clearing this bit marks payload as read, so no default value is needed for it
                    mask = mask and 4294967291L.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 4294967291L.toInt() is -5, which has every bit set except the one worth 4. Starting from
        // -1, clearing that bit gives -5, so equality means payload was read.
        val tmp = if (mask == 4294967291L.toInt()) {
            if (cohort == null) throw Util.missingProperty("cohort", "cohort", reader)
            if (name == null) throw Util.missingProperty("name", "name", reader)
            Experiment(cohort, name, payload)
        } else {
            // Taken when payload never appeared; the mask and a null marker are passed as the last
            // two constructor arguments.
            val localConstructor: Constructor<Experiment> =
                (constructorRef ?: Experiment::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Void::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            if (cohort == null) throw Util.missingProperty("cohort", "cohort", reader)
            if (name == null) throw Util.missingProperty("name", "name", reader)
            localConstructor.newInstance(cohort, name, payload, mask, null)
        }
        return tmp
    }

    override fun toJson(writer: JsonWriter, value: Experiment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cohort")
        stringAdapter.toJson(writer, value.cohort)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("payload")
        nullableVoidAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact text length: 21 characters through the opening parenthesis, 10 for
     * Experiment and 1 for the close.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(Experiment)")
    }
}
