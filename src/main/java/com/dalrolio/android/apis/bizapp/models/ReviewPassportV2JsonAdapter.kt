/*
 * Converts ReviewPassportV2 objects to and from JSON objects with Moshi, delegating each property
 * to a per-type adapter obtained once from the Moshi instance. fromJson matches keys by their
 * position in a fixed name table and collects the values into locals. It tracks which of the six
 * optional keys appeared in a bit mask. If every optional key appeared, it builds the object
 * through the primary constructor; otherwise it uses a defaults constructor found by reflection
 * and cached across calls. toJson writes all fourteen keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewPassportV2JsonAdapter(moshi: Moshi) : JsonAdapter<ReviewPassportV2>() {

  /**
   * Each name's position is the index selectName returns and the when branch in fromJson that
   * handles it, so names must not be reordered or inserted without renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "is_replied_to", "permissions", "photos", "rating", "text", "time_created", "user",
      "is_appreciated", "is_flagged_by_biz_owner", "is_updated_review", "language",
      "message_preview", "public_comment")

  /**
   * Shared by the two required string keys, id and text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built for the primitive boolean type and used only for the required is_replied_to key; the
   * three optional flags use nullableBooleanAdapter instead.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRepliedTo")

  private val reviewPermissionsAdapter: JsonAdapter<ReviewPermissions> =
      moshi.adapter(ReviewPermissions::class.java, emptySet(), "permissions")

  private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPhoto::class.java),
      emptySet(), "photos")

  /**
   * Shared by rating and time_created, both read and written as Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rating")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * Uses the boxed Boolean type so a JSON null can be held; serves is_appreciated,
   * is_flagged_by_biz_owner and is_updated_review.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAppreciated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "language")

  private val nullableBizMessagePreviewAdapter: JsonAdapter<BizMessagePreview?> =
      moshi.adapter(BizMessagePreview::class.java, emptySet(), "messagePreview")

  private val nullablePublicCommentAdapter: JsonAdapter<PublicComment?> =
      moshi.adapter(PublicComment::class.java, emptySet(), "publicComment")

  /**
   * Holds the defaults constructor, found by reflection on the first fromJson call that needs it
   * and then reused; Volatile makes a write from one thread visible to later reads in others.
   */
  @Volatile
  private var constructorRef: Constructor<ReviewPassportV2>? = null

  /**
   * Returns a new ReviewPassportV2 or throws when a required key is absent or explicitly null;
   * unknown keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ReviewPassportV2 {
    var id: String? = null
    var isRepliedTo: Boolean? = null
    var permissions: ReviewPermissions? = null
    var photos: List<BusinessPhoto>? = null
    var rating: Int? = null
    var text: String? = null
    var timeCreated: Int? = null
    var user: User? = null
    var isAppreciated: Boolean? = null
    var isFlaggedByBizOwner: Boolean? = null
    var isUpdatedReview: Boolean? = null
    var language: String? = null
    var messagePreview: BizMessagePreview? = null
    var publicComment: PublicComment? = null
    // A cleared bit marks an optional property that was present in the JSON
    var mask: Int = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For a key not in options, both the name and its whole value, however nested, are
          // consumed so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A required key throws here as soon as its value is JSON null, which is a separate error
        // from the missing-key error raised only after the object ends.
        0 -> id = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
        1 -> isRepliedTo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRepliedTo",
            "is_replied_to", reader)
        2 -> permissions = reviewPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "permissions", "permissions", reader)
        3 -> photos = listOfBusinessPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos",
            "photos", reader)
        4 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
        5 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        6 -> timeCreated = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeCreated",
            "time_created", reader)
        7 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        8 -> {
          isAppreciated = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 8, the position of isAppreciated among the constructor's parameters; an
          // explicit JSON null still clears it, so null is passed instead of the parameter's
          // default.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          isFlaggedByBizOwner = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          isUpdatedReview = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          messagePreview = nullableBizMessagePreviewAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          publicComment = nullablePublicCommentAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // All optional properties present: the primary constructor can be called directly
    return if (mask == 0xffffc0ff.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ReviewPassportV2(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isRepliedTo = isRepliedTo ?: throw Util.missingProperty("isRepliedTo", "is_replied_to", reader),
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
        photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        isAppreciated = isAppreciated,
        isFlaggedByBizOwner = isFlaggedByBizOwner,
        isUpdatedReview = isUpdatedReview,
        language = language,
        messagePreview = messagePreview,
        publicComment = publicComment
      )
    } else {
      // The parameter list mirrors the primary constructor, followed by an int mask and the marker
      // type, which is the shape Kotlin gives a constructor with default arguments. For example,
      // JSON carrying only "language" among the optional keys leaves mask at 0xfffff7ff. Bits 8,
      // 9, 10, 12 and 13 stay set, so those five parameters take their declared defaults while
      // language gets the value that was read.
      val localConstructor: Constructor<ReviewPassportV2> = this.constructorRef ?:
          ReviewPassportV2::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, ReviewPermissions::class.java, List::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          User::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, BizMessagePreview::class.java,
          PublicComment::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must stay in the same order as the types passed to getDeclaredConstructor; the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          isRepliedTo ?: throw Util.missingProperty("isRepliedTo", "is_replied_to", reader),
          permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
          photos ?: throw Util.missingProperty("photos", "photos", reader),
          rating ?: throw Util.missingProperty("rating", "rating", reader),
          text ?: throw Util.missingProperty("text", "text", reader),
          timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
          user ?: throw Util.missingProperty("user", "user", reader),
          isAppreciated,
          isFlaggedByBizOwner,
          isUpdatedReview,
          language,
          messagePreview,
          publicComment,
          mask,
          null)
    }
  }

  /**
   * Writes every key, including the six optional ones when their value is null; whether those
   * nulls appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewPassportV2?) {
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
    listOfBusinessPhotoAdapter.toJson(writer, value_.photos)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("time_created")
    intAdapter.toJson(writer, value_.timeCreated)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("is_appreciated")
    nullableBooleanAdapter.toJson(writer, value_.isAppreciated)
    writer.name("is_flagged_by_biz_owner")
    nullableBooleanAdapter.toJson(writer, value_.isFlaggedByBizOwner)
    writer.name("is_updated_review")
    nullableBooleanAdapter.toJson(writer, value_.isUpdatedReview)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("message_preview")
    nullableBizMessagePreviewAdapter.toJson(writer, value_.messagePreview)
    writer.name("public_comment")
    nullablePublicCommentAdapter.toJson(writer, value_.publicComment)
    writer.endObject()
  }

  /**
   * A capacity of 38 is the exact length of "GeneratedJsonAdapter(ReviewPassportV2)": 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReviewPassportV2").append(')') }
}
