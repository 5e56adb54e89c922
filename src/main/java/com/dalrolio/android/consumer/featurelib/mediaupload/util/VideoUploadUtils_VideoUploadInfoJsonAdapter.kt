/*
 * Converts a VideoUploadInfo to and from a JSON object with snake_case keys using Moshi. Each
 * field goes through a per-type adapter that the constructor looks up once from the Moshi
 * instance. fromJson matches keys against a fixed options table by index and collects the values
 * in local variables. It records in a bit mask which fields with defaults were seen. It then calls
 * the Kotlin constructor directly if all of them were seen, or otherwise calls the defaults
 * constructor found by reflection and cached in constructorRef. toJson writes a name for each of
 * the fifteen keys in table order.
 */
package com.dalrolio.android.consumer.featurelib.mediaupload.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils.VideoUploadInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.appdata.webrequests.VideoUploadUrlResponse as VideoUploadUrlPayload
import com.dalrolio.android.util.VideoMetadataRetriever.VideoMetaData
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "unused",
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier",
    "RedundantAnnotatedElement",
    "PLATFORM_CLASS_MAPPER",
)
public class VideoUploadUtils_VideoUploadInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoUploadUtils.VideoUploadInfo>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on that order. The mask bits use the same positions, so adding or moving a key
     * means renumbering both the branches and the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "video_file_path", "content_uri_string",
        "caption", "video_trim_begin_ms", "video_trim_end_ms",
        "video_meta_data", "business_id", "photo_source",
        "review_id", "upload_start_time_ms", "worker_start_time_ms",
        "video_upload_url_payload", "num_tries", "num_manual_retries"
    )

    /**
     * Shared by uuid, video_file_path and business_id; a JSON null can still come out of it, and
     * the null checks in fromJson reject it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")


    /**
     * Shared by content_uri_string, caption and review_id, whose JSON nulls are kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentUriString")


    /**
     * Looked up with the boxed Int type so the trim values can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "videoTrimBeginMs")


    private val videoMetaDataAdapter: JsonAdapter<VideoMetaData> =
        moshi.adapter(VideoMetaData::class.java, emptySet(), "videoMetaData")


    private val nullablePhotoUploadSourceAdapter: JsonAdapter<PhotoUploadSource?> =
        moshi.adapter(PhotoUploadSource::class.java, emptySet(), "photoSource")


    /**
     * Used for both timestamps; fromJson still checks its result for null and throws if it is.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "uploadStartTimeMillis")


    private val nullableVideoUploadUrlPayloadAdapter:
        JsonAdapter<VideoUploadUrlPayload?> =
            moshi.adapter(VideoUploadUrlPayload::class.java,
                    emptySet(), "videoUploadUrlPayload")


    /**
     * Shared by num_tries and num_manual_retries.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "numTries")


    @Volatile
    private var constructorRef: Constructor<VideoUploadInfo>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter").append('(').append("VideoUploadUtils.VideoUploadInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoUploadInfo {
        // Starts with all bits set. Reading a field that has a default clears bit n for
        // constructor parameter n, so a bit still set later tells the defaults constructor to use
        // that parameter's default. Example: a body holding only uuid clears bit 0, leaving mask0
        // = -2.
        var mask0 = -1
        var uuid: String? = null
        var videoFilePath: String? = null
        var contentUriString: String? = null
        var caption: String? = null
        var videoTrimBeginMs: Int? = null
        var videoTrimEndMs: Int? = null
        var videoMetaData: VideoMetaData? = null
        var businessId: String? = null
        var photoSource: PhotoUploadSource? = null
        var reviewId: String? = null
        // These zeros only take effect when the matching bit is cleared; otherwise the defaults
        // constructor ignores them and uses the declared default.
        var uploadStartTimeMillis: Long? = 0L
        var workerStartTimeMillis: Long? = 0L
        var videoUploadUrlPayload: VideoUploadUrlPayload? = null
        var numTries: Int? = 0
        var numManualRetries: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are dropped with their values, so unknown JSON fields do not fail
                    // parsing.
                    reader.skipValue()
                }

                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        // An explicit JSON null for a non-null field fails here at once, while an
                        // absent key is only detected after the object ends.
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    // Clears no mask bit: this value is always passed as given, and its absence is
                    // reported by missingProperty when the object is built.
                    videoFilePath = stringAdapter.fromJson(reader)
                    if (videoFilePath == null) {
                        throw Util.unexpectedNull("videoFilePath", "video_file_path", reader)
                    }
                }

                2 -> {
                    contentUriString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    // caption and photo_source also clear no bit, so when they are absent they are
                    // passed as null rather than taking a default.
                    caption = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    videoTrimBeginMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    videoTrimEndMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    videoMetaData = videoMetaDataAdapter.fromJson(reader)
                    if (videoMetaData == null) {
                        throw Util.unexpectedNull(
                            "videoMetaData",
                            "video_meta_data",
                            reader
)
                    }
                }

                7 -> {
                    businessId = stringAdapter.fromJson(reader)
                    if (businessId == null) {
                        throw Util.unexpectedNull(
                            "businessId",
                            "business_id",
                            reader
)
                    }
                }

                8 -> {
                    photoSource = nullablePhotoUploadSourceAdapter.fromJson(reader)
                }

                9 -> {
                    reviewId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    uploadStartTimeMillis = longAdapter.fromJson(reader)
                    if (uploadStartTimeMillis == null) {
                        throw Util.unexpectedNull("uploadStartTimeMillis",
                                "upload_start_time_ms", reader)
                    }
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    workerStartTimeMillis = longAdapter.fromJson(reader)
                    if (workerStartTimeMillis == null) {
                        throw Util.unexpectedNull("workerStartTimeMillis",
                                "worker_start_time_ms", reader)
                    }
                    mask0 = mask0 and 0x0000_0800.inv()
                }

                12 -> {
                    videoUploadUrlPayload =
                            nullableVideoUploadUrlPayloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }

                13 -> {
                    numTries = intAdapter.fromJson(reader)
                    if (numTries == null) {
                        throw Util.unexpectedNull("numTries", "num_tries", reader)
                    }
                    mask0 = mask0 and 0x0000_2000.inv()
                }

                14 -> {
                    numManualRetries = intAdapter.fromJson(reader)
                    if (numManualRetries == null) {
                        throw Util.unexpectedNull("numManualRetries", "num_manual_retries", reader)
                    }
                    mask0 = mask0 and 0x0000_4000.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // ~0x7e35 is the mask with bits 0, 2, 4, 5 and 9 to 14 cleared, meaning all ten fields
        // that have defaults were read. Example: if review_id is absent, bit 9 (0x200) stays set,
        // so the comparison fails and the reflective branch gives reviewId its default. The casts
        // below hold because a bit is only cleared after a non-null value was stored.
        if (mask0 == 0x0000_7e35.inv().toInt() ) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            return VideoUploadInfo(
                uuid = uuid as String,
                videoFilePath = videoFilePath ?: throw Util.missingProperty("videoFilePath",
                        "video_file_path", reader),
                contentUriString = contentUriString,
                caption = caption,
                videoTrimBeginMs = videoTrimBeginMs,
                videoTrimEndMs = videoTrimEndMs,
                videoMetaData = videoMetaData ?: throw Util.missingProperty("videoMetaData",
                        "video_meta_data", reader),
                businessId = businessId ?: throw Util.missingProperty("businessId",
                        "business_id", reader),
                photoSource = photoSource,
                reviewId = reviewId,
                uploadStartTimeMillis = uploadStartTimeMillis as Long,
                workerStartTimeMillis = workerStartTimeMillis as Long,
                videoUploadUrlPayload = videoUploadUrlPayload,
                numTries = numTries as Int,
                numManualRetries = numManualRetries as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (cache result)
            val localConstructor = this.constructorRef ?:
                    VideoUploadInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                VideoMetaData::class.java,
                String::class.java,
                PhotoUploadSource::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                VideoUploadUrlPayload::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the constructor order, then mask0 selects which ones are replaced
            // by defaults, and null fills the marker slot. Required fields still throw
            // missingProperty before the call.
            return localConstructor.newInstance(
                uuid,
                videoFilePath ?: throw Util.missingProperty("videoFilePath", "video_file_path", reader),
                contentUriString,
                caption,
                videoTrimBeginMs,
                videoTrimEndMs,
                videoMetaData ?: throw Util.missingProperty("videoMetaData", "video_meta_data", reader),
                businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
                photoSource,
                reviewId,
                uploadStartTimeMillis,
                workerStartTimeMillis,
                videoUploadUrlPayload,
                numTries,
                numManualRetries,
                mask0,
                null
)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoUploadInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Keys match the options table, so output read back by fromJson maps each value to the
        // same field.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("video_file_path")
        stringAdapter.toJson(writer, value_.videoFilePath)
        writer.name("content_uri_string")
        nullableStringAdapter.toJson(writer, value_.contentUriString)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("video_trim_begin_ms")
        nullableIntAdapter.toJson(writer, value_.videoTrimBeginMs)
        writer.name("video_trim_end_ms")
        nullableIntAdapter.toJson(writer, value_.videoTrimEndMs)
        writer.name("video_meta_data")
        videoMetaDataAdapter.toJson(writer, value_.videoMetaData)
        writer.name("business_id")
        stringAdapter.toJson(writer, value_.businessId)
        writer.name("photo_source")
        nullablePhotoUploadSourceAdapter.toJson(writer, value_.photoSource)
        writer.name("review_id")
        nullableStringAdapter.toJson(writer, value_.reviewId)
        writer.name("upload_start_time_ms")
        longAdapter.toJson(writer, value_.uploadStartTimeMillis)
        writer.name("worker_start_time_ms")
        longAdapter.toJson(writer, value_.workerStartTimeMillis)
        writer.name("video_upload_url_payload")
        nullableVideoUploadUrlPayloadAdapter.toJson(writer, value_.videoUploadUrlPayload)
        writer.name("num_tries")
        intAdapter.toJson(writer, value_.numTries)
        writer.name("num_manual_retries")
        intAdapter.toJson(writer, value_.numManualRetries)
        writer.endObject()
    }
}
