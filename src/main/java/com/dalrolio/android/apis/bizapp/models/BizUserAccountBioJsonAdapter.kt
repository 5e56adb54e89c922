/*
 * Converts BizUserAccountBio to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each against options to pick a field adapter, and records in mask0 whether last_name
 * appeared. It then builds the result either directly or through a cached reflective constructor
 * that fills in the default. toJson writes the four fields in a fixed order, and the field
 * adapters are taken once from the given Moshi and reused on every call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizUserAccountBioJsonAdapter(moshi: Moshi) : JsonAdapter<BizUserAccountBio>() {

    /**
     * Key order fixes the indexes selectName returns (email 0, first_name 1, role 2, last_name 3),
     * so reordering here requires the when branches below to change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name", "role", "last_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val roleEnumAdapter: JsonAdapter<BizUserAccountBio.RoleEnum> = moshi.adapter(BizUserAccountBio.RoleEnum::class.java, emptySet(), "role")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastName")

    @Volatile
    private var constructorRef: Constructor<BizUserAccountBio>? = null

    override fun fromJson(reader: JsonReader): BizUserAccountBio {
        reader.beginObject()
        var email: String? = null
        var firstName: String? = null
        var role: BizUserAccountBio.RoleEnum? = null
        var lastName: String? = null
        // All bits set means every defaultable parameter takes its default; bit 3 (0x8) stands for
        // lastName, the fourth constructor parameter, and is cleared when last_name is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; an explicit null throws
                    // unexpectedNull here, while an absent key is only caught after the loop by
                    // missingProperty.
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
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // When last_name was read, the primary constructor is used; otherwise the synthetic one applies its default
        return if (mask0 == 0xfffffff7.toInt()) {
            BizUserAccountBio(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                lastName = lastName
            )
        } else {
            // Example: {"email":"a","first_name":"b","role":"OWNER"} leaves mask0 at -1, so this
            // branch runs and lastName ends as its declared default, null.
            val localConstructor = constructorRef ?: BizUserAccountBio::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                BizUserAccountBio.RoleEnum::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                role ?: throw Util.missingProperty("role", "role", reader),
                lastName,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected outright; otherwise last_name is handed to the writer even when it
     * is null.
     */
    override fun toJson(writer: JsonWriter, value: BizUserAccountBio?) {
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
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 for GeneratedJsonAdapter(, 17 for the class name, 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BizUserAccountBio").append(')')
    }
}
