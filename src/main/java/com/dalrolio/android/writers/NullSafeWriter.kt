package com.dalrolio.android.writers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes one property value through its adapter and then the name of the next property, as a
 * generated adapter's toJson does between two keys.
 */
object NullSafeWriter {
    @JvmStatic
    fun <T> write(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    @JvmStatic
    fun <T> writeThenName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) =
        write(value, adapter, writer, nextName)

    @JvmStatic
    fun writeBooleanThenName(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, nextName: String) =
        write(value, adapter, writer, nextName)

    @JvmStatic
    fun writeBooleanAndName(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, nextName: String) =
        write(value, adapter, writer, nextName)
}
