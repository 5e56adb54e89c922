/*
 * Reads and writes FeedItemV2 as a JSON object with snake_case keys, using property adapters that
 * Moshi supplies when this adapter is built. fromJson stores each value in a local and clears a
 * bit in an int mask for each nullable defaulted key it sees. When the object closes, a mask with
 * all three bits cleared lets it call the primary constructor. Otherwise it calls the synthetic
 * defaults constructor, which is looked up by reflection and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A Moshi adapter for serializing and deserializing an [FeedItemV2] to and from JSON
 * @constructor Build a JSON adapter from [Moshi]
 */
class FeedItemV2JsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemV2>() {

    /**
     * The position of each key here is the index selectName returns in fromJson, from event_type
     * at 0 to user_avatar at 7, so reordering these strings means renumbering the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("event_type", "icon_url", "source", "story", "timestamp",
                    "event_id", "photo", "user_avatar")
    private val eventTypeEnumAdapter: JsonAdapter<FeedItemV2.EventTypeEnum> =
            moshi.adapter(FeedItemV2.EventTypeEnum::class.java, emptySet(), "eventType")
    /**
     * One adapter is shared by icon_url, source and story; the name passed here is only the one
     * given to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "timestamp")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "eventId")
    private val nullablePhotoAdapter: JsonAdapter<Photo?> =
            moshi.adapter(Photo::class.java, emptySet(), "photo")


    // Constructor
    @Volatile
    private var constructorRef: Constructor<FeedItemV2>? = null

    /**
     * Convert a piece JSON into an [FeedItemV2] with Moshi
     * @param reader Used to read the JSON-encoded data
     * @return An [FeedItemV2] from the JSON input
     */
    override fun fromJson(reader: JsonReader): FeedItemV2 {
        reader.beginObject()
        // Each property starts as null so that, after the loop, a required property that is still
        // null can be reported as absent by missingProperty.
        var eventType: FeedItemV2.EventTypeEnum? = null
        var iconUrl: String? = null
        var source: String? = null
        var story: String? = null
        var timestamp: Int? = null
        var eventId: String? = null
        var photo: Photo? = null
        var userAvatar: Photo? = null
        // All bits start set. In the synthetic constructor a set bit i means parameter i takes its
        // default, so the branches for event_id, photo and user_avatar clear bits 5, 6 and 7.
        var mask0 = -1
        while (reader.hasNext()) {
            // An unknown key yields -1, and a key that appears twice overwrites its earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a required key fails here with unexpectedNull; an absent key
                    // is caught only after the loop.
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
                    // 4294967263 as an Int is 0xFFFFFFDF, which clears only bit 5, so an explicit
                    // null still counts as supplied.
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    // Null default values with potential for an absent field
                    photo = this.nullablePhotoAdapter.fromJson(reader)
                    // 0xFFFFFFBF clears bit 6, the slot for photo.
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    // Null default values with potential for an absent field
                    userAvatar = this.nullablePhotoAdapter.fromJson(reader)
                    // 0xFFFFFF7F clears bit 7, the slot for userAvatar.
                    mask0 = mask0 and 4294967167L.toInt()
                }
            // Unknown name. Skip it.
                -1 -> {
                    // Consuming both the name and the value keeps the reader aligned on the next
                    // key, even when the value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 4294967071 is 0xFFFFFF1F, the starting mask with bits 5, 6 and 7 cleared. If photo is
        // omitted, bit 6 stays set and the mask ends at 0xFFFFFF5F, which sends the call to the
        // reflective path.
        return if (mask0 == 4294967071L.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FeedItemV2(eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
                    iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                    source ?: throw Util.missingProperty("source", "source", reader),
                    story ?: throw Util.missingProperty("story", "story", reader),
                    timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    eventId, photo, userAvatar)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FeedItemV2> = this.constructorRef ?: kotlin.run {
                // The parameter types must match the synthetic constructor exactly: the eight
                // properties, then the int mask, then the marker type.
                val constructor =
                        FeedItemV2::class.java.getDeclaredConstructor(
                                FeedItemV2.EventTypeEnum::class.java, String::class.java,
                                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                                String::class.java, Photo::class.java, Photo::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Two threads calling at the same time may both do the lookup, but each stores the
                // same constructor.
                this.constructorRef = constructor
                constructor
            }
            // The parameters whose bits are still set in mask0 take their declared defaults
            // instead of the null locals, and the trailing null fills the marker slot.
            localConstructor.newInstance(eventType ?: throw Util.missingProperty("eventType", "event_type",
                    reader), iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader), source ?:
            throw Util.missingProperty("source", "source", reader), story ?: throw Util.missingProperty("story",
                    "story", reader), timestamp
                    ?: throw Util.missingProperty("timestamp", "timestamp", reader), eventId, photo, userAvatar, mask0, null)
        }
    }

    /**
     * Write a given [FeedItemV2] value as JSON using Moshi
     * @param writer Used to actually write the JSON from each [FeedItemV2] field
     * @param value An object of type [FeedItemV2] to convert to JSON
     */
    override fun toJson(writer: JsonWriter, value: FeedItemV2?) {
        // A null top-level value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // All eight keys are handed to the writer. Whether a null optional value appears with its
        // name depends on the writer's serializeNulls setting.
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
        // This yields GeneratedJsonAdapter(FeedItemV2), and 32 is only the builder's initial
        // capacity.
        return StringBuilder(32).run {
            append("GeneratedJsonAdapter(").append("FeedItemV2").append(')')
            toString()
        }
    }
}
