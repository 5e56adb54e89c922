/*
 * Converts BizUser to and from a JSON object with seven keys. Five are required
 * (has_approved_photo, id, name, photo, role), and two, type and unread_message_count, may be null
 * or absent. fromJson reads keys in any order into local nullable variables, hands the nested
 * photo object to the Photo adapter, and tracks in a bit mask which of the two optional keys
 * appeared. If both appeared, it calls the constructor directly; otherwise it calls a reflectively
 * located defaults constructor, cached in a volatile field, so absent values take the class's
 * defaults. Required fields are checked in both branches, and toJson writes all seven keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BizUser].
 */
@Suppress("unused")
public class BizUserJsonAdapter(moshi: Moshi) : JsonAdapter<BizUser>() {

    /**
     * Indexes 0 to 6 here match the when branches in fromJson, and mask0 uses the same numbering,
     * which is why type (5) and unread_message_count (6) clear bits 5 and 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "has_approved_photo",
        "id",
        "name",
        "photo",
        "role",
        "type",
        "unread_message_count"
    )

    /**
     * Primitive boolean adapter; a JSON null for has_approved_photo comes back as null and is
     * rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasApprovedPhoto")

    /**
     * Shared by id, name and role; a JSON null comes back as null and fromJson rejects it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val photoAdapter: JsonAdapter<Photo> =
        moshi.adapter(Photo::class.java, emptySet(), "photo")

    /**
     * Boxed Int adapter, so a JSON null survives as null; shared by type and unread_message_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    /**
     * Caches the defaults constructor after its first lookup; volatile makes the cached reference
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BizUser>? = null

    /**
     * Capacity 29 is the 21-character prefix plus 8 characters for BizUser and the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("BizUser)")
    }

    override fun fromJson(reader: JsonReader): BizUser {
        var hasApprovedPhoto: Boolean? = null
        var id: String? = null
        var name: String? = null
        var photo: Photo? = null
        var role: String? = null
        var type: Int? = null
        var unreadMessageCount: Int? = null
        // Starts as -1 (all bits set), meaning no defaulted parameter has been seen yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required fields throw at the first JSON null; an absent key is caught later
                    // by missingProperty.
                    hasApprovedPhoto =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasApprovedPhoto",
                            "has_approved_photo", reader)
                }

                1 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id", "id", reader
                            )
                }

                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name", "name", reader
                            )
                }

                // The nested object is parsed by the Photo adapter obtained from the same Moshi
                // instance.
                3 -> {
                    photo =
                        photoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "photo", "photo", reader
                            )
                }

                4 -> {
                    role =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "role", "role", reader
                            )
                }

                5 -> {
                    // Clears bit 5 (0xffffffdf) even when the value is JSON null, so an explicit
                    // null overrides the default instead of triggering it.
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    unreadMessageCount = nullableIntAdapter.fromJson(reader)
                    // Clears bit 6 (0xffffffbf) in the same way for unread_message_count.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff9f is -1 with bits 5 and 6 cleared, so this branch runs only if both optional
        // keys were present. If only type was present, mask0 is 0xffffffdf and the reflective
        // branch runs.
        return if (mask0 == 0xffffff9f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BizUser(
                hasApprovedPhoto = hasApprovedPhoto
                    ?: throw Util.missingProperty("hasApprovedPhoto", "has_approved_photo", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                type = type,
                unreadMessageCount = unreadMessageCount
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BizUser> =
                this.constructorRef ?: BizUser::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType, String::class.java,
                        String::class.java, Photo::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Argument order must match the getDeclaredConstructor types: the seven values, then
            // the int mask whose set bits mark the parameters that take defaults, then null for
            // the marker. Required fields are still checked here, so a missing id throws before an
            // instance is created.
            localConstructor.newInstance(
                hasApprovedPhoto ?: throw Util.missingProperty("hasApprovedPhoto",
                    "has_approved_photo", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                photo ?: throw Util.missingProperty("photo", "photo", reader),
                role ?: throw Util.missingProperty("role", "role", reader),
                type,
                unreadMessageCount,
                mask0,
                null
            )
        }
    }

	override fun toJson(writer: JsonWriter, value_: BizUser?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("has_approved_photo")
        booleanAdapter.toJson(writer, value_.hasApprovedPhoto)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("photo")
        photoAdapter.toJson(writer, value_.photo)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("type")
        // Optional fields go through name and value even when null; whether a null is actually
        // emitted depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("unread_message_count")
        nullableIntAdapter.toJson(writer, value_.unreadMessageCount)
        writer.endObject()
    }
}
