/*
 * Converts between a JSON object with the optional keys alias, namespace and source and a
 * BizAppBunsenReportingBodyV2SchemaInfo. fromJson reads each recognized key through one shared
 * nullable-string adapter and records in a bit mask which keys appeared. It then uses the plain
 * constructor when all three keys were present. Otherwise it uses a reflective default-argument
 * constructor that takes the mask, so absent properties get their declared defaults. That
 * constructor is looked up on first need and cached for later reads.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizAppBunsenReportingBodyV2SchemaInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizAppBunsenReportingBodyV2SchemaInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "namespace", "source")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "alias")

    /**
     * Marked volatile so that a constructor stored by one thread is visible to others; concurrent
     * first reads may each look it up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<BizAppBunsenReportingBodyV2SchemaInfo>? = null

    override fun fromJson(reader: JsonReader): BizAppBunsenReportingBodyV2SchemaInfo {
        reader.beginObject()
        var alias: String? = null
        var namespace: String? = null
        var source: String? = null
        // Each cleared bit marks a property present in the JSON; absent ones keep their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is cleared here, bit 1 for namespace and bit 2 for source; a key given
                    // as JSON null still clears its bit, so an explicit null is kept rather than
                    // replaced by the default.
                    mask0 = mask0 and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    namespace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFBL.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys read, only bits 0 to 2 are cleared, which gives 0xFFFFFFF8; any
        // absent key leaves its bit set and sends the read to the else branch.
        return if (mask0 == 0xFFFFFFF8L.toInt()) {

            BizAppBunsenReportingBodyV2SchemaInfo(
                alias = alias,
                namespace = namespace,
                source = source,
            )
        } else {
            val localConstructor: Constructor<BizAppBunsenReportingBodyV2SchemaInfo> =
                constructorRef ?: BizAppBunsenReportingBodyV2SchemaInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // Kotlin's synthetic constructor uses the default for each parameter whose mask bit is
            // still set; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                alias,
                namespace,
                source,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BizAppBunsenReportingBodyV2SchemaInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("alias")

        nullableStringAdapter.toJson(writer, value_.alias)
        writer.name("namespace")

        nullableStringAdapter.toJson(writer, value_.namespace)
        writer.name("source")

        nullableStringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("BizAppBunsenReportingBodyV2SchemaInfo")
        append(')')
    }
}
