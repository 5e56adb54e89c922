/*
 * Converts ContextCacheEntry to and from a JSON object whose one field, "context", is passed to
 * Moshi's BunsenGenericContext adapter. fromJson loops over the object's names and builds the
 * entry only after the loop ends, so a field that is null or absent fails with a JsonAdapterErrors
 * exception naming "context". toJson refuses a null entry and writes just that field.
 */
package com.dalrolio.android.bunsensdk.experimentation.data.repositories.disk.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalrolio.android.bunsensdk.experimentation.data.models.context.BunsenGenericContext
import com.dalrolio.android.bunsensdk.experimentation.data.repositories.disk.context.StagedContextRepository.ContextCacheEntry
import com.dalrolio.android.of.JsonAdapterErrors

class StagedContextRepository_ContextCacheEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ContextCacheEntry>() {
    /**
     * Index 0 of these options stands for the "context" name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context")

    private val bunsenGenericContextAdapter: JsonAdapter<BunsenGenericContext> = moshi.adapter(
        BunsenGenericContext::class.java,
        emptySet(),
        "context"
    )

    override fun toString(): String = "GeneratedJsonAdapter(" + "StagedContextRepository.ContextCacheEntry)"

    override fun fromJson(reader: JsonReader): ContextCacheEntry {
        reader.b()

        var context: BunsenGenericContext? = null

        while (reader.hasNext()) {
            when (reader.l(options)) {
                -1 -> {
                    reader.n()
                    reader.A()
                }

                // A null value fails here instead of leaving context unset, and a repeated key
                // makes the later value overwrite the earlier one.
                0 -> context = bunsenGenericContextAdapter.fromJson(reader)
                    ?: throw JsonAdapterErrors.unexpectedNull("context", "context", reader)
            }
        }
        reader.e()

        // Reached with null only when no "context" key was read.
        context ?: throw JsonAdapterErrors.missingProperty("context", "context", reader)

        return ContextCacheEntry(
            context = context
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContextCacheEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " + "write nullable values.")
        }

        writer.b()

        writer.g("context")
        bunsenGenericContextAdapter.toJson(writer, value_.context)

        writer.f()
    }
}
