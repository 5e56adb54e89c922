/*
 * Converts OneClickAdsRestartResponseV2 to and from JSON with Moshi, handing each field to a child
 * adapter built once in the constructor. fromJson matches keys against a fixed options table,
 * stores each value in a local variable, and records in a bit mask which defaulted parameters
 * appeared. If all four appeared, it calls the constructor directly. Otherwise it calls the
 * synthetic defaults constructor through reflection and caches that constructor. toJson writes all
 * nine keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OneClickAdsRestartResponseV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<OneClickAdsRestartResponseV2>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_preview", "budget",
        "edit_ad_subtitle", "legal_disclaimer", "payment_instruments", "page_upgrade_products",
        "promotion", "should_show_smart_budget", "tax_disclaimer")

    private val adPreviewAdapter: JsonAdapter<AdPreview> = moshi.adapter<AdPreview>(AdPreview::class.java,
        emptySet(), "adPreview")

    private val budgetInfoAdapter: JsonAdapter<BudgetInfo> = moshi.adapter<BudgetInfo>(BudgetInfo::class.java,
        emptySet(), "budget")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "editAdSubtitle")

    private val paymentInstrumentsAdapter: JsonAdapter<PaymentInstruments> =
            moshi.adapter<PaymentInstruments>(PaymentInstruments::class.java, emptySet(),
        "paymentInstruments")

    private val nullableListOfProductV2Adapter: JsonAdapter<List<ProductV2>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductV2::class.java),
        emptySet(), "pageUpgradeProducts")

    /**
     * Its qualifier annotations are read back from this field by name through reflection, so
     * renaming the field without changing the string below breaks adapter creation.
     */
    @XNullable
    private val nullableNullablePromotionBannerAtXNullableAdapter: JsonAdapter<NullablePromotionBanner?>
            = moshi.adapter(NullablePromotionBanner::class.java,
        Types.getFieldJsonQualifierAnnotations(OneClickAdsRestartResponseV2JsonAdapter::class.java,
                "nullableNullablePromotionBannerAtXNullableAdapter"), "promotion")

    /**
     * javaObjectType asks for boxed Boolean, so a JSON null can be read as Kotlin null instead of
     * failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "shouldShowSmartBudget")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "taxDisclaimer")

    /**
     * Volatile makes a constructor cached by one thread visible to others; a concurrent first call
     * may still look it up more than once, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<OneClickAdsRestartResponseV2>? = null

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("OneClickAdsRestartResponseV2")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OneClickAdsRestartResponseV2 {
        var adPreview: AdPreview? = null
        var budget: BudgetInfo? = null
        var editAdSubtitle: String? = null
        var legalDisclaimer: String? = null
        var paymentInstruments: PaymentInstruments? = null
        var pageUpgradeProducts: List<ProductV2>? = null
        var promotion: NullablePromotionBanner? = null
        var shouldShowSmartBudget: Boolean? = null
        var taxDisclaimer: String? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing a mask bit a second time
            // has no further effect.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required field present as an explicit JSON null fails here at once, while
                    // an absent one fails only after the whole object is read.
                    adPreview = adPreviewAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adPreview", "ad_preview", reader)
                }
                1 -> {
                    budget = budgetInfoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("budget", "budget", reader)
                }
                2 -> {
                    editAdSubtitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("editAdSubtitle", "edit_ad_subtitle",
                                    reader)
                }
                3 -> {
                    legalDisclaimer = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("legalDisclaimer", "legal_disclaimer",
                                    reader)
                }
                4 -> {
                    paymentInstruments = paymentInstrumentsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("paymentInstruments", "payment_instruments",
                                    reader)
                }
                5 -> {
                    pageUpgradeProducts = nullableListOfProductV2Adapter.fromJson(reader)
                    // Bit 5 matches pageUpgradeProducts, the sixth constructor parameter; the bit
                    // positions follow parameter positions.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    promotion = nullableNullablePromotionBannerAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    shouldShowSmartBudget = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    taxDisclaimer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe1f is -1 with bits 5 to 8 cleared, so equality means all four defaulted keys
        // were read. If only page_upgrade_products appears, the mask is 0xffffffdf, and the
        // reflective branch runs with bits 6, 7 and 8 still set, so those parameters take their
        // defaults.
        if (mask0 == 0xfffffe1f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OneClickAdsRestartResponseV2(
                adPreview = adPreview ?: throw Util.missingProperty("adPreview", "ad_preview",
                        reader),
                budget = budget ?: throw Util.missingProperty("budget", "budget", reader),
                editAdSubtitle = editAdSubtitle ?: throw Util.missingProperty("editAdSubtitle",
                        "edit_ad_subtitle", reader),
                legalDisclaimer = legalDisclaimer ?: throw Util.missingProperty("legalDisclaimer",
                        "legal_disclaimer", reader),
                paymentInstruments = paymentInstruments ?: throw
                        Util.missingProperty("paymentInstruments", "payment_instruments", reader),
                pageUpgradeProducts = pageUpgradeProducts,
                promotion = promotion,
                shouldShowSmartBudget = shouldShowSmartBudget,
                taxDisclaimer = taxDisclaimer
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<OneClickAdsRestartResponseV2> = this.constructorRef
                    ?: OneClickAdsRestartResponseV2::class.java.getDeclaredConstructor(AdPreview::class.java,
                    BudgetInfo::class.java, String::class.java, String::class.java,
                    PaymentInstruments::class.java, List::class.java, NullablePromotionBanner::class.java,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask passes as the extra int argument, telling the synthetic constructor which
            // parameters to replace with their defaults; the required fields still throw
            // missingProperty when absent.
            return localConstructor.newInstance(
                adPreview ?: throw Util.missingProperty("adPreview", "ad_preview", reader),
                budget ?: throw Util.missingProperty("budget", "budget", reader),
                editAdSubtitle ?: throw Util.missingProperty("editAdSubtitle", "edit_ad_subtitle",
                        reader),
                legalDisclaimer ?: throw Util.missingProperty("legalDisclaimer", "legal_disclaimer",
                        reader),
                paymentInstruments ?: throw Util.missingProperty("paymentInstruments",
                        "payment_instruments", reader),
                pageUpgradeProducts,
                promotion,
                shouldShowSmartBudget,
                taxDisclaimer,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OneClickAdsRestartResponseV2?): Unit {
        // A null top-level value is rejected here rather than written; nullSafe() is the wrapper
        // that handles null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ad_preview")
        adPreviewAdapter.toJson(writer, value_.adPreview)
        writer.name("budget")
        budgetInfoAdapter.toJson(writer, value_.budget)
        writer.name("edit_ad_subtitle")
        stringAdapter.toJson(writer, value_.editAdSubtitle)
        writer.name("legal_disclaimer")
        stringAdapter.toJson(writer, value_.legalDisclaimer)
        writer.name("payment_instruments")
        paymentInstrumentsAdapter.toJson(writer, value_.paymentInstruments)
        writer.name("page_upgrade_products")
        // Moshi's JsonWriter omits a name whose value is null unless serializeNulls is enabled, so
        // the nullable keys from here on may not appear in the output.
        nullableListOfProductV2Adapter.toJson(writer, value_.pageUpgradeProducts)
        writer.name("promotion")
        nullableNullablePromotionBannerAtXNullableAdapter.toJson(writer, value_.promotion)
        writer.name("should_show_smart_budget")
        nullableBooleanAdapter.toJson(writer, value_.shouldShowSmartBudget)
        writer.name("tax_disclaimer")
        nullableStringAdapter.toJson(writer, value_.taxDisclaimer)
        writer.endObject()
    }
}
