package com.dalrolio.android.adapterhelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes an Int property through its adapter, then the name of the next property.
 */
object AdapterWriteHelpers {
    @JvmStatic
    fun writeIntThenName(value: Int, adapter: JsonAdapter<in Int>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
