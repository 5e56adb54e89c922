/*
 * Converts PushNotificationsSettingsResponseV5 to and from JSON objects for Moshi. fromJson
 * matches each key by index against a fixed name table, keeps the values in nullable locals, and
 * records in a bit mask whether the one defaulted property was seen. After the object ends, it
 * calls either the primary constructor or a cached reflective default-argument constructor. toJson
 * writes all eleven keys in declaration order. The name table indices, the when branches, the mask
 * bit and the constructor parameter list all follow the data class's parameter order, so they must
 * change together.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushNotificationsSettingsResponseV5JsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotificationsSettingsResponseV5>() {
  /**
   * The index of each name here is what selectName returns and what the when branches match on;
   * index 10 also lines up with mask bit 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("marketing_push",
      "notify_on_messages", "notify_on_nearby_jobs", "notify_on_periodic_updates",
      "notify_on_photo_likes", "notify_on_photo_uploads", "notify_on_promo_expiration",
      "notify_on_questions", "notify_on_reviews", "notify_on_tips",
      "notify_on_yelp_receptionist")

  /**
   * One shared adapter reads and writes all ten required flags; a null it yields is turned into an
   * unexpectedNull error instead of being stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "marketingPush")

  /**
   * Boxed type so that null can be read and written for notifyOnYelpReceptionist.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "notifyOnYelpReceptionist")

  /**
   * Filled in on the first object that lacks notify_on_yelp_receptionist; concurrent first calls
   * may each look the constructor up, and whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PushNotificationsSettingsResponseV5>? = null

  /**
   * Reads exactly one JSON object: the reader must be at its opening brace and is left just after
   * the closing one.
   */
  override fun fromJson(reader: JsonReader): PushNotificationsSettingsResponseV5 {
    var marketingPush: Boolean? = null
    var notifyOnMessages: Boolean? = null
    var notifyOnNearbyJobs: Boolean? = null
    var notifyOnPeriodicUpdates: Boolean? = null
    var notifyOnPhotoLikes: Boolean? = null
    var notifyOnPhotoUploads: Boolean? = null
    var notifyOnPromoExpiration: Boolean? = null
    var notifyOnQuestions: Boolean? = null
    var notifyOnReviews: Boolean? = null
    var notifyOnTips: Boolean? = null
    var notifyOnYelpReceptionist: Boolean? = null
    // Bit i set means parameter i takes its default; starting at -1 sets every bit, and only bit
    // 10 is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key has both its name and its value consumed so the loop can go on; a
          // repeated known key simply overwrites the earlier local.
          reader.skipName()
          reader.skipValue()
        }
        // A present key with a null value fails here at once, whereas an absent key is only
        // reported after the whole object has been read.
        0 -> marketingPush = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("marketingPush", "marketing_push",
            reader)

        1 -> notifyOnMessages = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnMessages", "notify_on_messages",
            reader)

        2 -> notifyOnNearbyJobs = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnNearbyJobs",
            "notify_on_nearby_jobs", reader)

        3 -> notifyOnPeriodicUpdates = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnPeriodicUpdates",
            "notify_on_periodic_updates", reader)

        4 -> notifyOnPhotoLikes = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnPhotoLikes",
            "notify_on_photo_likes", reader)

        5 -> notifyOnPhotoUploads = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnPhotoUploads",
            "notify_on_photo_uploads", reader)

        6 -> notifyOnPromoExpiration = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnPromoExpiration",
            "notify_on_promo_expiration", reader)

        7 -> notifyOnQuestions = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnQuestions", "notify_on_questions",
            reader)

        8 -> notifyOnReviews = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnReviews", "notify_on_reviews",
            reader)

        9 -> notifyOnTips = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifyOnTips", "notify_on_tips", reader)

        10 -> {
          notifyOnYelpReceptionist = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 10 (0x400) even when the value read is null, so an explicit null and a
          // missing key differ only in which constructor path runs; both end up as null.
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with all eleven keys present, -1 AND 0xfffffbff gives 0xfffffbff and the direct
    // path is taken; omitting notify_on_yelp_receptionist leaves -1 and the reflective path is
    // taken.
    return if (mask == 0xfffffbff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PushNotificationsSettingsResponseV5(
          marketingPush = marketingPush ?: throw Util.missingProperty("marketingPush",
              "marketing_push", reader),
          notifyOnMessages = notifyOnMessages ?: throw Util.missingProperty("notifyOnMessages",
              "notify_on_messages", reader),
          notifyOnNearbyJobs = notifyOnNearbyJobs ?: throw Util.missingProperty("notifyOnNearbyJobs",
              "notify_on_nearby_jobs", reader),
          notifyOnPeriodicUpdates = notifyOnPeriodicUpdates ?: throw Util.missingProperty("notifyOnPeriodicUpdates",
              "notify_on_periodic_updates", reader),
          notifyOnPhotoLikes = notifyOnPhotoLikes ?: throw Util.missingProperty("notifyOnPhotoLikes",
              "notify_on_photo_likes", reader),
          notifyOnPhotoUploads = notifyOnPhotoUploads ?: throw Util.missingProperty("notifyOnPhotoUploads",
              "notify_on_photo_uploads", reader),
          notifyOnPromoExpiration = notifyOnPromoExpiration ?: throw Util.missingProperty("notifyOnPromoExpiration",
              "notify_on_promo_expiration", reader),
          notifyOnQuestions = notifyOnQuestions ?: throw Util.missingProperty("notifyOnQuestions",
              "notify_on_questions", reader),
          notifyOnReviews = notifyOnReviews ?: throw Util.missingProperty("notifyOnReviews",
              "notify_on_reviews", reader),
          notifyOnTips = notifyOnTips ?: throw Util.missingProperty("notifyOnTips",
              "notify_on_tips", reader),
          notifyOnYelpReceptionist = notifyOnYelpReceptionist
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PushNotificationsSettingsResponseV5> =
          this.constructorRef ?:
          PushNotificationsSettingsResponseV5::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must match the lookup above: ten primitive booleans, a nullable Boolean, the
      // mask (bit 10 set makes Kotlin substitute the null default), and a null marker. A missing
      // required key still throws while these arguments are evaluated, before the call.
      localConstructor.newInstance(
          marketingPush ?: throw Util.missingProperty("marketingPush", "marketing_push", reader),
          notifyOnMessages ?: throw Util.missingProperty("notifyOnMessages", "notify_on_messages", reader),
          notifyOnNearbyJobs ?: throw Util.missingProperty("notifyOnNearbyJobs", "notify_on_nearby_jobs", reader),
          notifyOnPeriodicUpdates ?: throw Util.missingProperty("notifyOnPeriodicUpdates", "notify_on_periodic_updates", reader),
          notifyOnPhotoLikes ?: throw Util.missingProperty("notifyOnPhotoLikes", "notify_on_photo_likes", reader),
          notifyOnPhotoUploads ?: throw Util.missingProperty("notifyOnPhotoUploads", "notify_on_photo_uploads", reader),
          notifyOnPromoExpiration ?: throw Util.missingProperty("notifyOnPromoExpiration", "notify_on_promo_expiration", reader),
          notifyOnQuestions ?: throw Util.missingProperty("notifyOnQuestions", "notify_on_questions", reader),
          notifyOnReviews ?: throw Util.missingProperty("notifyOnReviews", "notify_on_reviews", reader),
          notifyOnTips ?: throw Util.missingProperty("notifyOnTips", "notify_on_tips", reader),
          notifyOnYelpReceptionist,
          mask, /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null value throws here; callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PushNotificationsSettingsResponseV5?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("marketing_push")
    booleanAdapter.toJson(writer, value.marketingPush)
    writer.name("notify_on_messages")
    booleanAdapter.toJson(writer, value.notifyOnMessages)
    writer.name("notify_on_nearby_jobs")
    booleanAdapter.toJson(writer, value.notifyOnNearbyJobs)
    writer.name("notify_on_periodic_updates")
    booleanAdapter.toJson(writer, value.notifyOnPeriodicUpdates)
    writer.name("notify_on_photo_likes")
    booleanAdapter.toJson(writer, value.notifyOnPhotoLikes)
    writer.name("notify_on_photo_uploads")
    booleanAdapter.toJson(writer, value.notifyOnPhotoUploads)
    writer.name("notify_on_promo_expiration")
    booleanAdapter.toJson(writer, value.notifyOnPromoExpiration)
    writer.name("notify_on_questions")
    booleanAdapter.toJson(writer, value.notifyOnQuestions)
    writer.name("notify_on_reviews")
    booleanAdapter.toJson(writer, value.notifyOnReviews)
    writer.name("notify_on_tips")
    booleanAdapter.toJson(writer, value.notifyOnTips)
    writer.name("notify_on_yelp_receptionist")
    // For a null flag, the writer's serializeNulls setting decides whether the key appears with
    // null or is dropped.
    nullableBooleanAdapter.toJson(writer, value.notifyOnYelpReceptionist)
    writer.endObject()
  }

  /**
   * Capacity 57 is exactly the length of the resulting text,
   * GeneratedJsonAdapter(PushNotificationsSettingsResponseV5).
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PushNotificationsSettingsResponseV5")
      append(')') }
}
