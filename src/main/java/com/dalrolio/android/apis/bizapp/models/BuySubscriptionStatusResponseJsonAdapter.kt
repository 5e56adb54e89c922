/*
 * Converts BuySubscriptionStatusResponse to and from JSON. fromJson reads the four keys in any
 * order, requires polling_interval and status, and records in a bit mask which of the two optional
 * strings appeared. When both appeared it calls the primary constructor; otherwise it calls
 * Kotlin's defaults constructor, found by reflection once and cached, so absent fields take their
 * declared default of null. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.BuySubscriptionStatusResponse.StatusEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuySubscriptionStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuySubscriptionStatusResponse>() {
    /**
     * The position of each key is the index selectName returns, so reordering them breaks the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "polling_interval",
        "status",
        "error_message",
        "redirect_url",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pollingInterval")

    private val statusEnumAdapter: JsonAdapter<StatusEnum> = moshi.adapter(StatusEnum::class.java, emptySet(), "status")

    /**
     * Shared by error_message and redirect_url; a JSON null is stored as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Set on the first call that takes the defaults path and reused afterwards; two threads may
     * both look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BuySubscriptionStatusResponse>? = null

    override fun fromJson(reader: JsonReader): BuySubscriptionStatusResponse {
        var pollingInterval: Int? = null
        var status: StatusEnum? = null
        var errorMessage: String? = null
        var redirectUrl: String? = null
        // Bits 2 and 3 stand for errorMessage and redirectUrl, the third and fourth constructor
        // parameters; a set bit means the default is used.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are consumed, name and value, so they do not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    pollingInterval = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pollingInterval", "polling_interval", reader)
                }
                1 -> {
                    status = statusEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4); a key that is present with a null value also clears
                    // it.
                    mask = mask and 0xfffffffbL.toInt()
                }
                3 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8).
                    mask = mask and 0xfffffff7L.toInt()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were present, so the primary constructor can be used
        if (mask == 0xfffffff3L.toInt()) {
            // 0xfffffff3 is -1 with bits 2 and 3 cleared; if only error_message arrived, the mask
            // is 0xfffffffb, so bit 3 stays set and the else branch defaults redirectUrl.
            return BuySubscriptionStatusResponse(
                pollingInterval = pollingInterval
                    ?: throw Util.missingProperty("pollingInterval", "polling_interval", reader),
                status = status
                    ?: throw Util.missingProperty("status", "status", reader),
                errorMessage = errorMessage,
                redirectUrl = redirectUrl,
            )
        } else {
            // The synthetic constructor fills in defaults for the bits still set in the mask
            val localConstructor = constructorRef ?: BuySubscriptionStatusResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                StatusEnum::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Required fields are checked before the call, so a missing polling_interval or status
            // gives the same error on both paths; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                pollingInterval ?: throw Util.missingProperty("pollingInterval", "polling_interval", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                errorMessage,
                redirectUrl,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all four keys even when the optional strings are null; the writer's serializeNulls
     * setting decides whether those pairs appear.
     */
    override fun toJson(writer: JsonWriter, value: BuySubscriptionStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("polling_interval")
        intAdapter.toJson(writer, value.pollingInterval)
        writer.name("status")
        statusEnumAdapter.toJson(writer, value.status)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length: 21 characters of prefix, 29 of class name and 1 for the
        // parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("BuySubscriptionStatusResponse")
            append(')')
        }
    }
}
