/*
 * Converts LoginWithBizSiteTokenResponse to and from a JSON object holding an auth_token string
 * and a nested biz_user object. The string goes through a String adapter, and the nested object is
 * handed whole to Moshi's BizUserPrivate adapter, which consumes the entire sub-object. fromJson
 * demands both keys with non-null values, and toJson writes them in that same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LoginWithBizSiteTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithBizSiteTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("auth_token", "biz_user")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authToken")
    /**
     * This adapter is looked up once, when the outer adapter is built, and reused for every call.
     * It must read the whole biz_user value so that the outer loop resumes at the next key.
     */
    private val bizUserPrivateAdapter: JsonAdapter<BizUserPrivate> = moshi.adapter(BizUserPrivate::class.java, emptySet(), "bizUser")

    override fun fromJson(reader: JsonReader): LoginWithBizSiteTokenResponse {
        reader.beginObject()
        var authToken: String? = null
        var bizUser: BizUserPrivate? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authToken = this.stringAdapter.fromJson(reader)
                    if (authToken == null) {
                        throw Util.unexpectedNull("authToken", "auth_token", reader)
                    }
                }
                1 -> {
                    bizUser = this.bizUserPrivateAdapter.fromJson(reader)
                    if (bizUser == null) {
                        throw Util.unexpectedNull("bizUser", "biz_user", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (authToken == null) throw Util.missingProperty("authToken", "auth_token", reader)
        // For {"auth_token":"t"} the loop ends with bizUser still null, so control falls through
        // to the missing-property error for biz_user.
        if (bizUser != null) return LoginWithBizSiteTokenResponse(authToken, bizUser)
        throw Util.missingProperty("bizUser", "biz_user", reader)
    }

    override fun toJson(writer: JsonWriter, value: LoginWithBizSiteTokenResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("auth_token")
        this.stringAdapter.toJson(writer, value.authToken)
        writer.name("biz_user")
        this.bizUserPrivateAdapter.toJson(writer, value.bizUser)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 51
        return StringBuilder(capacity).apply { append("GeneratedJsonAdapter(LoginWithBizSiteTokenResponse)") }.toString()
    }
}
