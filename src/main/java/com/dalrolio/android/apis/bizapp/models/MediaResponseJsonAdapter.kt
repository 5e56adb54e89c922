/*
 * Converts MediaResponse to and from JSON with Moshi. fromJson matches each name against the
 * options table, keeps each value in a nullable local, and records in mask0 whether the one
 * defaulted property was seen. It then builds the result either through the normal constructor or
 * through a synthetic constructor, found by reflection, that fills in the default. toJson writes
 * all nine names in declaration order. The member adapters are created once in the constructor and
 * reused on every call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MediaResponse>() {

  @Volatile
  private var constructorRef: Constructor<MediaResponse>? = null

  /**
   * The names must stay in this order, because selectName returns the position of the matched name
   * and the when branches in fromJson switch on those positions, 0 for default_media_order through
   * 8 for owner_video.
   */
  private val options: Options = Options.of("default_media_order",

      "featured_count",

      "featured_media_order",

      "is_featured_available",

      "is_featured_enabled",

      "photos",

      "total_count",

      "videos",

      "owner_video")

  private val listOfMediaIndexAdapter: JsonAdapter<List<MediaIndex>> = moshi.adapter(Types.newParameterizedType(List::class.java, MediaIndex::class.java), emptySet(), "defaultMediaOrder")

  /**
   * This Int adapter serves both featured_count and total_count, and the Boolean and
   * List<MediaIndex> adapters are likewise each shared by two properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "featuredCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFeaturedAvailable")

  private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> = moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPhoto::class.java), emptySet(), "photos")

  private val listOfBusinessVideoAdapter: JsonAdapter<List<BusinessVideo>> = moshi.adapter(Types.newParameterizedType(List::class.java, BusinessVideo::class.java), emptySet(), "videos")

  /**
   * Unlike the other adapters, its result is used without a null check, so an explicit JSON null
   * for owner_video is accepted.
   */
  private val nullableBusinessVideoAdapter: JsonAdapter<BusinessVideo> = moshi.adapter(BusinessVideo::class.java, emptySet(), "ownerVideo")

  override fun fromJson(reader: JsonReader): MediaResponse {
    // Each local stays null until its name is read, and a repeated name overwrites the earlier
    // value.
    var defaultMediaOrder: List<MediaIndex>? = null
    var featuredCount: Int? = null
    var featuredMediaOrder: List<MediaIndex>? = null
    var isFeaturedAvailable: Boolean? = null
    var isFeaturedEnabled: Boolean? = null
    var photos: List<BusinessPhoto>? = null
    var totalCount: Int? = null
    var videos: List<BusinessVideo>? = null
    var ownerVideo: BusinessVideo? = null
    // Bit 8 is cleared once owner_video has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull at once, while an absent name is only caught
        // after the loop by missingProperty.
        0 -> defaultMediaOrder = listOfMediaIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultMediaOrder", "default_media_order", reader)

        1 -> featuredCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuredCount", "featured_count", reader)

        2 -> featuredMediaOrder = listOfMediaIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuredMediaOrder", "featured_media_order", reader)

        3 -> isFeaturedAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFeaturedAvailable", "is_featured_available", reader)

        4 -> isFeaturedEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFeaturedEnabled", "is_featured_enabled", reader)

        5 -> photos = listOfBusinessPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos", "photos", reader)

        6 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)

        7 -> videos = listOfBusinessVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos", "videos", reader)

        8 -> {
          // An explicit null still clears the bit, so an object with "owner_video": null takes the
          // direct constructor path with ownerVideo set to null.
          ownerVideo = nullableBusinessVideoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next name, so unknown
          // fields are ignored instead of causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when owner_video was read, mask0 becomes -1 and 0xfffffeff, which equals
    // 0xfffffeff, so the plain constructor runs; when it is absent, mask0 stays -1, and the else
    // branch passes that mask so the synthetic constructor sees bit 8 set and applies the default.
    if (mask0 == 0xfffffeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MediaResponse(
          defaultMediaOrder = defaultMediaOrder ?: throw Util.missingProperty("defaultMediaOrder", "default_media_order", reader),
          featuredCount = featuredCount ?: throw Util.missingProperty("featuredCount", "featured_count", reader),
          featuredMediaOrder = featuredMediaOrder ?: throw Util.missingProperty("featuredMediaOrder", "featured_media_order", reader),
          isFeaturedAvailable = isFeaturedAvailable ?: throw Util.missingProperty("isFeaturedAvailable", "is_featured_available", reader),
          isFeaturedEnabled = isFeaturedEnabled ?: throw Util.missingProperty("isFeaturedEnabled", "is_featured_enabled", reader),
          photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
          totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
          videos = videos ?: throw Util.missingProperty("videos", "videos", reader),
          ownerVideo = ownerVideo
      )
    } else {
      // Reflectively invoke the synthetic constructor that fills in the defaults
      val localConstructor: Constructor<MediaResponse> = this.constructorRef ?: MediaResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, List::class.java, BusinessVideo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the synthetic constructor's signature: the nine properties in
      // declaration order, then the mask, then a null marker, and any missing required field still
      // throws missingProperty before the call.
      return localConstructor.newInstance(
          defaultMediaOrder ?: throw Util.missingProperty("defaultMediaOrder", "default_media_order", reader),
          featuredCount ?: throw Util.missingProperty("featuredCount", "featured_count", reader),
          featuredMediaOrder ?: throw Util.missingProperty("featuredMediaOrder", "featured_media_order", reader),
          isFeaturedAvailable ?: throw Util.missingProperty("isFeaturedAvailable", "is_featured_available", reader),
          isFeaturedEnabled ?: throw Util.missingProperty("isFeaturedEnabled", "is_featured_enabled", reader),
          photos ?: throw Util.missingProperty("photos", "photos", reader),
          totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
          videos ?: throw Util.missingProperty("videos", "videos", reader),
          ownerVideo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every name, including owner_video, whatever its value, and does not depend on mask0 or
   * defaults, so the output field order always matches the data class.
   */
  override fun toJson(writer: JsonWriter, value: MediaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_media_order")
    listOfMediaIndexAdapter.toJson(writer, value.defaultMediaOrder)
    writer.name("featured_count")
    intAdapter.toJson(writer, value.featuredCount)
    writer.name("featured_media_order")
    listOfMediaIndexAdapter.toJson(writer, value.featuredMediaOrder)
    writer.name("is_featured_available")
    booleanAdapter.toJson(writer, value.isFeaturedAvailable)
    writer.name("is_featured_enabled")
    booleanAdapter.toJson(writer, value.isFeaturedEnabled)
    writer.name("photos")
    listOfBusinessPhotoAdapter.toJson(writer, value.photos)
    writer.name("total_count")
    intAdapter.toJson(writer, value.totalCount)
    writer.name("videos")
    listOfBusinessVideoAdapter.toJson(writer, value.videos)
    writer.name("owner_video")
    nullableBusinessVideoAdapter.toJson(writer, value.ownerVideo)
    writer.endObject()
  }

  /**
   * Fixed label shown wherever this adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(MediaResponse)"
}
