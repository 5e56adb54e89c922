package com.dalrolio.android.jsonwriting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes an Int property through its adapter, then the name of the next property.
 */
object IntValueThenNameWriter {
    @JvmStatic
    fun writeAndName(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
