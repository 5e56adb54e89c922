/*
 * Reads and writes BizUserAccountPasswordUpdateResponse as a JSON object with a single required
 * auth_token string. fromJson scans every key, keeps the last auth_token value and skips anything
 * else, then constructs the response after the object closes. A null auth_token fails at once, and
 * a missing one fails at construction. toJson writes the one key and rejects a null response.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BizUserAccountPasswordUpdateResponse].
 */
public class BizUserAccountPasswordUpdateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizUserAccountPasswordUpdateResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("auth_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authToken")

    /**
     * Capacity 58 matches the 21-character prefix plus the 37-character class name and
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("BizUserAccountPasswordUpdateResponse)")
    }

    override fun fromJson(reader: JsonReader): BizUserAccountPasswordUpdateResponse {
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists, so any other key, including a differently cased auth_token, is
            // treated as unknown and skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The non-null check runs on each read, so {"auth_token": null} throws here
                    // rather than at the constructor.
                    authToken =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "authToken", "auth_token", reader
                            )
                }
            }
        }
        reader.endObject()
        return BizUserAccountPasswordUpdateResponse(
            authToken = authToken ?: throw Util.missingProperty("authToken", "auth_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                                          value_: BizUserAccountPasswordUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("auth_token")
        stringAdapter.toJson(writer, value_.authToken)
        writer.endObject()
    }
}
