/*
 * Maps ThirdPartySignupResponse to and from JSON, where auth_token and biz_user_id are required
 * strings and was_account_created is an optional Boolean. fromJson records in a bit mask whether
 * the optional key was seen. It then either calls the constructor directly or, when the key was
 * absent, calls Kotlin's default-argument constructor through reflection so the declared default
 * applies. That reflective constructor is looked up on first need and cached in a field shared by
 * later calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ThirdPartySignupResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ThirdPartySignupResponse>() {
    /**
     * Volatile, so a constructor stored by one thread is seen by others; two threads may both look
     * it up, and either stored result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ThirdPartySignupResponse>? = null

    private val options: JsonReader.Options =
            JsonReader.Options.of("auth_token", "biz_user_id", "was_account_created")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authToken")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wasAccountCreated")

    override fun fromJson(reader: JsonReader): ThirdPartySignupResponse {
        reader.beginObject()

        var authToken: String? = null
        var bizUserId: String? = null
        var wasAccountCreated: Boolean? = null
        // All bits start set, marking every parameter as defaulted; bit n refers to constructor
        // parameter n, so only bit 2, for the third parameter, is ever cleared.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    authToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                                                                    "authToken", "auth_token",
                                                                    reader)
                1 ->
                    bizUserId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                                                                    "bizUserId", "biz_user_id",
                                                                    reader)
                2 -> {
                    wasAccountCreated = nullableBooleanAdapter.fromJson(reader)
                    // Bit 2 marks was_account_created as absent; cleared once it is read.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If was_account_created was read, -1 and 0xfffffffb gives 0xfffffffb (-5) and the plain
        // constructor runs; if it never appeared, the mask stays -1 and the reflective branch
        // runs. An explicit JSON null also clears the bit, so null is passed directly.
        if (mask0 == 0xfffffffb.toInt()) {
            return ThirdPartySignupResponse(
                    authToken = authToken ?: throw missingProperty("authToken", "auth_token", reader),
                    bizUserId = bizUserId ?: throw missingProperty("bizUserId", "biz_user_id", reader),
                    wasAccountCreated = wasAccountCreated
            )
        } else {
            // Missing optional fields: use the synthetic constructor so defaults apply.
            val localConstructor: Constructor<ThirdPartySignupResponse> = this.constructorRef ?:
                    ThirdPartySignupResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are checked before the reflective call, so a missing auth_token
            // still throws missingProperty. The mask tells the constructor to replace the null
            // passed for wasAccountCreated with its default, and the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    authToken ?: throw missingProperty("authToken", "auth_token", reader),
                    bizUserId ?: throw missingProperty("bizUserId", "biz_user_id", reader),
                    wasAccountCreated,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ThirdPartySignupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("auth_token")
        stringAdapter.toJson(writer, value.authToken)
        writer.name("biz_user_id")
        stringAdapter.toJson(writer, value.bizUserId)
        writer.name("was_account_created")
        nullableBooleanAdapter.toJson(writer, value.wasAccountCreated)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, 24 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ThirdPartySignupResponse").append(')')
    }
}
