/*
 * Converts a JSON object to and from PromotionInfoResponse, whose single promo_data field is
 * optional and read through the PromotionBanner adapter. A one-bit mask records whether the key
 * appeared. The mask chooses between the direct constructor and a cached reflective one that fills
 * in the default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promo_data")

    /**
     * No null check follows its use in fromJson, so a JSON null for promo_data is stored as a null
     * field instead of raising an error.
     */
    private val nullablePromotionBannerAdapter: JsonAdapter<PromotionBanner?> = moshi.adapter(PromotionBanner::class.java, emptySet(), "promoData")

    @Volatile
    private var constructorRef: Constructor<PromotionInfoResponse>? = null

    override fun fromJson(reader: JsonReader): PromotionInfoResponse? {
        var promoData: PromotionBanner? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    promoData = nullablePromotionBannerAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 4294967294L.toInt()
                }
            }
        }
        reader.endObject()
        val localInstance: PromotionInfoResponse
        // Only bit 0 is used: 4294967294 is -1 with bit 0 cleared, so a body with promo_data, even
        // null, builds directly, and an empty object {} takes the reflective branch.
        if (mask0 == 4294967294.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            localInstance = PromotionInfoResponse(promoData = promoData)
        } else {
// Reflectively invoke the synthetic defaults constructor
            var tmpConstructor = constructorRef
            if (tmpConstructor == null) {
                tmpConstructor = PromotionInfoResponse::class.java.getDeclaredConstructor(
                    PromotionBanner::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = tmpConstructor
            }
            // The still-set bit 0 makes the constructor use promoData's declared default of null,
            // and null fills the marker argument.
            localInstance = tmpConstructor!!.newInstance(promoData, mask0, null)
        }
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: PromotionInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promo_data")
        nullablePromotionBannerAdapter.toJson(writer, value.promoData)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 20 + 1 + 21 + 1, the length of "GeneratedJsonAdapter(PromotionInfoResponse)".
        return buildString(capacity = 43) {
            append("GeneratedJsonAdapter")
            append("(")
            append("PromotionInfoResponse")
            append(")")
        }
    }
}
