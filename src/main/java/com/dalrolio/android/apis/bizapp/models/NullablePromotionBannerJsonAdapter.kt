/*
 * Maps NullablePromotionBanner to and from a JSON object through Moshi, delegating nested objects,
 * strings and the promotion type enum to adapters fetched once in the constructor. fromJson
 * requires legal_terms, marketing_hook, redemption_code and text, and records in a bit mask which
 * of the three optional keys it has seen. If all three appeared, it calls the primary constructor.
 * Otherwise it passes the mask to the reflective defaults constructor, so the absent keys take
 * their declared defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NullablePromotionBannerJsonAdapter(moshi: Moshi) : JsonAdapter<NullablePromotionBanner>() {

    /**
     * Indices 0 to 6 here match the when branches in fromJson and, for the optional keys 4 to 6,
     * also the mask bits those branches clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "legal_terms", "marketing_hook", "redemption_code",
        "text", "offer_amount", "promotion_duration", "promotion_type"
    )

    private val legalTermsModalAdapter: JsonAdapter<LegalTermsModal> =
        moshi.adapter(LegalTermsModal::class.java, emptySet(), "legalTerms")

    private val marketingHookAdapter: JsonAdapter<MarketingHook> =
        moshi.adapter(MarketingHook::class.java, emptySet(), "marketingHook")

    /**
     * Serves both redemption_code and text.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "redemptionCode")

    private val nullableOfferAmountAdapter: JsonAdapter<OfferAmount?> =
        moshi.adapter(OfferAmount::class.java, emptySet(), "offerAmount")

    private val nullablePromotionDurationAdapter: JsonAdapter<PromotionDuration?> =
        moshi.adapter(PromotionDuration::class.java, emptySet(), "promotionDuration")

    /**
     * An unknown promotion_type string fails the read in this enum adapter rather than becoming
     * null.
     */
    private val nullablePromotionTypeEnumAdapter: JsonAdapter<NullablePromotionBanner.PromotionTypeEnum?> =
        moshi.adapter(NullablePromotionBanner.PromotionTypeEnum::class.java, emptySet(), "promotionType")

    /**
     * Looked up once on the first read that lacks an optional key, then reused across calls and
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<NullablePromotionBanner>? = null

    /**
     * The three optional values go through adapters typed nullable, so a null there is handed to
     * them rather than rejected like the required ones.
     */
    override fun toJson(writer: JsonWriter, value: NullablePromotionBanner?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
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

    /**
     * Missing required keys are reported only after endObject, one at a time, in parameter order.
     */
    override fun fromJson(reader: JsonReader): NullablePromotionBanner {
        reader.beginObject()
        var legalTerms: LegalTermsModal? = null
        var marketingHook: MarketingHook? = null
        var redemptionCode: String? = null
        var text: String? = null
        var offerAmount: OfferAmount? = null
        var promotionDuration: PromotionDuration? = null
        var promotionType: NullablePromotionBanner.PromotionTypeEnum? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0: Int = -1
        // Only keys 4 to 6 change mask0, each clearing the bit equal to its parameter position.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    legalTerms = legalTermsModalAdapter.fromJson(reader)
                    // A null result is rejected even though the key was present, so JSON cannot
                    // set a required property to null.
                    if (legalTerms == null) {
                        throw Util.unexpectedNull("legalTerms", "legal_terms", reader)
                    }
                }
                1 -> {
                    marketingHook = marketingHookAdapter.fromJson(reader)
                    if (marketingHook == null) {
                        throw Util.unexpectedNull("marketingHook", "marketing_hook", reader)
                    }
                }
                2 -> {
                    redemptionCode = stringAdapter.fromJson(reader)
                    if (redemptionCode == null) {
                        throw Util.unexpectedNull("redemptionCode", "redemption_code", reader)
                    }
                }
                3 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                4 -> {
                    offerAmount = nullableOfferAmountAdapter.fromJson(reader)
                    // Cleared whether or not the value is null, so an explicit null replaces the
                    // default with null.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    promotionDuration = nullablePromotionDurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    promotionType = nullablePromotionTypeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF8F is -1 with bits 4, 5 and 6 cleared. Example: JSON with offer_amount only
        // leaves 0xFFFFFFEF, which differs, so the reflective path runs with bits 5 and 6 set, and
        // promotion_duration and promotion_type take their defaults.
        return if (mask0 == 0xFFFFFF8F.toInt()) {
            NullablePromotionBanner(
                legalTerms = legalTerms ?: throw Util.missingProperty("legalTerms", "legal_terms", reader),
                marketingHook = marketingHook ?: throw Util.missingProperty("marketingHook", "marketing_hook", reader),
                redemptionCode = redemptionCode ?: throw Util.missingProperty("redemptionCode", "redemption_code", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                offerAmount = offerAmount,
                promotionDuration = promotionDuration,
                promotionType = promotionType
            )
        } else {
            // Synthetic constructor taking the defaults mask and a constructor marker
            val localConstructorRef: Constructor<NullablePromotionBanner> =
                constructorRef ?: NullablePromotionBanner::class.java.getDeclaredConstructor(
                    LegalTermsModal::class.java, MarketingHook::class.java,
                    String::class.java, String::class.java, OfferAmount::class.java,
                    PromotionDuration::class.java,
                    NullablePromotionBanner.PromotionTypeEnum::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The trailing null fills the constructor-marker parameter; the mask is passed
            // unchanged, including the bits above 6 that stay set.
            localConstructorRef.newInstance(
                legalTerms ?: throw Util.missingProperty("legalTerms", "legal_terms", reader),
                marketingHook ?: throw Util.missingProperty("marketingHook", "marketing_hook", reader),
                redemptionCode ?: throw Util.missingProperty("redemptionCode", "redemption_code", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                offerAmount,
                promotionDuration,
                promotionType,
                mask0,
                null
            )
        }
    }

    /**
     * 45 is the exact result length: 21 prefix characters, 23 for the class name and one for the
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("NullablePromotionBanner").append(')')
        }
    }
}
