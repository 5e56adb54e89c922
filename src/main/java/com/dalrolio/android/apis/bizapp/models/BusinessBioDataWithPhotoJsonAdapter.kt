/*
 * Converts BusinessBioDataWithPhoto to and from a JSON object, handing strings, the role and the
 * photo to adapters taken from Moshi at construction. fromJson keeps the last value seen for each
 * key, skips unknown keys and checks that every key was present only after the object closes.
 * toJson writes all five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessBioDataWithPhotoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessBioDataWithPhoto>() {
  /**
   * Index order here must match the when branches in fromJson: bio is 0 and bio_photo is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bio", "bio_first_name", "bio_last_name", "role",
      "bio_photo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bio")

  private val roleEnumAdapter: JsonAdapter<BusinessBioDataWithPhoto.RoleEnum> =
      moshi.adapter(BusinessBioDataWithPhoto.RoleEnum::class.java, emptySet(), "role")

  private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(), "bioPhoto")

  /**
   * The capacity 46 is the exact length of the result: 21 chars of "GeneratedJsonAdapter(", 24 of
   * the class name and one for ')'.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BusinessBioDataWithPhoto").append(')') }

  public override fun fromJson(reader: JsonReader): BusinessBioDataWithPhoto {
    reader.beginObject()
    var bio: String? = null
    var bioFirstName: String? = null
    var bioLastName: String? = null
    var role: BusinessBioDataWithPhoto.RoleEnum? = null
    var bioPhoto: Photo? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed, whose name and
      // value are then skipped so extra fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bio = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here at once, with the reader's path, instead of being
          // treated as absent.
          if (bio == null) {
            throw Util.unexpectedNull("bio", "bio", reader)
          }
        }
        1 -> {
          bioFirstName = stringAdapter.fromJson(reader)
          if (bioFirstName == null) {
            throw Util.unexpectedNull("bioFirstName", "bio_first_name", reader)
          }
        }
        2 -> {
          bioLastName = stringAdapter.fromJson(reader)
          if (bioLastName == null) {
            throw Util.unexpectedNull("bioLastName", "bio_last_name", reader)
          }
        }
        3 -> {
          role = roleEnumAdapter.fromJson(reader)
          if (role == null) {
            throw Util.unexpectedNull("role", "role", reader)
          }
        }
        4 -> {
          bioPhoto = photoAdapter.fromJson(reader)
          if (bioPhoto == null) {
            throw Util.unexpectedNull("bioPhoto", "bio_photo", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and these checks turn that into a
    // missing-property error; e.g. {"bio":"x"} gets through the loop but fails on bio_first_name.
    if (bio == null) {
      throw Util.missingProperty("bio", "bio", reader)
    }
    if (bioFirstName == null) {
      throw Util.missingProperty("bioFirstName", "bio_first_name", reader)
    }
    if (bioLastName == null) {
      throw Util.missingProperty("bioLastName", "bio_last_name", reader)
    }
    if (role == null) {
      throw Util.missingProperty("role", "role", reader)
    }
    if (bioPhoto == null) {
      throw Util.missingProperty("bioPhoto", "bio_photo", reader)
    }
    return BusinessBioDataWithPhoto(
        bio = bio,
        bioFirstName = bioFirstName,
        bioLastName = bioLastName,
        role = role,
        bioPhoto = bioPhoto,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BusinessBioDataWithPhoto?) {
    // Nullable values must go through nullSafe(), which handles null before this adapter is
    // called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bio")
    stringAdapter.toJson(writer, value_.bio)
    writer.name("bio_first_name")
    stringAdapter.toJson(writer, value_.bioFirstName)
    writer.name("bio_last_name")
    stringAdapter.toJson(writer, value_.bioLastName)
    writer.name("role")
    roleEnumAdapter.toJson(writer, value_.role)
    writer.name("bio_photo")
    photoAdapter.toJson(writer, value_.bioPhoto)
    writer.endObject()
  }
}
