/*
 * Reads and writes DimensionsV1 as a JSON object with optional height and width keys. fromJson
 * records in a bit mask which keys it saw. With both keys present it calls the constructor
 * directly. Otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DimensionsV1JsonAdapter(moshi: Moshi) : JsonAdapter<DimensionsV1>() {

    /**
     * Cached after the first reflective lookup so that later parses skip getDeclaredConstructor;
     * volatile so that a reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<DimensionsV1>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "height",
        "width"
    )

    private val nullableIntAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "height")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DimensionsV1").append(')')
    }

    override fun fromJson(reader: JsonReader): DimensionsV1 {
        var height: kotlin.Int? = null
        var width: kotlin.Int? = null
        // Starts with every bit set. Bit 0 stands for height and bit 1 for width, and a bit still
        // set tells the defaults constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. With only
        // height given, the mask is 0xfffffffd, so the else branch runs and width takes its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return DimensionsV1(
                height = height,
                width = width
            )
        } else {
            // Some fields were absent: the synthetic constructor fills them with their defaults.
            val localConstructor: Constructor<DimensionsV1> = this.constructorRef
                ?: DimensionsV1::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaObjectType,
                    kotlin.Int::class.javaObjectType,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The last two arguments fill the mask parameter and the marker parameter.
            return localConstructor.newInstance(height, width, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DimensionsV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
