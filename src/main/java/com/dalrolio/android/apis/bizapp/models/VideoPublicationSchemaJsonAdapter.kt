/*
 * Maps JSON objects with publication_id and rendition_set to and from VideoPublicationSchema. Both
 * properties are nullable and have defaults. Element conversion of the rendition list goes to a
 * Moshi list adapter for RenditionSchema. fromJson clears one mask bit per key it meets. It calls
 * the normal constructor only when both keys appeared, and otherwise a cached default-argument
 * constructor. toJson writes both keys, publication_id first.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 *  JSON adapter for [VideoPublicationSchema].
 */
class VideoPublicationSchemaJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPublicationSchema>() {

    /**
     * selectName returns 0 for publication_id and 1 for rendition_set, following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publication_id", "rendition_set")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "publicationId")
    private val nullableListOfRenditionSchemaAdapter:
            JsonAdapter<List<RenditionSchema>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RenditionSchema::class.java), emptySet(),
                    "renditionSet")

    @Volatile
    private var constructorRef: Constructor<VideoPublicationSchema>? = null

    /**
     * The capacity 44 is the length of GeneratedJsonAdapter(VideoPublicationSchema): 21 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VideoPublicationSchema").append(')') }

    override fun fromJson(reader: JsonReader): VideoPublicationSchema {
        // Starts with every bit set. Bit 0 tracks publication_id and bit 1 tracks rendition_set.
        var mask0 = -1
        var publicationId: String? = null
        var renditionSet: List<RenditionSchema>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    publicationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffeL.toInt())
                }
                1 -> {
                    // A JSON null still clears bit 1, so the property becomes null rather than
                    // taking its default.
                    renditionSet = nullableListOfRenditionSchemaAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffdL.toInt())
                }
            }
        }
        reader.endObject()
        // The value -4 means bits 0 and 1 are both clear. An empty object {} leaves mask0 at -1,
        // so every property takes its default.
        if (mask0 == (0xfffffffcL.toInt())) {
            return VideoPublicationSchema(
                publicationId,
                renditionSet
            )
        } else {
            // Reflection requests MutableList because a Kotlin List parameter appears as
            // java.util.List, and that Java type is what MutableList::class.java refers to.
            val localConstructor: Constructor<VideoPublicationSchema> = this.constructorRef ?:
                    VideoPublicationSchema::class.java.getDeclaredConstructor(String::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            return localConstructor.newInstance(
                publicationId,
                renditionSet,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoPublicationSchema?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publication_id")
        nullableStringAdapter.toJson(writer, value_.publicationId)
        writer.name("rendition_set")
        nullableListOfRenditionSchemaAdapter.toJson(writer, value_.renditionSet)
        writer.endObject()
    }
}
