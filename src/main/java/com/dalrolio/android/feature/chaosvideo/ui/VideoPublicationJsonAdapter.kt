/*
 * Reads and writes VideoPublication as a JSON object with the keys publicationId and renditionSet.
 * Field values go through nullable String and List<Rendition> Moshi adapters that are looked up
 * once at construction. Reading starts both fields at null and fills only the keys it finds, so a
 * missing key stays null. Writing emits both keys on every call, in a fixed order.
 */
package com.dalrolio.android.feature.chaosvideo.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class VideoPublicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoPublication>() {
    /**
     * Indices 0 and 1 in fromJson follow this order of names, so reordering the names swaps which
     * adapter reads which field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publicationId", "renditionSet")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "publicationId")

    /**
     * Types.newParameterizedType builds the List<Rendition> type so Moshi resolves an adapter for
     * the element type too.
     */
    private val nullableListOfRenditionAdapter: JsonAdapter<List<Rendition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rendition::class.java), emptySet(), "renditionSet")

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(VideoPublication): 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VideoPublication").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoPublication {
        var publicationId: String? = null
        var renditionSet: List<Rendition>? = null
        reader.c()
        while (reader.hasNext()) {
            when (reader.o(options)) {
                0 -> publicationId = nullableStringAdapter.fromJson(reader)
                1 -> renditionSet = nullableListOfRenditionAdapter.fromJson(reader)
                -1 -> {
                    reader.r()
                    reader.S()
                }
            }
        }
        reader.g()
        return VideoPublication(
                publicationId = publicationId,
                renditionSet = renditionSet,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoPublication?) {
        // A null value is rejected with NullPointerException rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("publicationId")
        nullableStringAdapter.toJson(writer, value_.publicationId)
        writer.j("renditionSet")
        nullableListOfRenditionAdapter.toJson(writer, value_.renditionSet)
        writer.h()
    }
}
