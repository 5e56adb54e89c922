/*
 * Reads and writes NullablePromotionBannerWithState as a JSON object with the keys is_success,
 * promo_data and support_phone_number, each handled by a nullable adapter taken from Moshi at
 * construction. fromJson records which keys appeared in a bit mask. It then calls the primary
 * constructor when all three appeared, and otherwise calls a reflected defaults constructor cached
 * in constructorRef. Unknown keys are skipped; toJson rejects a null value and writes the three
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for {@link NullablePromotionBannerWithState}. */
internal class NullablePromotionBannerWithStateJsonAdapter(moshi: Moshi) : JsonAdapter<NullablePromotionBannerWithState?>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "is_success",
    "promo_data",
    "support_phone_number"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSuccess")

  private val nullablePromotionBannerAdapter: JsonAdapter<PromotionBanner?> =
      moshi.adapter(PromotionBanner::class.java, emptySet(), "promoData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "supportPhoneNumber")

  @Volatile
  private var constructorRef: Constructor<NullablePromotionBannerWithState>? = null

  override fun fromJson(reader: JsonReader): NullablePromotionBannerWithState? {
    var isSuccess: Boolean? = null
    var promoData: PromotionBanner? = null
    var supportPhoneNumber: String? = null
    // Starts with all bits set, and each key seen clears its bit (bit 0 is_success, bit 1
    // promo_data, bit 2 support_phone_number), so a key given as JSON null still counts as
    // present.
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
          isSuccess = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          promoData = nullablePromotionBannerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          supportPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits were cleared. Example: if only promo_data is given, the mask
    // is 0xfffffffd, and its set bits 0 and 2 make the defaults constructor use its own defaults
    // for isSuccess and supportPhoneNumber. The final null fills the marker parameter.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present
      NullablePromotionBannerWithState(isSuccess, promoData, supportPhoneNumber)
    } else {
      val localConstructor: Constructor<NullablePromotionBannerWithState> = this.constructorRef ?:
          NullablePromotionBannerWithState::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType, PromotionBanner::class.java, String::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          isSuccess,
          promoData,
          supportPhoneNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NullablePromotionBannerWithState?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_success")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.name("promo_data")
    nullablePromotionBannerAdapter.toJson(writer, value.promoData)
    writer.name("support_phone_number")
    nullableStringAdapter.toJson(writer, value.supportPhoneNumber)
    writer.endObject()
  }

  /**
   * 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("NullablePromotionBannerWithState").append(')') }
}
