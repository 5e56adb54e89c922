/*
 * Converts BusinessVideo objects to and from JSON objects with Moshi. fromJson walks the object
 * key by key and hands each known key to a delegate adapter. It records in a bit mask which
 * optional fields appeared, then builds the model through the primary constructor or through a
 * cached reflective constructor that fills in defaults. toJson writes every field back under its
 * JSON key in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessVideoJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessVideo>() {

  /**
   * The order of these keys fixes the indexes that selectName returns, so cases 0 to 7 in fromJson
   * must stay in step with this list.
   */
  private val options =
      JsonReader.Options.of(
          "caption",
          "id",
          "likes",
          "time_created",
          "video",
          "is_featured",
          "user",
          "video_publication",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "caption")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likes")

  private val videoAdapter: JsonAdapter<Video> = moshi.adapter(Video::class.java, emptySet(), "video")

  /**
   * Looked up with the boxed Boolean type so that a JSON null for is_featured is accepted and
   * gives null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFeatured")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  private val nullableVideoPublicationSchemaAdapter: JsonAdapter<VideoPublicationSchema?> =
      moshi.adapter(VideoPublicationSchema::class.java, emptySet(), "videoPublication")

  /**
   * Reflective constructor that fills defaults, looked up on first use and then reused; volatile
   * makes the cached value visible across threads, and a race only causes a repeated lookup.
   */
  @Volatile private var constructorRef: Constructor<BusinessVideo>? = null

  override fun fromJson(reader: JsonReader): BusinessVideo {
    var caption: String? = null
    var id: String? = null
    var likes: Int? = null
    var timeCreated: Int? = null
    var video: Video? = null
    var isFeatured: Boolean? = null
    var user: User? = null
    var videoPublication: VideoPublicationSchema? = null
    // One bit per parameter that has a default; cleared when the value was read
    var mask = 0xFFFFFFFF.toInt()

    return reader.run {
      beginObject()
      while (hasNext()) {
        // A repeated key overwrites the earlier value, so the last one wins; required fields
        // reject an explicit null at once through unexpectedNull.
        when (selectName(options)) {
          0 -> {
            caption =
                stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("caption", "caption", this)
          }

          1 -> {
            id =
                stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("id", "id", this)
          }

          2 -> {
            likes =
                intAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("likes", "likes", this)
          }

          3 -> {
            timeCreated =
                intAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("timeCreated", "time_created", this)
          }

          4 -> {
            video =
                videoAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("video", "video", this)
          }

          5 -> {
            isFeatured =
                nullableBooleanAdapter.fromJson(this)
            // Bit 5 stands for the sixth constructor parameter, isFeatured; it is cleared even
            // when the value was an explicit null.
            mask = mask and 0xFFFFFFDF.toInt()
          }

          6 -> {
            user =
                nullableUserAdapter.fromJson(this)
            mask = mask and 0xFFFFFFBF.toInt()
          }

          7 -> {
            videoPublication =
                nullableVideoPublicationSchemaAdapter.fromJson(this)
            mask = mask and 0xFFFFFF7F.toInt()
          }

          -1 -> {
            // selectName does not consume an unknown name, so both the name and its whole value
            // are skipped to keep the reader at the next key.
            skipName()
            skipValue()
          }
        }
      }
      endObject()

      // 0xFFFFFF1F is the starting mask with bits 5, 6 and 7 cleared, which happens only when all
      // three optional keys were present; if only is_featured appeared, the mask is 0xFFFFFFDF and
      // the else branch runs.
      if (mask == 0xFFFFFF1F.toInt()) {
        // A required field absent from the JSON raises missingProperty, checked in parameter order
        // starting with caption.
        BusinessVideo(
            caption = caption ?: throw Util.missingProperty("caption", "caption", this),
            id = id ?: throw Util.missingProperty("id", "id", this),
            likes = likes ?: throw Util.missingProperty("likes", "likes", this),
            timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", this),
            video = video ?: throw Util.missingProperty("video", "video", this),
            isFeatured = isFeatured,
            user = user,
            videoPublication = videoPublication,
        )
      } else {
        @Suppress("DEPRECATION")
        val localConstructor = constructorRef
            ?: BusinessVideo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Video::class.java,
                Boolean::class.javaObjectType,
                User::class.java,
                VideoPublicationSchema::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the constructor which parameters take their declared defaults, and the
        // final null fills the DefaultConstructorMarker slot.
        localConstructor.newInstance(
            caption ?: throw Util.missingProperty("caption", "caption", this),
            id ?: throw Util.missingProperty("id", "id", this),
            likes ?: throw Util.missingProperty("likes", "likes", this),
            timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", this),
            video ?: throw Util.missingProperty("video", "video", this),
            isFeatured,
            user,
            videoPublication,
            mask,
            null,
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessVideo?) {
    // A null model is rejected; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("caption")
      stringAdapter.toJson(this, value.caption)
      name("id")
      stringAdapter.toJson(this, value.id)
      name("likes")
      intAdapter.toJson(this, value.likes)
      name("time_created")
      intAdapter.toJson(this, value.timeCreated)
      name("video")
      videoAdapter.toJson(this, value.video)
      // Optional fields are always written, and whether a null value appears in the output depends
      // on the writer's serializeNulls setting.
      name("is_featured")
      nullableBooleanAdapter.toJson(this, value.isFeatured)
      name("user")
      nullableUserAdapter.toJson(this, value.user)
      name("video_publication")
      nullableVideoPublicationSchemaAdapter.toJson(this, value.videoPublication)
      endObject()
    }
  }

  /**
   * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("BusinessVideo").append(')')
  }
}
