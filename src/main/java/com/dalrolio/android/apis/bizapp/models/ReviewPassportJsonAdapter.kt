/*
 * Converts ReviewPassport to and from a JSON object field by field. The constructor builds one
 * Moshi adapter per distinct field type and reuses it, so the two string fields share one adapter
 * and the two Int fields share another. fromJson fills a nullable local for each field while
 * scanning names in any order, then checks the eight required ones once the object closes. toJson
 * names all ten keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This class was auto-generated.
 */
public class ReviewPassportJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewPassport>() {
  /**
   * Each case number in fromJson is the position of its name here, so reordering these names
   * without the cases would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "is_replied_to", "permissions",
      "photos", "rating", "text", "time_created", "user", "is_appreciated", "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRepliedTo")

  private val reviewPermissionsAdapter: JsonAdapter<ReviewPermissions> =
      moshi.adapter(ReviewPermissions::class.java, emptySet(), "permissions")

  private val listOfPhotoAdapter: JsonAdapter<List<Photo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Photo::class.java), emptySet(), "photos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rating")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * javaObjectType asks for the boxed Boolean, whose adapter passes a JSON null through as null,
   * where the primitive boolean adapter would fail.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAppreciated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "language")

  public override fun fromJson(reader: JsonReader): ReviewPassport {
    var result: ReviewPassport? = null
    var id: String? = null
    var isRepliedTo: Boolean? = null
    var permissions: ReviewPermissions? = null
    var photos: List<Photo>? = null
    var rating: Int? = null
    var text: String? = null
    var timeCreated: Int? = null
    var user: User? = null
    var isAppreciated: Boolean? = null
    var language: String? = null
    reader.beginObject()

    // Names may arrive in any order; {"rating":5,"id":"a"} sets rating and then id, and the other
    // required fields are reported missing only after the loop.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null for a required field
        // throws here, while a missing field is reported later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> isRepliedTo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRepliedTo",
            "is_replied_to", reader)

        2 -> permissions = reviewPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
            "permissions", reader)

        3 -> photos = listOfPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos", "photos",
            reader)

        4 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)

        5 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

        // The value must be a whole number within Int range, or the int adapter fails.
        6 -> timeCreated = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeCreated",
            "time_created", reader)

        7 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)

        // An explicit null and a missing key both leave null, so the two cases cannot be told
        // apart after reading.
        8 -> isAppreciated = nullableBooleanAdapter.fromJson(reader)
        9 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, so after a successful read the reader sits
    // just past this object.
    reader.endObject()
    result = ReviewPassport(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isRepliedTo = isRepliedTo ?: throw Util.missingProperty("isRepliedTo", "is_replied_to", reader),
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
        photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        isAppreciated = isAppreciated,
        language = language
        )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ReviewPassport?) {
    // A null value is rejected rather than written; nullSafe wraps this adapter so that it writes
    // a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("is_replied_to")
    booleanAdapter.toJson(writer, value_.isRepliedTo)
    writer.name("permissions")
    reviewPermissionsAdapter.toJson(writer, value_.permissions)
    writer.name("photos")
    listOfPhotoAdapter.toJson(writer, value_.photos)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("time_created")
    intAdapter.toJson(writer, value_.timeCreated)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("is_appreciated")
    // A null isAppreciated or language goes to the nullable adapter, so whether the key still
    // appears depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.isAppreciated)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
   * closing bracket.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReviewPassport").append(')') }
}
