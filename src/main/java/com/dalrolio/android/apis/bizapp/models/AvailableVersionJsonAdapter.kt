/*
 * Reads and writes AvailableVersion as a JSON object keyed enforce, message, store_url, title and
 * interval. fromJson gathers values into nullable locals and skips unknown keys. It also tracks in
 * mask0 whether the optional interval key appeared. If it did, the normal constructor runs; if
 * not, a cached reflective constructor receives the mask, so interval takes its declared default.
 * The other four fields are required, and toJson writes the five names in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER CODE GENERATED. DO NOT MODIFY.
 */
internal class AvailableVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableVersion>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("enforce", "message", "store_url", "title", "interval")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enforce")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Requested with the boxed Integer type, so a JSON null for interval yields null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "interval")

    @Volatile
    private var constructorRef: Constructor<AvailableVersion>? = null

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): AvailableVersion {
        // Starts at -1 with every bit set; only bit 4 (0x10, the interval parameter) is ever
        // cleared.
        var mask0 = -1
        var enforce: Boolean? = null
        var message: String? = null
        var storeUrl: String? = null
        var title: String? = null
        var interval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required field throws at once, and a repeated key overwrites
                // the earlier value.
                0 -> enforce = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("enforce", "enforce", reader)
                1 -> message = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("message", "message", reader)
                2 -> storeUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("storeUrl", "store_url", reader)
                3 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                // The bit is cleared even for an explicit JSON null, so null is passed through as
                // read rather than defaulted.
                4 -> {
                    interval = nullableIntAdapter.fromJson(reader)
                    // $mask bits 4 (0x10) are set to 0x0
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffef is -1 with bit 4 cleared, which means interval was present. Example:
        // {"enforce":true,"message":"m","store_url":"u","title":"t"} leaves mask0 at -1, so the
        // reflective path supplies the default.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AvailableVersion(
                    enforce = enforce ?: throw Util.missingProperty("enforce", "enforce", reader),
                    message = message ?: throw Util.missingProperty("message", "message", reader),
                    storeUrl = storeUrl ?: throw Util.missingProperty("storeUrl", "store_url",
                            reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    interval = interval
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (marked by DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvailableVersion> =
                    this.constructorRef ?: AvailableVersion::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The signature is primitive boolean, three Strings, boxed Integer for the
                // nullable interval, primitive int mask, then the marker; any change to
                // AvailableVersion's constructor must be mirrored here, or the lookup fails with
                // NoSuchMethodException.
                this.constructorRef = it
            }
            // Required fields are verified again on this path; the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                enforce ?: throw Util.missingProperty("enforce", "enforce", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                storeUrl ?: throw Util.missingProperty("storeUrl", "store_url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                interval,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AvailableVersion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enforce")
        booleanAdapter.toJson(writer, value.enforce)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("store_url")
        stringAdapter.toJson(writer, value.storeUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // A null interval is written as JSON null only if the writer serializes nulls; otherwise
        // Moshi drops the "interval" name as well.
        writer.name("interval")
        nullableIntAdapter.toJson(writer, value.interval)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "AvailableVersion" and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AvailableVersion").append(')')
    }
}
