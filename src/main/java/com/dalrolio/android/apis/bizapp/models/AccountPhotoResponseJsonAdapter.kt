/*
 * Converts between AccountPhotoResponse and a JSON object with a single required key,
 * account_photo, using Moshi. The nested value is read and written by the AccountPhoto adapter,
 * which init takes from the same Moshi instance. fromJson scans the keys, skips any it doesn't
 * know, and insists that account_photo is both present and non-null. toJson writes that one key
 * back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AccountPhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountPhotoResponse>() {
    private val options: JsonReader.Options
    private val accountPhotoAdapter: JsonAdapter<AccountPhoto>
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountPhotoResponse)"
    }

    override fun fromJson(reader: JsonReader): AccountPhotoResponse {
        reader.beginObject()
        var accountPhoto: AccountPhoto? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is account_photo. On -1 the
            // unknown name is left unread, which is why skipName comes before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountPhoto = accountPhotoAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here, while an absent key fails
                    // only after the loop. A repeated key simply overwrites the earlier value.
                    if (accountPhoto == null) {
                        throw unexpectedNull(
                            "accountPhoto", "account_photo", reader

                                               )
                    }

                }

            }
        }
        reader.endObject()
        if (accountPhoto == null) {
            throw missingProperty("accountPhoto", "account_photo", reader)
        }
        return AccountPhotoResponse(
            accountPhoto = accountPhoto

                                   )
    }

    override fun toJson(writer: JsonWriter, value: AccountPhotoResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."

                                      )
        }

        writer.beginObject()
        writer.name("account_photo")
        accountPhotoAdapter.toJson(writer, value.accountPhoto)
        writer.endObject()
    }

    init {
        // This name has to match the one toJson writes, or an object written by this adapter could
        // not be read back.
        val options = JsonReader.Options.of("account_photo")
        this.options = options
        val accountPhotoAdapter =
            moshi.adapter<AccountPhoto>(
                AccountPhoto::class.java,
                emptySet(),
                "accountPhoto"
                         )
        this.accountPhotoAdapter = accountPhotoAdapter
    }
}
