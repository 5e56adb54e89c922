/*
 * Converts between JSON objects and BizUserPrivate values for Moshi. The constructor gets one
 * child adapter per field type from the given Moshi instance, and both fromJson and toJson hand
 * each value to those adapters. fromJson gathers fields into local nullable variables and checks
 * that all eight fields without defaults were seen. It then builds the object directly, or through
 * a reflective constructor that fills in defaults, guided by a bit mask. The only mutable state is
 * the cached reflective constructor, shared by every call on this adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizUserPrivateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizUserPrivate>() {
    @Volatile
    private var constructorRef: Constructor<BizUserPrivate>? = null

    /**
     * selectName returns the position of a matched name in this list, so this order fixes the
     * numbers in fromJson's when branches: 0 is has_approved_photo and 12 is login_providers.
     * Reordering one without the other would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("has_approved_photo", "id", "name", "photo",
            "role", "full_name", "is_email_confirmed", "is_sso_profile_verification_pending", "type",
            "unread_message_count", "bunsen_parameters", "email", "login_providers")

    /**
     * Requested as the primitive boolean type and shared by all three Boolean fields. The last
     * argument names the property in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "hasApprovedPhoto")

    /**
     * Shared by id, name, role and full_name, whose null results fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(), "photo")

    /**
     * Int::class.javaObjectType asks for boxed Integer so that null can be held. Shared by type
     * and unread_message_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    /**
     * The Map and List adapters are requested with String type arguments built by
     * Types.newParameterizedType, so keys, values and elements are read as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
            "bunsenParameters")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "loginProviders")

    /**
     * Reads one JSON object. A name that appears twice keeps its last value, since each branch
     * just overwrites its variable, and unknown names are skipped. Example: {"id":"7"} alone gets
     * through the loop but fails the first check after it, with a missing-property error for
     * has_approved_photo.
     */
    override fun fromJson(reader: JsonReader): BizUserPrivate {
        var hasApprovedPhoto: Boolean? = null
        var id: String? = null
        var name: String? = null
        var photo: Photo? = null
        var role: String? = null
        var fullName: String? = null
        var isEmailConfirmed: Boolean? = null
        var isSsoProfileVerificationPending: Boolean? = null
        var type: Int? = null
        var unreadMessageCount: Int? = null
        var bunsenParameters: Map<String, String>? = null
        var email: String? = null
        var loginProviders: List<String>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasApprovedPhoto = booleanAdapter.fromJson(reader)
                    // Required fields reject an explicit JSON null here with unexpectedNull. This
                    // is separate from the missing-property error thrown after the loop when the
                    // name never appears.
                    if (hasApprovedPhoto == null) {
                        throw Util.unexpectedNull("hasApprovedPhoto", "has_approved_photo", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    photo = photoAdapter.fromJson(reader)
                    if (photo == null) {
                        throw Util.unexpectedNull("photo", "photo", reader)
                    }
                }
                4 -> {
                    role = stringAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }
                5 -> {
                    fullName = stringAdapter.fromJson(reader)
                    if (fullName == null) {
                        throw Util.unexpectedNull("fullName", "full_name", reader)
                    }
                }
                6 -> {
                    isEmailConfirmed = booleanAdapter.fromJson(reader)
                    if (isEmailConfirmed == null) {
                        throw Util.unexpectedNull("isEmailConfirmed", "is_email_confirmed", reader)
                    }
                }
                7 -> {
                    isSsoProfileVerificationPending = booleanAdapter.fromJson(reader)
                    if (isSsoProfileVerificationPending == null) {
                        throw Util.unexpectedNull("isSsoProfileVerificationPending",
                        "is_sso_profile_verification_pending", reader)
                    }
                }
                8 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    // Bit 8 matches type's position among the constructor parameters. The bit is
                    // cleared even when the JSON value is null, so an explicit null is passed on
                    // instead of the default.
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    unreadMessageCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    bunsenParameters = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    loginProviders = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, once the whole object has been consumed. They
        // also smart-cast the locals to non-null for the constructor calls below.
        if (hasApprovedPhoto == null) {
            throw Util.missingProperty("hasApprovedPhoto", "has_approved_photo", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (photo == null) {
            throw Util.missingProperty("photo", "photo", reader)
        }
        if (role == null) {
            throw Util.missingProperty("role", "role", reader)
        }
        if (fullName == null) {
            throw Util.missingProperty("fullName", "full_name", reader)
        }
        if (isEmailConfirmed == null) {
            throw Util.missingProperty("isEmailConfirmed", "is_email_confirmed", reader)
        }
        if (isSsoProfileVerificationPending == null) {
            throw Util.missingProperty("isSsoProfileVerificationPending",
            "is_sso_profile_verification_pending", reader)
        }
        // 0x1f00 has bits 8 through 12 set, one per optional parameter, so mask0 equals its
        // inverse only when all five bits were cleared. Example: JSON with type and email but no
        // other optional names leaves bits 9, 10 and 12 set, so mask0 differs and the reflective
        // path runs.
        if (mask0 == (0x1f00).inv()) {
            // Every parameter with a default value was present, so the constructor is called directly.
            return BizUserPrivate(hasApprovedPhoto, id, name, photo, role, fullName, isEmailConfirmed,
                    isSsoProfileVerificationPending, type, unreadMessageCount, bunsenParameters, email, loginProviders)
        }
        // Missing parameters take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<BizUserPrivate> = this.constructorRef
                ?: BizUserPrivate::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Photo::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                Int::class.javaObjectType, Map::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The parameters are the 13 fields, then an int whose set bits mark which parameters take
        // their defaults, then a marker passed as null. The bit numbers, 0x1f00 and this parameter
        // list must all follow BizUserPrivate's parameter order.
        return localConstructor.newInstance(hasApprovedPhoto, id, name, photo, role, fullName, isEmailConfirmed,
                isSsoProfileVerificationPending, type, unreadMessageCount, bunsenParameters, email, loginProviders,
                mask0, null)
    }

    /**
     * Writes every property under its JSON name in declaration order, using the same child
     * adapters as fromJson. Nullable fields are passed to their nullable adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value: BizUserPrivate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_approved_photo")
        booleanAdapter.toJson(writer, value.hasApprovedPhoto)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("full_name")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("is_email_confirmed")
        booleanAdapter.toJson(writer, value.isEmailConfirmed)
        writer.name("is_sso_profile_verification_pending")
        booleanAdapter.toJson(writer, value.isSsoProfileVerificationPending)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("unread_message_count")
        nullableIntAdapter.toJson(writer, value.unreadMessageCount)
        writer.name("bunsen_parameters")
        nullableMapOfStringStringAdapter.toJson(writer, value.bunsenParameters)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("login_providers")
        nullableListOfStringAdapter.toJson(writer, value.loginProviders)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "BizUserPrivate" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BizUserPrivate").append(')')
        }
}
