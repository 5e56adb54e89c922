/*
 * Maps BusinessMenuPhoto to and from a JSON object of nine keys, passing each value to a Moshi
 * adapter for its type, including the nested Photo and User objects. fromJson reads keys in any
 * order into nullable locals and skips unknown ones. A bitmask records which of the two defaulted
 * fields, is_featured and user, appeared. If both appeared, the normal constructor is called.
 * Otherwise the Kotlin default-argument constructor is called by reflection and cached in
 * constructorRef. The seven other fields throw when absent or null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BusinessMenuPhoto].
 */

public class BusinessMenuPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessMenuPhoto>() {
    /**
     * selectName returns a key's index in this list, and the when branches below depend on that
     * order. Here the order also matches the constructor parameter positions that the mask bits
     * use.
     */
    private val options = JsonReader.Options.of("caption", "id", "is_from_business", "likes", "photo", "time_created", "is_verified", "is_featured", "user")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "caption")
    /**
     * Primitive boolean and int types serve the required fields. caption and id share one String
     * adapter, and likes and timeCreated share the Int adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isFromBusiness")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "likes")
    private val photoAdapter = moshi.adapter<Photo>(Photo::class.java, emptySet(), "photo")
    /**
     * The boxed Boolean type lets is_featured be absent or null, unlike the two required booleans.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isFeatured")
    private val nullableUserAdapter = moshi.adapter<User?>(User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<BusinessMenuPhoto>? = null


    override fun fromJson(reader: JsonReader): BusinessMenuPhoto {
        var caption: String? = null
        var id: String? = null
        var isFromBusiness: Boolean? = null
        var likes: Int? = null
        var photo: Photo? = null
        var timeCreated: Int? = null
        var isVerified: Boolean? = null
        var isFeatured: Boolean? = null
        var user: User? = null
        // One bit per constructor parameter, all set at the start. Clearing bit 7 (0x80) marks
        // isFeatured present, and clearing bit 8 (0x100) marks user present.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    caption = stringAdapter.fromJson(reader)
                    // Each required field rejects an explicit JSON null as soon as it is read. A
                    // key that appears twice keeps its last value.
                    if (caption == null) throw Util.unexpectedNull("caption", "caption", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    isFromBusiness = booleanAdapter.fromJson(reader)
                    if (isFromBusiness == null) throw Util.unexpectedNull("isFromBusiness", "is_from_business", reader)
                }
                3 -> {
                    likes = intAdapter.fromJson(reader)
                    if (likes == null) throw Util.unexpectedNull("likes", "likes", reader)
                }
                4 -> {
                    photo = photoAdapter.fromJson(reader)
                    if (photo == null) throw Util.unexpectedNull("photo", "photo", reader)
                }
                5 -> {
                    timeCreated = intAdapter.fromJson(reader)
                    if (timeCreated == null) throw Util.unexpectedNull("timeCreated", "time_created", reader)
                }
                6 -> {
                    isVerified = booleanAdapter.fromJson(reader)
                    if (isVerified == null) throw Util.unexpectedNull("isVerified", "is_verified", reader)
                }
                7 -> {
                    // A JSON null here is accepted and still clears the bit, so null is passed
                    // explicitly instead of the default.
                    isFeatured = nullableBooleanAdapter.fromJson(reader)

                    // Mark this defaulted parameter as present
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    user = nullableUserAdapter.fromJson(reader)

                    // Mark this defaulted parameter as present
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        val _result: BusinessMenuPhoto

        // 0xfffffe7f is all ones with 0x80 and 0x100 cleared, which is reached only when both
        // is_featured and user were read. If is_featured is present but user is absent, mask is
        // 0xfffffeff, and the slow path runs so that user takes its default.
        if (mask == 0xfffffe7f.toInt()) {
            // Call fast-constructor
            if (caption == null) throw Util.missingProperty("caption", "caption", reader)
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (isFromBusiness == null) throw Util.missingProperty("isFromBusiness", "is_from_business", reader)
            if (likes == null) throw Util.missingProperty("likes", "likes", reader)
            if (photo == null) throw Util.missingProperty("photo", "photo", reader)
            if (timeCreated == null) throw Util.missingProperty("timeCreated", "time_created", reader)
            if (isVerified == null) throw Util.missingProperty("isVerified", "is_verified", reader)

            @Suppress("UNCHECKED_CAST")
            _result = BusinessMenuPhoto(
                caption = caption,
                id = id,
                isFromBusiness = isFromBusiness,
                likes = likes,
                photo = photo,
                timeCreated = timeCreated,
                isVerified = isVerified,
                isFeatured = isFeatured,
                user = user)
        } else {
            // Call slow-constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Types of the default-argument constructor: the nine properties in declaration
                // order, then the Int mask and DefaultConstructorMarker. Primitive types serve the
                // non-null Boolean and Int fields, and the boxed Boolean serves isFeatured.
                // Adding, removing or reordering a property means updating this array and the
                // newInstance call together.
                val parameterTypes = arrayOf(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Photo::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = BusinessMenuPhoto::class.java.getDeclaredConstructor(
                    *parameterTypes)
                constructorRef = localConstructor
            }
            // The constructor lookup above runs before these checks, so even a decode that fails
            // on a missing key leaves the constructor cached.
            if (caption == null) throw Util.missingProperty("caption", "caption", reader)
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (isFromBusiness == null) throw Util.missingProperty("isFromBusiness", "is_from_business", reader)
            if (likes == null) throw Util.missingProperty("likes", "likes", reader)
            if (photo == null) throw Util.missingProperty("photo", "photo", reader)
            if (timeCreated == null) throw Util.missingProperty("timeCreated", "time_created", reader)
            if (isVerified == null) throw Util.missingProperty("isVerified", "is_verified", reader)

            // Create a new instance passing the constructor arguments
            _result = localConstructor.newInstance(caption, id, isFromBusiness, likes, photo, timeCreated, isVerified, isFeatured, user, mask, null)
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: BusinessMenuPhoto?) {
        // Null input throws instead of being written. nullSafe() gives an adapter that writes JSON
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_from_business")
        booleanAdapter.toJson(writer, value.isFromBusiness)
        writer.name("likes")
        intAdapter.toJson(writer, value.likes)
        writer.name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.name("time_created")
        intAdapter.toJson(writer, value.timeCreated)
        writer.name("is_verified")
        booleanAdapter.toJson(writer, value.isVerified)
        writer.name("is_featured")
        // Nullable fields still get a key. A null value is either written as null or dropped,
        // depending on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.isFeatured)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * 39 = a 21-character prefix, a 17-character class name and 1 parenthesis.
     */
    override public fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("BusinessMenuPhoto").append(')')
        }
}
