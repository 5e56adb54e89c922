package com.dalrolio.android.intwriters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes an Int property through its adapter, then the name of the next property.
 */
object IntFieldWriter {
    @JvmStatic
    fun write(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    @JvmStatic
    fun writeThenName(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter, nextName: String) =
        write(value, adapter, writer, nextName)
}
