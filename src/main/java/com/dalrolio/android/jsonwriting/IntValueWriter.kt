package com.dalrolio.android.jsonwriting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes the last Int property of an object through its adapter and closes the object.
 */
object IntValueWriter {
    @JvmStatic
    fun write(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }

    @JvmStatic
    fun writeAndEndObject(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter) = write(value, adapter, writer)

    @JvmStatic
    fun writeIntAndEndObject(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter) = write(value, adapter, writer)
}
