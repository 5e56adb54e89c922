/*
 * Maps JSON objects to and from Video. It requires embed_code, player_code and thumbnail_url, and
 * treats provider, provider_account_id and provider_policy_key as optional. fromJson reads keys in
 * any order and skips unknown ones. It tracks only the optional keys in a bit mask, which picks
 * between the plain constructor and a cached reflective one that applies defaults. A missing or
 * null required key fails with a Moshi exception naming both the Kotlin property and the JSON key.
 * toJson writes all six keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Video].
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {

    /**
     * The position in this list is the index that selectName returns, from 0 for embed_code to 5
     * for provider_policy_key, and the when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("embed_code", "player_code",
            "thumbnail_url", "provider", "provider_account_id", "provider_policy_key")
    /**
     * One non-null String adapter is shared by the three required string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "embedCode")
    private val nullableVideoProviderAdapter: JsonAdapter<VideoProvider?> =
            moshi.adapter(VideoProvider::class.java, emptySet(), "provider")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "providerAccountId")

    @Volatile
    private var constructorRef: Constructor<Video>? = null

    /**
     * The capacity 27 equals the length of GeneratedJsonAdapter(Video): 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Video").append(')') }

    override fun fromJson(reader: JsonReader): Video {
        // Only bits 3, 4 and 5 are ever cleared, matching the parameter positions of the three
        // optional properties. Bits 0 to 2 stay set, and the required values are checked
        // separately.
        var mask0 = -1
        var embedCode: String? = null
        var playerCode: String? = null
        var thumbnailUrl: String? = null
        var provider: VideoProvider? = null
        var providerAccountId: String? = null
        var providerPolicyKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails at once, while an absent key is
                // only caught after the object ends.
                0 -> embedCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("embedCode", "embed_code", reader)
                1 -> playerCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("playerCode", "player_code", reader)
                2 -> thumbnailUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("thumbnailUrl", "thumbnail_url", reader)
                3 -> {
                    provider = nullableVideoProviderAdapter.fromJson(reader)
                    // Clears bit 3, the provider parameter. If a key appears twice, the later
                    // value wins and the bit simply stays cleared.
                    mask0 = mask0 and (0xfffffff7L.toInt())
                }
                4 -> {
                    providerAccountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffefL.toInt())
                }
                5 -> {
                    providerPolicyKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffdfL.toInt())
                }
            }
        }
        reader.endObject()
        // 0xffffffc7 has exactly bits 3, 4 and 5 clear, so all three optional keys were present.
        // If provider is missing, mask0 stays 0xffffffcf and the else branch runs.
        if (mask0 == (0xffffffc7L.toInt())) {
            // Checking required properties here, after endObject, reports a missing key only once
            // the whole object has been read.
            return Video(
                embedCode = embedCode ?: throw Util.missingProperty("embedCode", "embed_code",
                        reader),
                playerCode = playerCode ?: throw Util.missingProperty("playerCode",
                        "player_code", reader),
                thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl",
                        "thumbnail_url", reader),
                provider = provider,
                providerAccountId = providerAccountId,
                providerPolicyKey = providerPolicyKey
            )
        } else {
            val localConstructor: Constructor<Video> = this.constructorRef ?:
                    Video::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, VideoProvider::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            // The required values are null-checked while the arguments are built, so a missing key
            // throws before any instance is created.
            return localConstructor.newInstance(
                embedCode ?: throw Util.missingProperty("embedCode", "embed_code", reader),
                playerCode ?: throw Util.missingProperty("playerCode", "player_code", reader),
                thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnail_url",
                        reader),
                provider,
                providerAccountId,
                providerPolicyKey,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected because this adapter writes objects only. Null values must be
     * handled by a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("embed_code")
        stringAdapter.toJson(writer, value_.embedCode)
        writer.name("player_code")
        stringAdapter.toJson(writer, value_.playerCode)
        writer.name("thumbnail_url")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        // Whether a null optional value keeps its name in the output depends on the writer's
        // serializeNulls setting.
        writer.name("provider")
        nullableVideoProviderAdapter.toJson(writer, value_.provider)
        writer.name("provider_account_id")
        nullableStringAdapter.toJson(writer, value_.providerAccountId)
        writer.name("provider_policy_key")
        nullableStringAdapter.toJson(writer, value_.providerPolicyKey)
        writer.endObject()
    }
}
