/*
 * Converts AlertAction to and from JSON; both of its properties are nullable and have defaults.
 * fromJson records in a bit mask which properties were present. When both were read, it calls the
 * normal constructor. Otherwise it calls the Kotlin defaults constructor, which is found by
 * reflection once and then cached, and passes the mask so that absent properties take their
 * declared defaults. toJson always writes both keys, including explicit nulls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertActionJsonAdapter(moshi: Moshi) : JsonAdapter<AlertAction>() {

    private val options = JsonReader.Options.of("action_label", "cta_url")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "actionLabel")

    @Volatile
    private var constructorRef: Constructor<AlertAction>? = null
    override fun fromJson(reader: JsonReader): AlertAction {
        var actionLabel: String? = null
        var ctaUrl: String? = null
        // Each property read clears its bit; all cleared means no defaults are needed.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actionLabel = nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for actionLabel. An explicit JSON null still clears the bit,
                    // because the key was present.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    ctaUrl = nullableStringAdapter.fromJson(reader)
                    // Bit 1 stands for ctaUrl.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys appeared. If only
        // action_label was present, the mask is 0xfffffffe, which fails this test; the reflective
        // path then uses set bit 1 to default ctaUrl.
        return if (mask == 0xfffffffc.toInt()) {
            AlertAction(
                    actionLabel = actionLabel,
                    ctaUrl = ctaUrl
            )
        } else {
            // Concurrent first calls may each look up the constructor and store it; later calls
            // reuse the stored one.
            val localConstructor = this.constructorRef
                ?: AlertAction::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, and the set bits of the mask choose
            // which arguments are replaced by defaults.
            localConstructor.newInstance(
                    actionLabel,
                    ctaUrl,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AlertAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_label")
        nullableStringAdapter.toJson(writer, value_.actionLabel)
        writer.name("cta_url")
        nullableStringAdapter.toJson(writer, value_.ctaUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AlertAction").append(')')
    }
}
