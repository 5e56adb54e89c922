/*
 * Maps LoginResponse to and from a JSON object with the string keys auth_token and biz_user_id.
 * fromJson scans the keys in any order and stores each recognised value in a nullable local. Only
 * after endObject does it check that both arrived. toJson always emits auth_token first, then
 * biz_user_id.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
    /**
     * Index 0 is auth_token and index 1 is biz_user_id, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth_token", "biz_user_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authToken")

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()
        var authToken: String? = null
        var bizUserId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authToken = this.stringAdapter.fromJson(reader)
                    // An explicit "auth_token": null fails here at once, with a different error
                    // than the missing-key check after the loop.
                    if (authToken == null) {
                        throw Util.unexpectedNull("authToken", "auth_token", reader)
                    }
                }
                1 -> {
                    bizUserId = this.stringAdapter.fromJson(reader)
                    if (bizUserId == null) {
                        throw Util.unexpectedNull("bizUserId", "biz_user_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If both keys are absent, only auth_token is reported, because this check runs first.
        if (authToken == null) throw Util.missingProperty("authToken", "auth_token", reader)
        if (bizUserId != null) return LoginResponse(authToken, bizUserId)
        throw Util.missingProperty("bizUserId", "biz_user_id", reader)
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("auth_token")
        this.stringAdapter.toJson(writer, value.authToken)
        writer.name("biz_user_id")
        this.stringAdapter.toJson(writer, value.bizUserId)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 35
        return StringBuilder(capacity).apply { append("GeneratedJsonAdapter(LoginResponse)") }.toString()
    }
}
