/*
 * Reads and writes BizUserAccountBioWithPhoto as JSON through Moshi, with the same flow as the
 * plain bio adapter plus a required account_photo object handled by the Photo adapter. fromJson
 * loops over the keys, dispatches each by its index in options, and tracks in mask0 whether
 * last_name was seen. It then constructs the result directly or through a cached reflective
 * constructor that applies the default. toJson emits the five fields in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizUserAccountBioWithPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<BizUserAccountBioWithPhoto>() {

    /**
     * selectName returns these positions (email 0, first_name 1, role 2, account_photo 3,
     * last_name 4), and the when branches below depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name", "role", "account_photo", "last_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val roleEnumAdapter: JsonAdapter<BizUserAccountBioWithPhoto.RoleEnum> = moshi.adapter(BizUserAccountBioWithPhoto.RoleEnum::class.java, emptySet(), "role")
    /**
     * The nested account_photo object is parsed and written by whatever adapter this Moshi
     * instance supplies for Photo.
     */
    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(), "accountPhoto")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastName")

    @Volatile
    private var constructorRef: Constructor<BizUserAccountBioWithPhoto>? = null

    override fun fromJson(reader: JsonReader): BizUserAccountBioWithPhoto {
        reader.beginObject()
        var email: String? = null
        var firstName: String? = null
        var role: BizUserAccountBioWithPhoto.RoleEnum? = null
        var accountPhoto: Photo? = null
        var lastName: String? = null
        // Bit 4 (0x10) stands for lastName, the fifth constructor parameter; clearing it from -1
        // gives 0xffffffef, the value tested after the loop.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                }
                2 -> {
                    role = roleEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("role", "role", reader)
                }
                3 -> {
                    // accountPhoto has no default, so a JSON null throws here and a missing key
                    // throws after the loop; neither case yields an instance.
                    accountPhoto = photoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountPhoto", "account_photo", reader)
                }
                4 -> {
                    // An explicit JSON null is stored as-is, and the bit is still cleared, so
                    // {"last_name":null} takes the direct constructor path.
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // When last_name was read, the primary constructor is used; otherwise the synthetic one applies its default
        return if (mask0 == 0xffffffef.toInt()) {
            BizUserAccountBioWithPhoto(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                accountPhoto = accountPhoto ?: throw Util.missingProperty("accountPhoto", "account_photo", reader),
                lastName = lastName
            )
        } else {
            // Example: a body with email, first_name, role and account_photo but no last_name
            // leaves mask0 at -1, so this branch runs and lastName becomes null by default.
            val localConstructor = constructorRef ?: BizUserAccountBioWithPhoto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                BizUserAccountBioWithPhoto.RoleEnum::class.java,
                Photo::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // mask0 tells the constructor which trailing defaults to substitute, and the final
            // null fills the marker parameter in the lookup's signature.
            localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                role ?: throw Util.missingProperty("role", "role", reader),
                accountPhoto ?: throw Util.missingProperty("accountPhoto", "account_photo", reader),
                lastName,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected; the key order written here matches the order in options but does
     * not depend on it.
     */
    override fun toJson(writer: JsonWriter, value: BizUserAccountBioWithPhoto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("role")
        roleEnumAdapter.toJson(writer, value.role)
        writer.name("account_photo")
        photoAdapter.toJson(writer, value.accountPhoto)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }

    /**
     * Capacity 48 is exact: 21 for GeneratedJsonAdapter(, 26 for the class name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("BizUserAccountBioWithPhoto").append(')')
    }
}
