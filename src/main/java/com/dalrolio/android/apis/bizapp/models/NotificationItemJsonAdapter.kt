/*
 * Converts NotificationItem to and from JSON objects with Moshi. fromJson reads keys in any order
 * into nullable locals and checks required values as it goes. It then builds the item one of two
 * ways: with the plain constructor when every optional key was seen, or otherwise through the
 * Kotlin default-argument constructor, using a bit mask of the missing keys. toJson writes the
 * eleven keys back in a fixed order. The per-type adapters and the cached constructor are set up
 * once per adapter instance and shared by all calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationItemJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationItem>() {
    /**
     * selectName returns the position of a key in this list, or -1 for an unknown key, so the
     * order here must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_color", "icon_url",
            "id", "is_read", "message", "timestamp", "title", "type", "body_images",
            "cta_url", "img_url")

    /**
     * Shared by all six required String fields; a JSON null comes back as null and the caller must
     * reject it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "iconColor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isRead")

    /**
     * Reads a JSON number as an Int, so a timestamp with a fraction or outside the Int range makes
     * the reader throw rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "timestamp")

    /**
     * Builds the List<Photo> type at runtime because generic arguments are not visible from a
     * plain class literal.
     */
    private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Photo::class.java), emptySet(), "bodyImages")

    /**
     * One adapter serves both cta_url and img_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ctaUrl")

    /**
     * Caches the reflective constructor lookup so later calls that need defaults skip it; a
     * concurrent first use may look it up twice, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationItem>? = null

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(NotificationItem)") }
    }

    override fun fromJson(reader: JsonReader): NotificationItem {
        // Starts with every bit set; bits 8, 9 and 10 match the parameter positions of bodyImages,
        // ctaUrl and imgUrl and are cleared when those keys are read, so a set bit means "use the
        // default".
        var mask0 = -1

        reader.beginObject()

        // Each local stays null until its key is seen; a repeated key simply overwrites the
        // earlier value.
        var iconColor: String? = null
        var iconUrl: String? = null
        var id: String? = null
        var isRead: Boolean? = null
        var message: String? = null
        var timestamp: Int? = null
        var title: String? = null
        var type: String? = null
        var bodyImages: List<Photo>? = null
        var ctaUrl: String? = null
        var imgUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iconColor = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // while a key that never appears fails later with missingProperty.
                    if (iconColor == null) {
                        throw Util.unexpectedNull("iconColor", "icon_color", reader)
                    }
                }
                1 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    isRead = booleanAdapter.fromJson(reader)
                    if (isRead == null) {
                        throw Util.unexpectedNull("isRead", "is_read", reader)
                    }
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                5 -> {
                    timestamp = intAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                6 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                7 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                8 -> {
                    bodyImages = nullableListOfPhotoAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so a present-but-null
                    // key counts as supplied.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    ctaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()

        // Only bits 8 to 10 are compared. For example, with all three optional keys read, mask0
        // becomes ~0x700 and the direct call is taken; with img_url absent, mask0 is ~0x300 and
        // the default constructor fills imgUrl.
        if (mask0 == 0x700.inv()) {
            return NotificationItem(
               iconColor = iconColor ?: throw Util.missingProperty("iconColor", "icon_color", reader),
               iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
               id = id ?: throw Util.missingProperty("id", "id", reader),
               isRead = isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
               message = message ?: throw Util.missingProperty("message", "message", reader),
               timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
               title = title ?: throw Util.missingProperty("title", "title", reader),
               type = type ?: throw Util.missingProperty("type", "type", reader),
               bodyImages = bodyImages,
               ctaUrl = ctaUrl,
               imgUrl = imgUrl
            )
        } else {
            // The signature is the eleven property types followed by the int mask and the marker
            // type, which is how the Kotlin default-argument constructor is declared.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<NotificationItem> =
                    this.constructorRef ?: NotificationItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Required values are still checked first, and mask0 tells the constructor which
            // trailing arguments to replace with their defaults.
            return localConstructor.newInstance(
               iconColor ?: throw Util.missingProperty("iconColor", "icon_color", reader),
               iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
               id ?: throw Util.missingProperty("id", "id", reader),
               isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
               message ?: throw Util.missingProperty("message", "message", reader),
               timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
               title ?: throw Util.missingProperty("title", "title", reader),
               type ?: throw Util.missingProperty("type", "type", reader),
               bodyImages,
               ctaUrl,
               imgUrl,
               mask0,
               null)  // Constructor marker that triggers synthetic constructor
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationItem?) {
        // Nullable values must go through a nullSafe wrapper; this adapter rejects them outright.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, including the three optional ones when they are null;
        // whether a null pair appears in the output depends on the writer's null-serialization
        // setting.
        writer.beginObject()
        writer.name("icon_color")
        stringAdapter.toJson(writer, value.iconColor)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value.isRead)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("timestamp")
        intAdapter.toJson(writer, value.timestamp)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("body_images")
        nullableListOfPhotoAdapter.toJson(writer, value.bodyImages)
        writer.name("cta_url")
        nullableStringAdapter.toJson(writer, value.ctaUrl)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value.imgUrl)
        writer.endObject()
    }
}
