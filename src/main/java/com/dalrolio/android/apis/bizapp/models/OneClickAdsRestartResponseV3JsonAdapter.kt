/*
 * Converts OneClickAdsRestartResponseV3 to and from JSON through Moshi, pairing twelve snake_case
 * keys with the model's properties. Building the adapter fetches one delegate adapter per property
 * type: the string adapters are shared across properties, and two promotion adapters are chosen by
 * the XNullable qualifier on their own fields. fromJson reads keys in any order into locals and
 * rejects a null or missing value for the first five properties. It also marks in mask0 which of
 * the last seven were present, then calls the constructor directly if all seven appeared, or a
 * cached reflective defaults constructor if not. toJson writes all twelve keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class OneClickAdsRestartResponseV3JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OneClickAdsRestartResponseV3>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, and here it also equals
   * the constructor parameter position used as the mask bit. Reordering this list means
   * renumbering the when branches and the mask values together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_preview", "budget",
      "edit_ad_subtitle", "legal_disclaimer", "payment_instruments", "add_new_card_deeplink",
      "last_attached_promotion", "page_upgrade_products", "promotion", "sales_tax_text",
      "should_show_smart_budget", "tax_disclaimer")

  private val adPreviewAdapter: JsonAdapter<AdPreview> = moshi.adapter(AdPreview::class.java,
      emptySet(), "adPreview")

  private val budgetInfoAdapter: JsonAdapter<BudgetInfo> = moshi.adapter(BudgetInfo::class.java,
      emptySet(), "budget")

  /**
   * Shared by edit_ad_subtitle and legal_disclaimer and used only where null is rejected; the
   * nullable string adapter below serves the three optional string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "editAdSubtitle")

  private val paymentInstrumentsAdapter: JsonAdapter<PaymentInstruments> =
      moshi.adapter(PaymentInstruments::class.java, emptySet(), "paymentInstruments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addNewCardDeeplink")

  /**
   * Types.getFieldJsonQualifierAnnotations reads the qualifier annotations off this very field by
   * name, so Moshi returns the adapter for the type together with XNullable. The string literal
   * must match the field name, so renaming the field alone breaks the lookup.
   */
  @field:XNullable
  private val nullableNullablePromotionBannerWithStateAtXNullableAdapter:
      JsonAdapter<NullablePromotionBannerWithState?> =
      moshi.adapter(NullablePromotionBannerWithState::class.java,
      Types.getFieldJsonQualifierAnnotations(OneClickAdsRestartResponseV3JsonAdapter::class.java,
      "nullableNullablePromotionBannerWithStateAtXNullableAdapter"), "lastAttachedPromotion")

  /**
   * Types.newParameterizedType makes Moshi resolve an adapter for List<ProductV2> rather than for
   * a raw List.
   */
  private val nullableListOfProductV2Adapter: JsonAdapter<List<ProductV2>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductV2::class.java),
      emptySet(), "pageUpgradeProducts")

  @field:XNullable
  private val nullableNullablePromotionBannerAtXNullableAdapter:
      JsonAdapter<NullablePromotionBanner?> =
      moshi.adapter(NullablePromotionBanner::class.java,
      Types.getFieldJsonQualifierAnnotations(OneClickAdsRestartResponseV3JsonAdapter::class.java,
      "nullableNullablePromotionBannerAtXNullableAdapter"), "promotion")

  /**
   * javaObjectType requests the boxed Boolean, which can carry the null that a primitive boolean
   * cannot.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shouldShowSmartBudget")

  @Volatile
  private var constructorRef: Constructor<OneClickAdsRestartResponseV3>? = null

  public override fun fromJson(reader: JsonReader): OneClickAdsRestartResponseV3 {
    var adPreview: AdPreview? = null
    var budget: BudgetInfo? = null
    var editAdSubtitle: String? = null
    var legalDisclaimer: String? = null
    var paymentInstruments: PaymentInstruments? = null
    var addNewCardDeeplink: String? = null
    var lastAttachedPromotion: NullablePromotionBannerWithState? = null
    var pageUpgradeProducts: List<ProductV2>? = null
    var promotion: NullablePromotionBanner? = null
    var salesTaxText: String? = null
    var shouldShowSmartBudget: Boolean? = null
    var taxDisclaimer: String? = null
    // Starts with every bit set. Bits 5 to 11 match the optional parameters and are cleared as
    // their keys are read, while bits 0 to 4, for the required parameters, stay set. A bit still
    // set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails at once through unexpectedNull, whereas an absent
        // required key is only caught after the object ends, by missingProperty.
        0 -> {
          adPreview = adPreviewAdapter.fromJson(reader) ?:
          throw unexpectedNull("adPreview", "ad_preview", reader)
        }

        1 -> {
          budget = budgetInfoAdapter.fromJson(reader) ?: throw unexpectedNull("budget", "budget",
              reader)
        }

        2 -> {
          editAdSubtitle = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("editAdSubtitle", "edit_ad_subtitle", reader)
        }

        3 -> {
          legalDisclaimer = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("legalDisclaimer", "legal_disclaimer", reader)
        }

        4 -> {
          paymentInstruments = paymentInstrumentsAdapter.fromJson(reader) ?: throw
              unexpectedNull("paymentInstruments", "payment_instruments", reader)
        }

        5 -> {
          addNewCardDeeplink = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is passed on
          // rather than replaced by the default. Later branches follow the same pattern:
          // 0xffffffbf clears bit 6 (0x40), and so on up to 0xfffff7ff for bit 11 (0x800).
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          lastAttachedPromotion = nullableNullablePromotionBannerWithStateAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          pageUpgradeProducts = nullableListOfProductV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          promotion = nullableNullablePromotionBannerAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          salesTaxText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          shouldShowSmartBudget = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          taxDisclaimer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff01f is -1 with bits 5 to 11 (0xfe0) cleared, meaning every optional key appeared.
    // Example: a body with the required keys plus only promotion leaves mask0 at 0xfffffeff, so
    // the else branch runs and the defaults constructor supplies the other six optional values.
    if (mask0 == 0xfffff01f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OneClickAdsRestartResponseV3(
          adPreview = adPreview ?: throw missingProperty("adPreview", "ad_preview", reader),
          budget = budget ?: throw missingProperty("budget", "budget", reader),
          editAdSubtitle = editAdSubtitle ?: throw missingProperty("editAdSubtitle",
              "edit_ad_subtitle", reader),
          legalDisclaimer = legalDisclaimer ?: throw missingProperty("legalDisclaimer",
              "legal_disclaimer", reader),
          paymentInstruments = paymentInstruments ?: throw missingProperty("paymentInstruments",
              "payment_instruments", reader),
          addNewCardDeeplink = addNewCardDeeplink,
          lastAttachedPromotion = lastAttachedPromotion,
          pageUpgradeProducts = pageUpgradeProducts,
          promotion = promotion,
          salesTaxText = salesTaxText,
          shouldShowSmartBudget = shouldShowSmartBudget,
          taxDisclaimer = taxDisclaimer
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      // @DefaultConstructorMarker is the last parameter
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OneClickAdsRestartResponseV3> = this.constructorRef ?:
              OneClickAdsRestartResponseV3::class.java.getDeclaredConstructor(AdPreview::class.java,
          BudgetInfo::class.java, String::class.java, String::class.java,
          PaymentInstruments::class.java, String::class.java,
          NullablePromotionBannerWithState::class.java, List::class.java,
          NullablePromotionBanner::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup above names parameter types by runtime class. It uses List because generics
        // are erased, boxed Boolean for the nullable flag, primitive int for the mask, and the
        // marker class last. Any mismatch with the model's constructor makes
        // getDeclaredConstructor throw NoSuchMethodException.
        this.constructorRef = it
      }
      // Required values are still checked here, so a missing one throws before construction; mask0
      // goes in as the defaults bitmask and null fills the marker slot.
      return localConstructor.newInstance(
          adPreview ?: throw missingProperty("adPreview", "ad_preview", reader),
          budget ?: throw missingProperty("budget", "budget", reader),
          editAdSubtitle ?: throw missingProperty("editAdSubtitle", "edit_ad_subtitle", reader),
          legalDisclaimer ?: throw missingProperty("legalDisclaimer", "legal_disclaimer", reader),
          paymentInstruments ?: throw missingProperty("paymentInstruments", "payment_instruments",
              reader),
          addNewCardDeeplink,
          lastAttachedPromotion,
          pageUpgradeProducts,
          promotion,
          salesTaxText,
          shouldShowSmartBudget,
          taxDisclaimer,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes each property through the same adapter used to read it, in options order. A null value
   * is refused, so callers that need nulls must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: OneClickAdsRestartResponseV3?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_preview")
    adPreviewAdapter.toJson(writer, value.adPreview)
    writer.name("budget")
    budgetInfoAdapter.toJson(writer, value.budget)
    writer.name("edit_ad_subtitle")
    stringAdapter.toJson(writer, value.editAdSubtitle)
    writer.name("legal_disclaimer")
    stringAdapter.toJson(writer, value.legalDisclaimer)
    writer.name("payment_instruments")
    paymentInstrumentsAdapter.toJson(writer, value.paymentInstruments)
    writer.name("add_new_card_deeplink")
    nullableStringAdapter.toJson(writer, value.addNewCardDeeplink)
    writer.name("last_attached_promotion")
    nullableNullablePromotionBannerWithStateAtXNullableAdapter.toJson(writer,
        value.lastAttachedPromotion)
    writer.name("page_upgrade_products")
    nullableListOfProductV2Adapter.toJson(writer, value.pageUpgradeProducts)
    writer.name("promotion")
    nullableNullablePromotionBannerAtXNullableAdapter.toJson(writer, value.promotion)
    writer.name("sales_tax_text")
    nullableStringAdapter.toJson(writer, value.salesTaxText)
    writer.name("should_show_smart_budget")
    nullableBooleanAdapter.toJson(writer, value.shouldShowSmartBudget)
    writer.name("tax_disclaimer")
    nullableStringAdapter.toJson(writer, value.taxDisclaimer)
    writer.endObject()
  }

  /**
   * The capacity 50 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 28 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OneClickAdsRestartResponseV3").append(')')
  }
}
