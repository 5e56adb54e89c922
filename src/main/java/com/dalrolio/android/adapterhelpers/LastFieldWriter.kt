package com.dalrolio.android.adapterhelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes the last property value of an object through its adapter and closes the object.
 */
object LastFieldWriter {
    @JvmStatic
    fun <T> write(value: T, adapter: JsonAdapter<T>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }
}
