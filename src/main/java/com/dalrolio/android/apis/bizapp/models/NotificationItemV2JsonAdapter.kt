/*
 * Converts NotificationItemV2 to and from JSON objects with snake_case keys using Moshi. fromJson
 * matches each key by its index in a fixed options list and hands the value to a per-type adapter.
 * It then builds the object through the primary constructor when all five optional keys appeared,
 * or otherwise through a reflected default-argument constructor driven by a bitmask. toJson writes
 * every property in a fixed order. The reflected constructor is looked up once and cached in a
 * volatile field shared by later calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see [NotificationItemV2]
 */
public class NotificationItemV2JsonAdapter(moshi: Moshi) : JsonAdapter<NotificationItemV2>() {

    /**
     * Key order matters: selectName returns the position in this list, and fromJson's when
     * branches 0 through 12 rely on it, so inserting or reordering a name means renumbering those
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_color", "icon_color_name",
            "icon_url", "id", "is_read", "timestamp", "title", "type", "body_images", "cta_url", "img_url", "message",
            "source")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(NotificationItemV2)")
    }

    /**
     * The trailing name is used only in error messages; this single non-null String adapter serves
     * all six required string fields, so a JSON null in any of them is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconColor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "isRead")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "timestamp")

    private val nullableListOfPhotoAdapter: JsonAdapter<List<Photo>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Photo::class.java), emptySet(), "bodyImages")

    /**
     * Unlike stringAdapter this one accepts JSON null, and it is shared by the four optional
     * string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ctaUrl")

    /**
     * Filled lazily the first time an object lacks an optional key; volatile so other threads see
     * the stored reference, while a concurrent first use simply repeats the reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationItemV2>? = null

    public override fun fromJson(reader: JsonReader): NotificationItemV2 {
        var iconColor: String? = null
        var iconColorName: String? = null
        var iconUrl: String? = null
        var id: String? = null
        var isRead: Boolean? = null
        var timestamp: Int? = null
        var title: String? = null
        var type: String? = null
        var bodyImages: List<Photo>? = null
        var ctaUrl: String? = null
        var imgUrl: String? = null
        var message: String? = null
        var source: String? = null
        // Starts with every bit set; each optional key found clears its own bit, with bits 8 to 12
        // matching constructor parameters 8 to 12. For example, if cta_url is the only optional
        // key present, mask ends as 0xFFFFFDFF and the other four optional properties take their
        // defaults.
        var mask: Int = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key that is present but null fails here at once, while a required
                    // key that is absent is only caught later by missingProperty.
                    iconColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconColor", "icon_color",
                        reader)
                }
                1 -> {
                    iconColorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconColorName",
                        "icon_color_name", reader)
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "is_read", reader)
                }
                5 -> {
                    timestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                8 -> {
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null overrides the property default instead of being treated as absent.
                    bodyImages = nullableListOfPhotoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    ctaUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
            }
        }
        reader.endObject()
        // All optional fields were present, so the primary constructor can be used directly.
        return if (mask == 0xFFFFE0FF.toInt()) {
            NotificationItemV2(
                iconColor = iconColor ?: throw Util.missingProperty("iconColor", "icon_color", reader),
                iconColorName = iconColorName ?: throw Util.missingProperty("iconColorName", "icon_color_name",
                        reader),
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isRead = isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                bodyImages = bodyImages,
                ctaUrl = ctaUrl,
                imgUrl = imgUrl,
                message = message,
                source = source
            )
        } else {
            val localConstructorRef = constructorRef
                    ?: 
                run {
                    // Kotlin's synthetic default-argument constructor takes the thirteen declared
                    // parameters, then an Int bitmask in which a set bit selects that parameter's
                    // default, then a marker argument; this type list must match
                    // NotificationItemV2's constructor exactly or getDeclaredConstructor throws
                    // NoSuchMethodException.
                    val constructor = NotificationItemV2::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            List::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER))
                    this.constructorRef = constructor
                    constructor
                }
            // Required fields are checked again here, so a missing one throws before the
            // reflective call; the final null fills the marker slot, and mask tells the
            // constructor which optional values to replace with defaults.
            localConstructorRef.newInstance(*arrayOf<Any?>(
                iconColor ?: throw Util.missingProperty("iconColor", "icon_color", reader),
                    iconColorName ?: throw Util.missingProperty("iconColorName", "icon_color_name", reader),
                    iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
                    timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    bodyImages,
                    ctaUrl,
                    imgUrl,
                    message,
                    source,
                    mask,
                    null))
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NotificationItemV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        // Keys are written in the same order as the options list, and each value goes through the
        // same adapter used for reading it. Null optional values are handed to the nullable
        // adapters, so whether they appear as JSON null depends on the writer's serializeNulls
        // setting.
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
        writer.name("body_images")
        // A null list is passed straight through, and a non-null list is written element by
        // element by the Photo adapter that Moshi resolved for List<Photo>.
        nullableListOfPhotoAdapter.toJson(writer, value_.bodyImages)
        writer.name("cta_url")
        nullableStringAdapter.toJson(writer, value_.ctaUrl)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
