/*
 * Converts a BusinessPhoto to and from JSON. fromJson reads keys in any order and stores each one
 * in a local. The six required fields fail on a JSON null at once, or on absence once the object
 * ends. The optional is_featured and user clear bits 6 and 7 of mask0 when present. If both
 * appeared, the constructor is called directly; otherwise a cached reflective constructor that
 * takes the mask lets the Kotlin defaults fill whichever is absent. toJson writes all eight keys
 * in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR CLASS [BusinessPhoto]: Helps to deserialize objects of type BusinessPhoto from a json object to an instance of it.
 */
public class BusinessPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPhoto>() {
  /**
   * Positions here are the branch numbers in fromJson. They also match the mask bit of each
   * constructor parameter, so is_featured is bit 6 and user is bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "id",
      "is_from_business", "likes", "photo", "time_created", "is_featured", "user")

  /**
   * Serves both caption and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caption")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFromBusiness")
  /**
   * Serves both likes and time_created.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likes")
  private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(),
      "photo")
  /**
   * javaObjectType gives the boxed Boolean, which can carry null, unlike booleanAdapter, which
   * handles the primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFeatured")
  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  @Volatile
  private var constructorRef: Constructor<BusinessPhoto>? = null

  override fun fromJson(reader: JsonReader): BusinessPhoto {
    var captionArg: String? = null
    var idArg: String? = null
    var isFromBusinessArg: Boolean? = null
    var likesArg: Int? = null
    var photoArg: Photo? = null
    var timeCreatedArg: Int? = null
    var isFeaturedArg: Boolean? = null
    var userArg: User? = null
    // One bit per constructor parameter, in order. Only bits 6 and 7 are ever cleared, because
    // only isFeatured and user have defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> captionArg = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("caption", "caption", reader)
        1 -> idArg = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        2 -> isFromBusinessArg = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isFromBusiness", "is_from_business", reader)
        3 -> likesArg = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("likes", "likes", reader)
        4 -> photoArg = photoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("photo", "photo", reader)
        5 -> timeCreatedArg = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeCreated", "time_created", reader)
        6 -> {
          isFeaturedArg = nullableBooleanAdapter.fromJson(reader)
          // 0xffffffbf clears bit 6, value 64, marking isFeatured as supplied even if it is null.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userArg = nullableUserAdapter.fromJson(reader)
          // 0xffffff7f clears bit 7, value 128, marking user as supplied.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff3f is -1 with bits 6 and 7 cleared, meaning both optional keys were seen. For
    // example, JSON with is_featured but no user leaves 0xffffffbf, so the else branch runs and
    // user gets its default.
    return if (mask0 == 0xffffff3f.toInt()) {
      BusinessPhoto(
        caption = captionArg ?: throw Util.missingProperty("caption", "caption", reader),
        id = idArg ?: throw Util.missingProperty("id", "id", reader),
        isFromBusiness = isFromBusinessArg ?: throw Util.missingProperty("isFromBusiness",
            "is_from_business", reader),
        likes = likesArg ?: throw Util.missingProperty("likes", "likes", reader),
        photo = photoArg ?: throw Util.missingProperty("photo", "photo", reader),
        timeCreated = timeCreatedArg ?: throw Util.missingProperty("timeCreated",
            "time_created", reader),
        isFeatured = isFeaturedArg,
        user = userArg
      )
    }
    else {
      // The parameter types must list, in order, the eight property types, then Integer.TYPE for
      // the mask and then the marker class. Boolean::class.java is the primitive and
      // javaObjectType is the boxed type. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<BusinessPhoto> = this.constructorRef ?:
          BusinessPhoto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.java, Int::class.java, Photo::class.java, Int::class.java, Boolean::class.javaObjectType,
          User::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The required fields are checked here too, so a missing required key throws on both paths.
      localConstructor.newInstance(
          captionArg ?: throw Util.missingProperty("caption", "caption", reader),
          idArg ?: throw Util.missingProperty("id", "id", reader),
          isFromBusinessArg ?: throw Util.missingProperty("isFromBusiness", "is_from_business",
              reader),
          likesArg ?: throw Util.missingProperty("likes", "likes", reader),
          photoArg ?: throw Util.missingProperty("photo", "photo", reader),
          timeCreatedArg ?: throw Util.missingProperty("timeCreated", "time_created",
              reader),
          isFeaturedArg,
          userArg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessPhoto?) {
    // Only non-null values are accepted; callers wrap the adapter with nullSafe() for nullable
    // fields.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("is_from_business")
    booleanAdapter.toJson(writer, value_.isFromBusiness)
    writer.name("likes")
    intAdapter.toJson(writer, value_.likes)
    writer.name("photo")
    photoAdapter.toJson(writer, value_.photo)
    writer.name("time_created")
    intAdapter.toJson(writer, value_.timeCreated)
    writer.name("is_featured")
    // Null values of isFeatured and user go to the nullable adapters, which handle writing them.
    nullableBooleanAdapter.toJson(writer, value_.isFeatured)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BusinessPhoto").append(')')
    }
}
