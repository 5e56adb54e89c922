/*
 * Converts AccountInfoResponseV2 to and from a JSON object with Moshi. Because no property has a
 * default, it needs no mask and no reflective constructor. fromJson reads the three keys in any
 * order and throws when any is null or missing. toJson writes them back in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AccountInfoResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<AccountInfoResponseV2>() {
    /**
     * Indexes 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("biz_user", "business_ids", "businesses")

    private val bizUserPrivateAdapter: JsonAdapter<BizUserPrivate> = moshi.adapter(BizUserPrivate::class.java,
        emptySet(), "bizUser")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "businessIds")

    private val listOfBusinessV2Adapter: JsonAdapter<List<BusinessV2>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, BusinessV2::class.java), emptySet(), "businesses")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountInfoResponseV2)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AccountInfoResponseV2 {
        // A slot still null after the loop means its key never appeared, which the constructor
        // call turns into a missing-property error.
        var bizUser: BizUserPrivate? = null
        var businessIds: List<String>? = null
        var businesses: List<BusinessV2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bizUser = bizUserPrivateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bizUser", "biz_user", reader)
                1 -> businessIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessIds", "business_ids", reader)
                2 -> businesses = listOfBusinessV2Adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businesses", "businesses", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is required, so the constructor is called directly with no default
        // handling.
        return AccountInfoResponseV2(
            bizUser ?: throw Util.missingProperty("bizUser", "biz_user", reader),
            businessIds ?: throw Util.missingProperty("businessIds", "business_ids", reader),
            businesses ?: throw Util.missingProperty("businesses", "businesses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountInfoResponseV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, each through the same adapter that reads it.
        writer.beginObject()
        writer.name("biz_user")
        bizUserPrivateAdapter.toJson(writer, value_.bizUser)
        writer.name("business_ids")
        listOfStringAdapter.toJson(writer, value_.businessIds)
        writer.name("businesses")
        listOfBusinessV2Adapter.toJson(writer, value_.businesses)
        writer.endObject()
    }
}
