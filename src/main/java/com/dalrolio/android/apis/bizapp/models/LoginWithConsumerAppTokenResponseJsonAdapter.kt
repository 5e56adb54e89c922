/*
 * Reads and writes LoginWithConsumerAppTokenResponse as a JSON object with auth_token and
 * business_id strings and a nested biz_user object. fromJson accepts the keys in any order, skips
 * unknown ones, and holds each value in a nullable local until endObject. It then checks them in
 * the order auth_token, biz_user, business_id and builds the model only when all three are set.
 * toJson uses the same key order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LoginWithConsumerAppTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithConsumerAppTokenResponse>() {
    /**
     * Positions 0, 1 and 2 here select the auth_token, biz_user and business_id branches, so
     * adding a key needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth_token", "biz_user", "business_id")
    /**
     * Shared by both string fields, auth_token and business_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authToken")
    private val bizUserPrivateAdapter: JsonAdapter<BizUserPrivate> = moshi.adapter(BizUserPrivate::class.java, emptySet(), "bizUser")

    override fun fromJson(reader: JsonReader): LoginWithConsumerAppTokenResponse {
        reader.beginObject()
        var authToken: String? = null
        var bizUser: BizUserPrivate? = null
        var businessId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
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
                2 -> {
                    // A repeated business_id key overwrites the earlier value, so the last one
                    // wins.
                    businessId = this.stringAdapter.fromJson(reader)
                    if (businessId == null) {
                        throw Util.unexpectedNull("businessId", "business_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object with only business_id and biz_user gets through the loop but stops here with a
        // missing auth_token error, before biz_user or business_id are checked.
        if (authToken == null) throw Util.missingProperty("authToken", "auth_token", reader)
        if (bizUser == null) throw Util.missingProperty("bizUser", "biz_user", reader)
        if (businessId != null) return LoginWithConsumerAppTokenResponse(authToken, bizUser, businessId)
        throw Util.missingProperty("businessId", "business_id", reader)
    }

    override fun toJson(writer: JsonWriter, value: LoginWithConsumerAppTokenResponse?) {
        // A null value is rejected here; callers that need null written must wrap this adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("auth_token")
        this.stringAdapter.toJson(writer, value.authToken)
        writer.name("biz_user")
        this.bizUserPrivateAdapter.toJson(writer, value.bizUser)
        writer.name("business_id")
        this.stringAdapter.toJson(writer, value.businessId)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 55
        return StringBuilder(capacity).apply { append("GeneratedJsonAdapter(LoginWithConsumerAppTokenResponse)") }.toString()
    }
}
