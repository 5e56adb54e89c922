/*
 * Converts between JSON objects and NotificationItemV3 values using Moshi. The constructor gets
 * one delegate adapter per property type from the Moshi instance, and fromJson and toJson both use
 * them, keyed by the snake_case names in options. fromJson reads keys in any order. It rejects an
 * explicit null or an absent key for the eight required properties, and records in a bitmask which
 * of the five optional properties appeared. That mask decides between a direct constructor call
 * and a reflective call to the default-argument constructor, which is cached in constructorRef
 * after the first lookup.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NotificationItemV3].
 */
public class NotificationItemV3JsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationItemV3>() {

    /**
     * The index of each name here is the branch number used in fromJson: 0 to 7 are the required
     * properties and 8 to 12 the optional ones, so reordering this list means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_color", "icon_color_name", "icon_url",
        "id", "is_read", "timestamp", "title", "type", "actions", "body_images", "message",
        "source", "user_avatar")

    /**
     * One non-null String adapter serves all six required string properties, so fromJson checks
     * every result it returns for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconColor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isRead")

    /**
     * timestamp is read as a 32-bit Int, so a JSON number that cannot be represented exactly as an
     * int fails inside the adapter instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "timestamp")

    /**
     * The element type is carried in a parameterized List type so Moshi can supply the AlertAction
     * element adapter; a JSON null for actions is accepted and yields null.
     */
    private val nullableListOfAlertActionAdapter: JsonAdapter<List<AlertAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AlertAction::class.java), emptySet(),
        "actions")

    private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(), "bodyImages")

    /**
     * This adapter differs from stringAdapter only in allowing null, because message and source
     * are nullable properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter(Photo::class.java, emptySet(), "userAvatar")

    @Volatile
    private var constructorRef: Constructor<NotificationItemV3>? = null

    /**
     * The builder capacity of 40 equals the length of the appended text.
     */
    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(NotificationItemV3)") }
    }

    /**
     * The reader must be positioned at the start of an object. The whole object, including unknown
     * keys, is consumed before any constructor argument is checked.
     */
    override fun fromJson(reader: JsonReader): NotificationItemV3 {
        reader.beginObject()

        // Every local starts as null so that an absent required key can still be detected when the
        // constructor arguments are built.
        var iconColor: String? = null
        var iconColorName: String? = null
        var iconUrl: String? = null
        var id: String? = null
        var isRead: Boolean? = null
        var timestamp: Int? = null
        var title: String? = null
        var type: String? = null
        var actions: List<AlertAction>? = null
        var bodyImages: List<Photo>? = null
        var message: String? = null
        var source: String? = null
        var userAvatar: Photo? = null
        // mask0 starts with all 32 bits set. Branches 8 to 12 clear bits 8 to 12, which match the
        // positions of actions through userAvatar in the constructor's parameter list.
        var mask0 = -1

        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for any other key. A key
            // repeated in the input is read again, and its last value wins.
            when (reader.selectName(options)) {
                -1 ->  {
                    // An unknown key is discarded together with its value, however deeply nested,
                    // so extra fields in the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->  {
                    iconColor = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, at the key where
                    // it appears; an absent key fails later through missingProperty.
                    if (iconColor == null) {
                        throw Util.unexpectedNull("iconColor", "icon_color", reader)
                    }
                }

                1 ->  {
                    iconColorName = stringAdapter.fromJson(reader)
                    if (iconColorName == null) {
                        throw Util.unexpectedNull("iconColorName", "icon_color_name", reader)
                    }
                }

                2 ->  {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                }

                3 ->  {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                4 ->  {
                    isRead = booleanAdapter.fromJson(reader)
                    if (isRead == null) {
                        throw Util.unexpectedNull("isRead", "is_read", reader)
                    }
                }

                5 ->  {
                    timestamp = intAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                6 ->  {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                7 ->  {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                8 ->  {
                    actions = nullableListOfAlertActionAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // reaches the constructor instead of the parameter's default. Example:
                    // 0xffffffff and 0xfffffeff gives 0xfffffeff, which has bit 8 cleared.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 ->  {
                    bodyImages = nullableListOfPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 ->  {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 ->  {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 ->  {
                    userAvatar = nullablePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }

        // endObject consumes the closing brace, so the reader is left positioned after this object
        // for any enclosing structure.
        reader.endObject()

        // Each optional property read clears its bit; if all were read the primary constructor is used,
        // otherwise the default-argument constructor fills in the missing ones.
        return if (mask0 == 0xffffe0ff.toInt()) {
            // 0xffffe0ff is every bit set except bits 8 to 12, so this branch runs only when all
            // five optional keys appeared. Each required value still goes through a
            // missingProperty check.
            NotificationItemV3(iconColor =
                    iconColor
                        ?: throw Util.missingProperty("iconColor", "icon_color",
                    reader), iconColorName =
                    iconColorName
                        ?: throw Util.missingProperty("iconColorName", "icon_color_name",
                    reader), iconUrl =
                    iconUrl
                        ?: throw Util.missingProperty("iconUrl", "icon_url",
                            reader), id =
                    id
                        ?: throw Util.missingProperty("id", "id",
                            reader), isRead =
                    isRead
                        ?: throw Util.missingProperty("isRead", "is_read",
                    reader), timestamp =
                    timestamp
                        ?: throw Util.missingProperty("timestamp", "timestamp",
                    reader), title =
                    title
                        ?: throw Util.missingProperty("title", "title",
                    reader), type =
                    type
                        ?: throw Util.missingProperty("type", "type",
                    reader), actions =
                    actions, bodyImages =
                    bodyImages, message =
                    message, source =
                    source, userAvatar =
                    userAvatar)
        } else {
            // Example: if only actions and message were present, mask0 is 0xfffffaff, and the set
            // bits 9, 11 and 12 make this call use the defaults for bodyImages, source and
            // userAvatar. The lookup lists the thirteen property types, then the Int mask and the
            // marker type, which is the shape of Kotlin's synthetic default-argument constructor,
            // so any change to the properties must be mirrored here.
            val localConstructor = this.constructorRef ?: NotificationItemV3::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, String::class.java, Photo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The required values are checked while the arguments are evaluated, so an absent
            // required key throws missingProperty before the constructor is invoked; mask0 fills
            // the mask slot and null fills the marker slot.
            localConstructor.newInstance(
		iconColor
                        ?: throw Util.missingProperty("iconColor", "icon_color",
                            reader),
		iconColorName
                        ?: throw Util.missingProperty("iconColorName", "icon_color_name",
                            reader),
		iconUrl
                        ?: throw Util.missingProperty("iconUrl", "icon_url",
                            reader),
		id
                        ?: throw Util.missingProperty("id", "id",
                            reader),
		isRead ?: throw Util.missingProperty("isRead", "is_read",
                    reader), timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                    reader),
		title
                        ?: throw Util.missingProperty("title", "title",
                    reader),
		type
                        ?: throw Util.missingProperty("type", "type",
                    reader), actions, bodyImages, message, source, userAvatar, mask0, null)
        }
    }

    /**
     * Every property is written under its JSON name in a fixed order, the optional ones included;
     * whether null optional values appear in the output depends on the writer's serializeNulls
     * setting. A null value_ is never written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationItemV3?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("icon_color")
        stringAdapter.toJson(writer, value_.iconColor)
        writer.name("icon_color_name")
        stringAdapter.toJson(writer, value_.iconColorName)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("timestamp")
        intAdapter.toJson(writer, value_.timestamp)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("actions")
        nullableListOfAlertActionAdapter.toJson(writer, value_.actions)
        writer.name("body_images")
        nullableListOfPhotoAdapter.toJson(writer, value_.bodyImages)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("user_avatar")
        nullablePhotoAdapter.toJson(writer, value_.userAvatar)
        writer.endObject()
    }
}
