package com.dalrolio.android.floatwriters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes a Float property through its adapter, then the name of the next property.
 */
object FloatFieldWriter {
    @JvmStatic
    fun write(value: Float, adapter: JsonAdapter<in Float>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
