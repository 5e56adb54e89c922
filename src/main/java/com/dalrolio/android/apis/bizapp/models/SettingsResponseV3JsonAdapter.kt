/*
 * Converts SettingsResponseV3 to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals, matching names through the options table, then builds the model.
 * toJson writes every property back under its JSON key. Each required flag must be present and
 * non-null, and a bit mask records whether the one optional key, notify_on_photo_likes, was seen.
 * That mask decides between a plain constructor call and a cached reflective call to the Kotlin
 * defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SettingsResponseV3JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsResponseV3>() {
    /**
     * Position in this list is the case number in fromJson's when, from 0 for notify_on_messages
     * to 7 for notify_on_photo_likes, so adding or reordering a name means renumbering those
     * cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_messages",
        "notify_on_periodic_updates", "notify_on_photos", "notify_on_promo_expiration",
        "notify_on_questions", "notify_on_reviews", "notify_on_tips", "notify_on_photo_likes")

    /**
     * One adapter serves all seven required flags; the last argument only names the property when
     * Moshi reports a lookup failure.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "notifyOnMessages")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read into, and written
     * from, the optional property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyOnPhotoLikes")

    @Volatile
    private var constructorRef: Constructor<SettingsResponseV3>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SettingsResponseV3)"

    /**
     * A repeated key overwrites the earlier value, and missing required keys are reported only
     * after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): SettingsResponseV3 {
        var notifyOnMessages: Boolean? = null
        var notifyOnPeriodicUpdates: Boolean? = null
        var notifyOnPhotos: Boolean? = null
        var notifyOnPromoExpiration: Boolean? = null
        var notifyOnQuestions: Boolean? = null
        var notifyOnReviews: Boolean? = null
        var notifyOnTips: Boolean? = null
        var notifyOnPhotoLikes: Boolean? = null
        // Bit 7 stands for notifyOnPhotoLikes, the eighth constructor parameter; all bits start
        // set, meaning every defaulted parameter counts as absent until its key is read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key,
            // whose name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result for a required flag fails at once, naming both the Kotlin property
                // and the JSON key.
                0 -> notifyOnMessages = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnMessages",
                        "notify_on_messages", reader)
                1 -> notifyOnPeriodicUpdates = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnPeriodicUpdates",
                        "notify_on_periodic_updates", reader)
                2 -> notifyOnPhotos = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnPhotos", "notify_on_photos",
                        reader)
                3 -> notifyOnPromoExpiration = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnPromoExpiration",
                        "notify_on_promo_expiration", reader)
                4 -> notifyOnQuestions = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnQuestions", "notify_on_questions",
                        reader)
                5 -> notifyOnReviews = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnReviews", "notify_on_reviews",
                        reader)
                6 -> notifyOnTips = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifyOnTips", "notify_on_tips", reader)
                7 -> {
                    // An explicit JSON null still clears the bit, which gives null through the
                    // direct constructor, the same value the default would supply.
                    notifyOnPhotoLikes = nullableBooleanAdapter.fromJson(reader)
                    // Clear bit 7 to mark the defaulted property as present
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with notify_on_photo_likes present, mask0 goes from -1 to -1 with 0x80 cleared,
        // which is 0xffffff7f, so the direct call runs; if the key is absent, mask0 stays -1 and
        // the else branch passes it on so Kotlin applies the default null.
        return if (mask0 == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SettingsResponseV3(
                notifyOnMessages = notifyOnMessages ?: throw Util.missingProperty(
                    "notifyOnMessages", "notify_on_messages", reader),
                notifyOnPeriodicUpdates = notifyOnPeriodicUpdates
                        ?: throw Util.missingProperty("notifyOnPeriodicUpdates",
                    "notify_on_periodic_updates", reader),
                notifyOnPhotos = notifyOnPhotos ?: throw Util.missingProperty(
                    "notifyOnPhotos", "notify_on_photos", reader),
                notifyOnPromoExpiration = notifyOnPromoExpiration
                        ?: throw Util.missingProperty("notifyOnPromoExpiration",
                    "notify_on_promo_expiration", reader),
                notifyOnQuestions = notifyOnQuestions ?: throw Util.missingProperty(
                    "notifyOnQuestions", "notify_on_questions", reader),
                notifyOnReviews = notifyOnReviews ?: throw Util.missingProperty(
                    "notifyOnReviews", "notify_on_reviews", reader),
                notifyOnTips = notifyOnTips ?: throw Util.missingProperty("notifyOnTips",
                    "notify_on_tips", reader),
                notifyOnPhotoLikes = notifyOnPhotoLikes
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructorRef = this.constructorRef ?:
                SettingsResponseV3::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // Required flags are checked here by hand because newInstance takes untyped arguments
            // and would not say which JSON key was missing.
            if (notifyOnMessages == null) throw Util.missingProperty("notifyOnMessages",
                "notify_on_messages", reader)
            if (notifyOnPeriodicUpdates == null) throw
                Util.missingProperty("notifyOnPeriodicUpdates", "notify_on_periodic_updates",
                    reader)
            if (notifyOnPhotos == null) throw Util.missingProperty("notifyOnPhotos",
                "notify_on_photos", reader)
            if (notifyOnPromoExpiration == null) throw
                Util.missingProperty("notifyOnPromoExpiration", "notify_on_promo_expiration",
                    reader)
            if (notifyOnQuestions == null) throw Util.missingProperty("notifyOnQuestions",
                "notify_on_questions", reader)
            if (notifyOnReviews == null) throw Util.missingProperty("notifyOnReviews",
                "notify_on_reviews", reader)
            if (notifyOnTips == null) throw Util.missingProperty("notifyOnTips",
                "notify_on_tips", reader)
            // Arguments follow the signature looked up above: seven flags, the optional Boolean,
            // the mask whose set bit 7 tells the defaults constructor to use null for
            // notifyOnPhotoLikes, and null in the DefaultConstructorMarker slot.
            val result = constructorRef.newInstance(
                notifyOnMessages,
                notifyOnPeriodicUpdates,
                notifyOnPhotos,
                notifyOnPromoExpiration,
                notifyOnQuestions,
                notifyOnReviews,
                notifyOnTips,
                notifyOnPhotoLikes,
                mask0,
                null
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingsResponseV3?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // All eight keys are written each time, in constructor order; a null notifyOnPhotoLikes
        // goes through the nullable adapter, so whether its pair appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("notify_on_messages")
        booleanAdapter.toJson(writer, value.notifyOnMessages)
        writer.name("notify_on_periodic_updates")
        booleanAdapter.toJson(writer, value.notifyOnPeriodicUpdates)
        writer.name("notify_on_photos")
        booleanAdapter.toJson(writer, value.notifyOnPhotos)
        writer.name("notify_on_promo_expiration")
        booleanAdapter.toJson(writer, value.notifyOnPromoExpiration)
        writer.name("notify_on_questions")
        booleanAdapter.toJson(writer, value.notifyOnQuestions)
        writer.name("notify_on_reviews")
        booleanAdapter.toJson(writer, value.notifyOnReviews)
        writer.name("notify_on_tips")
        booleanAdapter.toJson(writer, value.notifyOnTips)
        writer.name("notify_on_photo_likes")
        nullableBooleanAdapter.toJson(writer, value.notifyOnPhotoLikes)
        writer.endObject()
    }
}
