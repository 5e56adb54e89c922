/*
 * Converts a JSON object to and from PromotionBanner. fromJson reads keys in any order and rejects
 * a null or missing value for the four required fields. It records in a bit mask which of the
 * three optional fields appeared. When all three appeared it calls the constructor directly;
 * otherwise it calls a cached reflective constructor that also takes the mask, so absent fields
 * get their declared defaults. toJson writes all seven keys in a fixed order through the same
 * field adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionBannerJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionBanner>() {
    /**
     * The position of each name here is the index selectName returns and the when branches in
     * fromJson match on, so reordering or inserting names must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("legal_terms", "marketing_hook", "redemption_code", "text", "offer_amount", "promotion_duration", "promotion_type")

    private val legalTermsModalAdapter: JsonAdapter<LegalTermsModal> = moshi.adapter(LegalTermsModal::class.java, emptySet(), "legalTerms")

    private val marketingHookAdapter: JsonAdapter<MarketingHook> = moshi.adapter(MarketingHook::class.java, emptySet(), "marketingHook")

    /**
     * Shared by redemptionCode and text; the name passed here only labels the lookup, and fromJson
     * null-checks each result itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "redemptionCode")

    private val nullableOfferAmountAdapter: JsonAdapter<OfferAmount?> = moshi.adapter(OfferAmount::class.java, emptySet(), "offerAmount")

    private val nullablePromotionDurationAdapter: JsonAdapter<PromotionDuration?> = moshi.adapter(PromotionDuration::class.java, emptySet(), "promotionDuration")

    private val nullablePromotionTypeEnumAdapter: JsonAdapter<PromotionBanner.PromotionTypeEnum?> = moshi.adapter(PromotionBanner.PromotionTypeEnum::class.java, emptySet(), "promotionType")

    /**
     * Holds the reflective constructor after its first lookup; volatile makes the stored value
     * visible to other threads, and threads racing on a null field each just look it up and store
     * it.
     */
    @Volatile
    private var constructorRef: Constructor<PromotionBanner>? = null

    override fun fromJson(reader: JsonReader): PromotionBanner? {
        var legalTerms: LegalTermsModal? = null
        var marketingHook: MarketingHook? = null
        var redemptionCode: String? = null
        var text: String? = null
        var offerAmount: OfferAmount? = null
        var promotionDuration: PromotionDuration? = null
        var promotionType: PromotionBanner.PromotionTypeEnum? = null
        // Each set bit marks a constructor parameter that should take its default; -1 starts with
        // every bit set, and bits 4, 5 and 6 (offerAmount, promotionDuration, promotionType) are
        // cleared when their keys are read.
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
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // while an absent key is only caught after the loop with missingProperty.
                    legalTerms = legalTermsModalAdapter.fromJson(reader)
                    if (legalTerms == null) {
                        throw Util.unexpectedNull("legalTerms", "legal_terms", reader)
                    }
                }

                1 -> {
                    marketingHook = marketingHookAdapter.fromJson(reader)
                    if (marketingHook == null) {
                        throw Util.unexpectedNull(
                            "marketingHook",
                            "marketing_hook",
                            reader
                        )
                    }
                }

                2 -> {
                    redemptionCode = stringAdapter.fromJson(reader)
                    if (redemptionCode == null) {
                        throw Util.unexpectedNull(
                            "redemptionCode",
                            "redemption_code",
                            reader
                        )
                    }
                }

                3 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                4 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on as null rather than replaced by the default.
                    offerAmount = nullableOfferAmountAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 4294967279L.toInt()
                }

                5 -> {
                    promotionDuration = nullablePromotionDurationAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 4294967263L.toInt()
                }

                6 -> {
                    promotionType = nullablePromotionTypeEnumAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 4294967231L.toInt()
                }
            }
        }
        reader.endObject()
        val localInstance: PromotionBanner
        // The target is -1 with bits 4, 5 and 6 cleared (0xFFFFFF8F), reached only when all three
        // optional keys were read; with only offer_amount read the mask is 0xFFFFFFEF and the
        // reflective branch runs.
        if (mask0 == 4294967183.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            if (legalTerms == null) {
                // These checks run after endObject, so they report keys that never appeared, and
                // they let the compiler treat the four values as non-null.
                throw Util.missingProperty("legalTerms", "legal_terms", reader)
            }

            if (marketingHook == null) {
                throw Util.missingProperty("marketingHook", "marketing_hook", reader)
            }

            if (redemptionCode == null) {
                throw Util.missingProperty("redemptionCode", "redemption_code", reader)
            }

            if (text == null) {
                throw Util.missingProperty("text", "text", reader)
            }

            localInstance = PromotionBanner(
                legalTerms = legalTerms,
                marketingHook = marketingHook,
                redemptionCode = redemptionCode,
                text = text,
                offerAmount = offerAmount,
                promotionDuration = promotionDuration,
                promotionType = promotionType)
        } else {
// Reflectively invoke the synthetic defaults constructor
            var tmpConstructor = constructorRef
            if (tmpConstructor == null) {
                // The lookup needs the seven field types in constructor order, then the int mask
                // and the marker type; if PromotionBanner's parameters change and this list does
                // not, getDeclaredConstructor throws NoSuchMethodException.
                tmpConstructor = PromotionBanner::class.java.getDeclaredConstructor(
                    LegalTermsModal::class.java, MarketingHook::class.java, String::class.java, String::class.java, OfferAmount::class.java, PromotionDuration::class.java, PromotionBanner.PromotionTypeEnum::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = tmpConstructor
            }
            if (legalTerms == null) {
                throw Util.missingProperty("legalTerms", "legal_terms", reader)
            }

            if (marketingHook == null) {
                throw Util.missingProperty("marketingHook", "marketing_hook", reader)
            }

            if (redemptionCode == null) {
                throw Util.missingProperty("redemptionCode", "redemption_code", reader)
            }

            if (text == null) {
                throw Util.missingProperty("text", "text", reader)
            }

            // The still-set bits in mask0 make the constructor apply the defaults of the optional
            // fields whose keys were absent, and null fills the marker slot.
            localInstance = tmpConstructor!!.newInstance(legalTerms, marketingHook, redemptionCode, text, offerAmount, promotionDuration, promotionType, mask0, null)
        }
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: PromotionBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, optional ones included; for a null optional value, whether the key
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("legal_terms")
        legalTermsModalAdapter.toJson(writer, value.legalTerms)
        writer.name("marketing_hook")
        marketingHookAdapter.toJson(writer, value.marketingHook)
        writer.name("redemption_code")
        stringAdapter.toJson(writer, value.redemptionCode)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("offer_amount")
        nullableOfferAmountAdapter.toJson(writer, value.offerAmount)
        writer.name("promotion_duration")
        nullablePromotionDurationAdapter.toJson(writer, value.promotionDuration)
        writer.name("promotion_type")
        nullablePromotionTypeEnumAdapter.toJson(writer, value.promotionType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of "GeneratedJsonAdapter(PromotionBanner)": 20 + 1 + 15
        // + 1.
        return buildString(capacity = 37) {
            append("GeneratedJsonAdapter")
            append("(")
            append("PromotionBanner")
            append(")")
        }
    }
}
