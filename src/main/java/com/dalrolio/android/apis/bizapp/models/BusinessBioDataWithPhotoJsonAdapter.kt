package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.JsonWriter
import com.dalrolio.android.dw.JsonUtil

public class BusinessBioDataWithPhotoJsonAdapter(
  moshi: n,
) : k<BusinessBioDataWithPhoto>() {
  /**
   * Option indexes follow this list's order, so the when branches in the reader depend on it
   * staying as is.
   */
  private val options: JsonReader.b = JsonReader.b.a("bio", "bio_first_name", "bio_last_name", "role",
      "bio_photo")

  private val stringAdapter: k<String> = moshi.c(String::class.java, emptySet(), "bio")

  private val roleEnumAdapter: k<BusinessBioDataWithPhoto.RoleEnum> =
      moshi.c(BusinessBioDataWithPhoto.RoleEnum::class.java, emptySet(), "role")

  private val photoAdapter: k<Photo> = moshi.c(Photo::class.java, emptySet(), "bioPhoto")

  /**
   * The capacity of 46 is the length of the full string returned here.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BusinessBioDataWithPhoto").append(')') }

  public override fun a(reader: JsonReader): BusinessBioDataWithPhoto {
    // The whole payload must be one JSON object; all fields are collected before the constructor
    // runs, so key order does not matter.
    reader.c()
    var bio: String? = null
    var bioFirstName: String? = null
    var bioLastName: String? = null
    var role: BusinessBioDataWithPhoto.RoleEnum? = null
    var bioPhoto: Photo? = null
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          // An unrecognized key has its name and value skipped, so extra server fields are ignored
          // rather than failing.
          reader.r()
          reader.S()
        }
        0 -> {
          bio = stringAdapter.a(reader)
          // An explicit JSON null is rejected at once, naming both the property and the JSON key.
          if (bio == null) {
            throw JsonUtil.m("bio", "bio", reader)
          }
        }
        1 -> {
          bioFirstName = stringAdapter.a(reader)
          if (bioFirstName == null) {
            throw JsonUtil.m("bioFirstName", "bio_first_name", reader)
          }
        }
        2 -> {
          bioLastName = stringAdapter.a(reader)
          if (bioLastName == null) {
            throw JsonUtil.m("bioLastName", "bio_last_name", reader)
          }
        }
        3 -> {
          role = roleEnumAdapter.a(reader)
          if (role == null) {
            throw JsonUtil.m("role", "role", reader)
          }
        }
        4 -> {
          bioPhoto = photoAdapter.a(reader)
          if (bioPhoto == null) {
            throw JsonUtil.m("bioPhoto", "bio_photo", reader)
          }
        }
      }
    }
    reader.g()
    // A key that never appeared is reported as missing, a different error from an explicit null.
    if (bio == null) {
      throw JsonUtil.g("bio", "bio", reader)
    }
    if (bioFirstName == null) {
      throw JsonUtil.g("bioFirstName", "bio_first_name", reader)
    }
    if (bioLastName == null) {
      throw JsonUtil.g("bioLastName", "bio_last_name", reader)
    }
    if (role == null) {
      throw JsonUtil.g("role", "role", reader)
    }
    if (bioPhoto == null) {
      throw JsonUtil.g("bioPhoto", "bio_photo", reader)
    }
    return BusinessBioDataWithPhoto(
        bio = bio,
        bioFirstName = bioFirstName,
        bioLastName = bioLastName,
        role = role,
        bioPhoto = bioPhoto,
    )
  }

  public override fun e(writer: JsonWriter, value_: BusinessBioDataWithPhoto?) {
    // Writing null throws; the nullSafe wrapper has to be used for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, with all five present.
    writer.c()
    writer.j("bio")
    stringAdapter.e(writer, value_.bio)
    writer.j("bio_first_name")
    stringAdapter.e(writer, value_.bioFirstName)
    writer.j("bio_last_name")
    stringAdapter.e(writer, value_.bioLastName)
    writer.j("role")
    roleEnumAdapter.e(writer, value_.role)
    writer.j("bio_photo")
    photoAdapter.e(writer, value_.bioPhoto)
    writer.h()
  }
}
