/*
 * Maps JSON objects to and from VideoUserLikes, whose likes list and video_id are both required.
 * With no optional properties, it needs no bit mask or reflective constructor. fromJson collects
 * values in any key order, skips unknown keys and calls the constructor directly. toJson writes
 * likes and then video_id.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**  JSON adapter for [VideoUserLikes]. */
class VideoUserLikesJsonAdapter(moshi: Moshi) : JsonAdapter<VideoUserLikes>() {

    private val options: JsonReader.Options = JsonReader.Options.of("likes", "video_id")
    private val listOfUserLikeAdapter: JsonAdapter<List<UserLike>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserLike::class.java), emptySet(), "likes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "videoId")

    /**
     * The capacity 36 is the length of GeneratedJsonAdapter(VideoUserLikes): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VideoUserLikes").append(')') }

    override fun fromJson(reader: JsonReader): VideoUserLikes {
        var likes: List<UserLike>? = null
        var videoId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A likes key whose value is JSON null throws unexpectedNull. An empty array [] is
                // accepted and yields an empty list.
                0 -> likes = listOfUserLikeAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("likes", "likes", reader)
                1 -> videoId = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("videoId", "video_id", reader)
            }
        }
        reader.endObject()
        // Keys that never appeared are reported here through missingProperty. If both are missing,
        // the elvis operators run in argument order, so likes is reported first.
        return VideoUserLikes(
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader)
        )
    }

    /**
     * Rejects a null value outright. Callers that need to write null must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: VideoUserLikes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likes")
        listOfUserLikeAdapter.toJson(writer, value_.likes)
        writer.name("video_id")
        stringAdapter.toJson(writer, value_.videoId)
        writer.endObject()
    }
}
