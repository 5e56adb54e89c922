package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.l
import com.dalrolio.android.dw.c
import java.lang.reflect.Constructor

/**
 * Reads and writes PushNotificationsSettingsResponseV5 as JSON, keyed by the snake_case names in
 * options.
 */
class PushNotificationsSettingsResponseV5JsonAdapter(
  moshi: n
) : k<PushNotificationsSettingsResponseV5>() {
  /**
   * Order matters: reader.o returns the index into this list, and the when branches below rely on
   * indices 0 to 10 matching it.
   */
  private val options: JsonReader.b = JsonReader.b.a("marketing_push",
      "notify_on_messages", "notify_on_nearby_jobs", "notify_on_periodic_updates",
      "notify_on_photo_likes", "notify_on_photo_uploads", "notify_on_promo_expiration",
      "notify_on_questions", "notify_on_reviews", "notify_on_tips",
      "notify_on_yelp_receptionist")

  /**
   * Primitive adapter for the ten required flags; a null read from it is rejected below rather
   * than stored.
   */
  private val booleanAdapter: k<Boolean> = moshi.c(Boolean::class.javaPrimitiveType,
      emptySet(), "marketingPush")

  /**
   * Object-type adapter so a JSON null for notify_on_yelp_receptionist is accepted and kept as
   * null.
   */
  private val nullableBooleanAdapter: k<Boolean?> = moshi.c(Boolean::class.javaObjectType,
      emptySet(), "notifyOnYelpReceptionist")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PushNotificationsSettingsResponseV5>? = null

  /**
   * Throws if any required flag is missing or null; unknown keys are skipped, and a repeated key
   * keeps its last value.
   */
  override fun a(reader: JsonReader): PushNotificationsSettingsResponseV5 {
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
    // Bit set means "use the default". Only bit 10 (notifyOnYelpReceptionist, 11th parameter) is
    // ever cleared.
    var mask = -1
    reader.c()
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          // Unknown key: drop both its name and its value so the next iteration starts on a fresh
          // name.
          reader.r()
          reader.S()
        }
        // An explicit JSON null on a required flag fails right away, naming both the Kotlin and
        // JSON names.
        0 -> marketingPush = booleanAdapter.a(reader)
            ?: throw c.m("marketingPush", "marketing_push",
            reader)

        1 -> notifyOnMessages = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnMessages", "notify_on_messages",
            reader)

        2 -> notifyOnNearbyJobs = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnNearbyJobs",
            "notify_on_nearby_jobs", reader)

        3 -> notifyOnPeriodicUpdates = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnPeriodicUpdates",
            "notify_on_periodic_updates", reader)

        4 -> notifyOnPhotoLikes = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnPhotoLikes",
            "notify_on_photo_likes", reader)

        5 -> notifyOnPhotoUploads = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnPhotoUploads",
            "notify_on_photo_uploads", reader)

        6 -> notifyOnPromoExpiration = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnPromoExpiration",
            "notify_on_promo_expiration", reader)

        7 -> notifyOnQuestions = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnQuestions", "notify_on_questions",
            reader)

        8 -> notifyOnReviews = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnReviews", "notify_on_reviews",
            reader)

        9 -> notifyOnTips = booleanAdapter.a(reader)
            ?: throw c.m("notifyOnTips", "notify_on_tips", reader)

        10 -> {
          notifyOnYelpReceptionist = nullableBooleanAdapter.a(reader)
          // Clearing bit 10 gives -1 and 0x400 = 0xfffffbff, marking that the value came from
          // JSON, even if it was null.
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.g()
    // Mask equal to 0xfffffbff means every defaultable field was present, so the plain constructor
    // is used; otherwise the synthetic one applies the default.
    return if (mask == 0xfffffbff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PushNotificationsSettingsResponseV5(
          marketingPush = marketingPush ?: throw c.g("marketingPush",
              "marketing_push", reader),
          notifyOnMessages = notifyOnMessages ?: throw c.g("notifyOnMessages",
              "notify_on_messages", reader),
          notifyOnNearbyJobs = notifyOnNearbyJobs ?: throw c.g("notifyOnNearbyJobs",
              "notify_on_nearby_jobs", reader),
          notifyOnPeriodicUpdates = notifyOnPeriodicUpdates ?: throw c.g("notifyOnPeriodicUpdates",
              "notify_on_periodic_updates", reader),
          notifyOnPhotoLikes = notifyOnPhotoLikes ?: throw c.g("notifyOnPhotoLikes",
              "notify_on_photo_likes", reader),
          notifyOnPhotoUploads = notifyOnPhotoUploads ?: throw c.g("notifyOnPhotoUploads",
              "notify_on_photo_uploads", reader),
          notifyOnPromoExpiration = notifyOnPromoExpiration ?: throw c.g("notifyOnPromoExpiration",
              "notify_on_promo_expiration", reader),
          notifyOnQuestions = notifyOnQuestions ?: throw c.g("notifyOnQuestions",
              "notify_on_questions", reader),
          notifyOnReviews = notifyOnReviews ?: throw c.g("notifyOnReviews",
              "notify_on_reviews", reader),
          notifyOnTips = notifyOnTips ?: throw c.g("notifyOnTips",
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
          c.c_3).also { this.constructorRef = it }
      // Required flags are checked again here because a key may be absent altogether, which the
      // loop cannot detect.
      localConstructor.newInstance(
          marketingPush ?: throw c.g("marketingPush", "marketing_push", reader),
          notifyOnMessages ?: throw c.g("notifyOnMessages", "notify_on_messages", reader),
          notifyOnNearbyJobs ?: throw c.g("notifyOnNearbyJobs", "notify_on_nearby_jobs", reader),
          notifyOnPeriodicUpdates ?: throw c.g("notifyOnPeriodicUpdates", "notify_on_periodic_updates", reader),
          notifyOnPhotoLikes ?: throw c.g("notifyOnPhotoLikes", "notify_on_photo_likes", reader),
          notifyOnPhotoUploads ?: throw c.g("notifyOnPhotoUploads", "notify_on_photo_uploads", reader),
          notifyOnPromoExpiration ?: throw c.g("notifyOnPromoExpiration", "notify_on_promo_expiration", reader),
          notifyOnQuestions ?: throw c.g("notifyOnQuestions", "notify_on_questions", reader),
          notifyOnReviews ?: throw c.g("notifyOnReviews", "notify_on_reviews", reader),
          notifyOnTips ?: throw c.g("notifyOnTips", "notify_on_tips", reader),
          notifyOnYelpReceptionist,
          mask, /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Null values are rejected; callers need nullSafe() for nullable output.
   */
  override fun e(writer: l, value: PushNotificationsSettingsResponseV5?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.j("marketing_push")
    booleanAdapter.e(writer, value.marketingPush)
    writer.j("notify_on_messages")
    booleanAdapter.e(writer, value.notifyOnMessages)
    writer.j("notify_on_nearby_jobs")
    booleanAdapter.e(writer, value.notifyOnNearbyJobs)
    writer.j("notify_on_periodic_updates")
    booleanAdapter.e(writer, value.notifyOnPeriodicUpdates)
    writer.j("notify_on_photo_likes")
    booleanAdapter.e(writer, value.notifyOnPhotoLikes)
    writer.j("notify_on_photo_uploads")
    booleanAdapter.e(writer, value.notifyOnPhotoUploads)
    writer.j("notify_on_promo_expiration")
    booleanAdapter.e(writer, value.notifyOnPromoExpiration)
    writer.j("notify_on_questions")
    booleanAdapter.e(writer, value.notifyOnQuestions)
    writer.j("notify_on_reviews")
    booleanAdapter.e(writer, value.notifyOnReviews)
    writer.j("notify_on_tips")
    booleanAdapter.e(writer, value.notifyOnTips)
    // Always written, even when null; whether a null appears in output depends on the writer's
    // serializeNulls setting.
    writer.j("notify_on_yelp_receptionist")
    nullableBooleanAdapter.e(writer, value.notifyOnYelpReceptionist)
    writer.h()
  }

  /**
   * Capacity 57 is only a size hint for the builder; the result's length does not depend on it.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PushNotificationsSettingsResponseV5")
      append(')') }
}
