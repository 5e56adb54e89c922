/*
 * Decodes and encodes GetBizUserSalesforceContactIdV1ResponseData as a JSON object with one
 * optional key, salesforce_contact_id. fromJson skips unrecognized names and tracks in bit 0 of
 * mask0 whether the id key appeared. When it did, the object comes from the normal constructor;
 * when it did not, a cached reflective default constructor supplies the declared default. toJson
 * writes only that key, after rejecting a null instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class GetBizUserSalesforceContactIdV1ResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBizUserSalesforceContactIdV1ResponseData>() {
    /**
     * The only name selectName can match here; it returns 0 for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "salesforce_contact_id"
    )

    /**
     * Reads the id as a nullable String, so a JSON null yields null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(
            kotlin.String::class.java,
            emptySet(),
            "salesforceContactId"
        )

    /**
     * Null until the first response without the key arrives; after that it holds the reflective
     * constructor for reuse, and volatile makes the stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetBizUserSalesforceContactIdV1ResponseData>? = null

    override fun toString(): kotlin.String = buildString(65) { append("GeneratedJsonAdapter(GetBizUserSalesforceContactIdV1ResponseData)") }

    override fun fromJson(reader: JsonReader): GetBizUserSalesforceContactIdV1ResponseData {
        var salesforceContactId: kotlin.String? = null
        // -1 marks the parameter as unset until its key is consumed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    salesforceContactId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"salesforce_contact_id": "x"} clears bit 0 and lands here, while {} keeps
        // mask0 at -1 and goes to the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetBizUserSalesforceContactIdV1ResponseData(
                salesforceContactId = salesforceContactId
            )
        } else {
            // The parameter list matches Kotlin's synthetic constructor: the String, an int
            // bitmask, then Moshi's default-constructor marker type.
            val localConstructor: Constructor<GetBizUserSalesforceContactIdV1ResponseData> =
                this.constructorRef ?:
                        GetBizUserSalesforceContactIdV1ResponseData::class.java.getDeclaredConstructor(
                            kotlin.String::class.java,
                            kotlin.Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {this.constructorRef = it}
            // A set bit 0 in mask0 makes the constructor ignore the passed null and apply the
            // declared default.
            return localConstructor.newInstance(salesforceContactId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: GetBizUserSalesforceContactIdV1ResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The id is written on each call, including when it is null.
        writer.beginObject()
        writer.name("salesforce_contact_id")
        nullableStringAdapter.toJson(writer, value_.salesforceContactId)
        writer.endObject()
    }
}
