package com.dalrolio.android.jsonhelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes the last Int property of an object through its adapter and closes the object.
 */
object JsonAdapterHelpers {
    @JvmStatic
    fun writeInt(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }
}
