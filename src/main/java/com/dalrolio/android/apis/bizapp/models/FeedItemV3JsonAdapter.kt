/*
 * Converts FeedItemV3 to and from a JSON object with nine snake_case keys, using one Moshi adapter
 * per property type, fetched when this adapter is constructed. fromJson gathers values into locals
 * and records in an int mask which of the four nullable defaulted properties appeared (event_id,
 * extras, photo, user_avatar). It then checks the five required ones and builds the object, either
 * directly or through the synthetic defaults constructor cached in constructorRef. toJson writes
 * the keys back in the order they are listed in options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A Moshi adapter for serializing and deserializing an [FeedItemV3] to and from JSON
 * @constructor Build a JSON adapter from [Moshi]
 */
class FeedItemV3JsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemV3>() {

    /**
     * Because extras sits at index 6, the branches for photo and user_avatar are 7 and 8, and they
     * clear mask bits 7 and 8.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("event_type", "icon_url", "source", "story", "timestamp",
                    "event_id", "extras", "photo", "user_avatar")
    private val eventTypeEnumAdapter: JsonAdapter<FeedItemV3.EventTypeEnum> =
            moshi.adapter(FeedItemV3.EventTypeEnum::class.java, emptySet(), "eventType")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "timestamp")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "eventId")
    /**
     * This is resolved when the adapter is built, so the Moshi instance must already be able to
     * supply an adapter for FeedItemExtras.
     */
    private val nullableFeedItemExtrasAdapter: JsonAdapter<FeedItemExtras?> =
            moshi.adapter(FeedItemExtras::class.java, emptySet(), "extras")
    private val nullablePhotoAdapter: JsonAdapter<Photo?> =
            moshi.adapter(Photo::class.java, emptySet(), "photo")

    // Constructor
    @Volatile
    private var constructorRef: Constructor<FeedItemV3>? = null

    /**
     * Convert a piece JSON into an [FeedItemV3] with Moshi
     * @param reader Used to read the JSON-encoded data
     * @return An [FeedItemV3] from the JSON input
     */
    override fun fromJson(reader: JsonReader): FeedItemV3 {
        reader.beginObject()
        var eventType: FeedItemV3.EventTypeEnum? = null
        var iconUrl: String? = null
        var source: String? = null
        var story: String? = null
        var timestamp: Int? = null
        var eventId: String? = null
        var extras: FeedItemExtras? = null
        var photo: Photo? = null
        var userAvatar: Photo? = null
        // All 32 bits start set. A set bit i tells the synthetic constructor to use parameter i's
        // default, and the loop clears bits 5 to 8 for the optional keys it finds.
        var mask0 = -1
        while (reader.hasNext()) {
            // Any key not in options yields -1, and a repeated key overwrites its earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null for a required key throws at once; an absent key is
                    // detected only after the loop ends.
                    eventType = this.eventTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "eventType", "event_type", reader)

                }
                1 -> {
                    iconUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                            "icon_url", reader)

                }
                2 -> {
                    source = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                            "source", reader)

                }
                3 -> {
                    story = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("story",
                            "story", reader)

                }
                4 -> {
                    timestamp = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)

                }
                5 -> {
                    // Null default values with potential for an absent field
                    eventId = this.nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFFDF clears bit 5, which is eventId's parameter slot.
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    // Null default values with potential for an absent field
                    extras = this.nullableFeedItemExtrasAdapter.fromJson(reader)
                    // 0xFFFFFFBF clears bit 6 for extras even when the value read is null, so an
                    // explicit null replaces the default.
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    // Null default values with potential for an absent field
                    photo = this.nullablePhotoAdapter.fromJson(reader)
                    // 0xFFFFFF7F clears bit 7, the slot for photo.
                    mask0 = mask0 and 4294967167L.toInt()
                }
                8 -> {
                    // Null default values with potential for an absent field
                    userAvatar = this.nullablePhotoAdapter.fromJson(reader)
                    // 4294967039 is 0xFFFFFEFF, which clears bit 8, the ninth constructor
                    // parameter, userAvatar.
                    mask0 = mask0 and 4294967039L.toInt()
                }
            // Unknown name. Skip it.
                -1 -> {
                    // This discards an unrecognised entry, including any nested object or array
                    // beneath it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 4294966815 is 0xFFFFFE1F, the mask with bits 5 through 8 all cleared. Input with every
        // key except extras ends at 0xFFFFFE5F, fails this test and goes to the reflective
        // constructor.
        return if (mask0 == 4294966815L.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FeedItemV3(eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
                    iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                    source ?: throw Util.missingProperty("source", "source", reader),
                    story ?: throw Util.missingProperty("story", "story", reader),
                    timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    eventId, extras, photo, userAvatar)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FeedItemV3> = this.constructorRef ?: kotlin.run {
                // The types must match the synthetic constructor: the nine properties in
                // declaration order, the int mask, then Moshi's marker type. Adding a property
                // means changing this list and the newInstance arguments.
                val constructor =
                        FeedItemV3::class.java.getDeclaredConstructor(FeedItemV3.EventTypeEnum::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, String::class.java,
                                FeedItemExtras::class.java, Photo::class.java, Photo::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Stored in the @Volatile field, so later calls from any thread skip the
                // reflective lookup; a race between threads only repeats the lookup.
                this.constructorRef = constructor
                constructor
            }
            // The bits still set in mask0 make the constructor use FeedItemV3's declared defaults,
            // which are null for all four optional properties. The final null fills the marker
            // slot.
            localConstructor.newInstance(eventType ?: throw Util.missingProperty("eventType", "event_type",
                    reader), iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader), source ?:
            throw Util.missingProperty("source", "source", reader), story ?: throw Util.missingProperty("story",
                    "story", reader), timestamp
                    ?: throw Util.missingProperty("timestamp", "timestamp", reader), eventId, extras, photo,
                    userAvatar, mask0, null)
        }
    }

    /**
     * Write a given [FeedItemV3] value as JSON using Moshi
     * @param writer Used to actually write the JSON from each [FeedItemV3] field
     * @param value An object of type [FeedItemV3] to convert to JSON
     */
    override fun toJson(writer: JsonWriter, value: FeedItemV3?) {
        // A null top-level value is rejected here instead of being emitted as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // The nullable properties are always passed to the writer. A null is written as JSON null
        // or dropped along with its name, depending on the writer's serializeNulls flag.
        writer.beginObject()
        writer.name("event_type")
        this.eventTypeEnumAdapter.toJson(writer, value.eventType)
        writer.name("icon_url")
        this.stringAdapter.toJson(writer, value.iconUrl)
        writer.name("source")
        this.stringAdapter.toJson(writer, value.source)
        writer.name("story")
        this.stringAdapter.toJson(writer, value.story)
        writer.name("timestamp")
        this.intAdapter.toJson(writer, value.timestamp)
        writer.name("event_id")
        this.nullableStringAdapter.toJson(writer, value.eventId)
        writer.name("extras")
        this.nullableFeedItemExtrasAdapter.toJson(writer, value.extras)
        writer.name("photo")
        this.nullablePhotoAdapter.toJson(writer, value.photo)
        writer.name("user_avatar")
        this.nullablePhotoAdapter.toJson(writer, value.userAvatar)
        writer.endObject()
    }

    /**
     * @return Returns a nice String description of this adapter.
     */
    override fun toString(): String {
        // This yields GeneratedJsonAdapter(FeedItemV3).
        return StringBuilder(32).run {
            append("GeneratedJsonAdapter(").append("FeedItemV3").append(')')
            toString()
        }
    }
}
