package com.dalrolio.android.mx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes the last Boolean property of an object through its adapter and closes the object.
 */
object BooleanValueWriter {
    @JvmStatic
    fun writeBooleanAndEndObject(value: Boolean, adapter: JsonAdapter<in Boolean>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }
}
