/*
 * Converts BizSiteSignupData to and from JSON objects through Moshi. One String adapter serves all
 * four required fields, and a boxed Boolean adapter serves the optional marketing flag. fromJson
 * fills locals by name, rejects nulls or absences among the required fields, and tracks only the
 * flag in its default mask. A mask with bit 4 still set sends construction through the cached
 * reflective defaults constructor. toJson writes all five fields, the password included, as plain
 * JSON values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BizSiteSignupDataJsonAdapter(moshi: Moshi) : JsonAdapter<BizSiteSignupData>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    /**
     * Boxed Boolean so that a JSON null, or a flag never read, can be held as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    @Volatile
    private var constructorRef: Constructor<BizSiteSignupData>? = null

    init{
        val options = JsonReader.Options.of("email", "first_name", "last_name", "password", "is_marketing_allowed")
        this.options = options
        val adapter :JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "email")
        stringAdapter = adapter
        // javaObjectType picks java.lang.Boolean rather than the primitive, which cannot hold
        // null.
        val adapter2: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMarketingAllowed")
        nullableBooleanAdapter = adapter2
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BizSiteSignupData {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var password: String? = null
        var isMarketingAllowed: Boolean? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                // Util errors name both the Kotlin property and the JSON key, here firstName and
                // first_name, so a failure message can be traced either way.
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                3 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                4 -> {
                    isMarketingAllowed = nullableBooleanAdapter.fromJson(reader)
                    // Bit 4 is isMarketingAllowed's constructor position, after the four required
                    // strings.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                else -> {
                    // Unrecognised keys are consumed and ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Only bit 4 is ever cleared, so equality means is_marketing_allowed was present, even as
        // null. Example: JSON without that key leaves mask0 = -1, bit 4 is still set, and the else
        // branch lets the default apply.
        if (mask0 == 0xffffffef.toInt()) {
            return BizSiteSignupData(email = email ?: throw Util.missingProperty("email", "email", reader),
                    firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                    lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader), password = password
                    ?: throw Util.missingProperty("password", "password", reader), isMarketingAllowed = isMarketingAllowed)
        } else {
            // The constructor lookup runs only when the flag was absent; its signature is the five
            // field types, the int mask and the defaults marker.
            val localConstructor: Constructor<BizSiteSignupData> = this.constructorRef
                    ?: BizSiteSignupData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Required fields are checked in declaration order, so the first missing one, in the
            // order email, first_name, last_name, password, is the one reported.
            return localConstructor.newInstance(
                    email ?: throw Util.missingProperty("email", "email", reader),
                    firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                    lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                    password ?: throw Util.missingProperty("password", "password", reader),
                    isMarketingAllowed,
                    mask0,
                    null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BizSiteSignupData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("password")
        // The password goes out through the same String adapter as the other fields, with no
        // special handling.
        stringAdapter.toJson(writer, value_.password)
        writer.name("is_marketing_allowed")
        // A null flag reaches the writer, and serializeNulls decides whether the key appears.
        nullableBooleanAdapter.toJson(writer, value_.isMarketingAllowed)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 21 for "GeneratedJsonAdapter(" + 17 for the class name + 1 for ")".
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("BizSiteSignupData").append(")")
        return sb.toString()
    }

}
