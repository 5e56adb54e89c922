/*
 * Converts BuySubscriptionResponse to and from a JSON object with three required keys, using Int,
 * Boolean and String adapters fetched from Moshi once in the constructor. fromJson collects values
 * into nullable locals while scanning keys in any order, then builds the object only if all three
 * were seen. toJson writes them back in a fixed order. Since no key is optional, there is no mask
 * and no reflective constructor, and each call keeps its state in locals only.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BuySubscriptionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuySubscriptionResponse>() {
    /**
     * The position of each key is the index selectName returns, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "initial_polling_interval",
        "is_upgrade_request",
        "purchase_request_id",
    )

    /**
     * Requested as the primitive int type, so the JSON value must be a number that fits an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "initialPollingInterval")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUpgradeRequest")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "purchaseRequestId")

    override fun fromJson(reader: JsonReader): BuySubscriptionResponse {
        // Null means the key has not been seen yet; a key given as JSON null is rejected by the
        // branch that reads it.
        var initialPollingInterval: Int? = null
        var isUpgradeRequest: Boolean? = null
        var purchaseRequestId: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped, name and value, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    initialPollingInterval = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("initialPollingInterval", "initial_polling_interval", reader)
                }
                1 -> {
                    isUpgradeRequest = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUpgradeRequest", "is_upgrade_request", reader)
                }
                2 -> {
                    purchaseRequestId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchaseRequestId", "purchase_request_id", reader)
                }
            }
        }
        reader.endObject()
        // Each missing key throws a JsonDataException that names both the property and the JSON
        // key; when several are missing, the first in this order is reported.
        return BuySubscriptionResponse(
            initialPollingInterval = initialPollingInterval
                ?: throw Util.missingProperty("initialPollingInterval", "initial_polling_interval", reader),
            isUpgradeRequest = isUpgradeRequest
                ?: throw Util.missingProperty("isUpgradeRequest", "is_upgrade_request", reader),
            purchaseRequestId = purchaseRequestId
                ?: throw Util.missingProperty("purchaseRequestId", "purchase_request_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BuySubscriptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, since none of the values can be null.
        writer.beginObject()
        writer.name("initial_polling_interval")
        intAdapter.toJson(writer, value.initialPollingInterval)
        writer.name("is_upgrade_request")
        booleanAdapter.toJson(writer, value.isUpgradeRequest)
        writer.name("purchase_request_id")
        stringAdapter.toJson(writer, value.purchaseRequestId)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length: 21 characters of prefix, 23 of class name and 1 for the
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("BuySubscriptionResponse")
            append(')')
        }
    }
}
