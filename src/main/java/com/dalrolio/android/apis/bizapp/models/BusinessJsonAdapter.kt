/*
 * Converts Business objects to and from JSON for Moshi, mapping snake_case keys to constructor
 * parameters. Each per-type adapter is fetched once from the Moshi instance and shared by every
 * field of that type. fromJson reads each key into a local, rejects nulls and absences among the
 * 24 required fields, and records in a bitmask which of the eight optional trailing fields
 * appeared. When all eight appeared it calls the plain constructor; otherwise it looks up a
 * reflective defaults constructor once and caches it. toJson writes the fields back in the order
 * of the option table, partly through the NullSafeWriter, FloatFieldWriter and IntFieldWriter
 * helpers.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.writers.NullSafeWriter
import com.dalrolio.android.floatwriters.FloatFieldWriter
import com.dalrolio.android.intwriters.IntFieldWriter
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to resolve the field adapters while the properties initialise; it
 * keeps no reference to it afterward.
 */
public class BusinessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Business>() {
  public override fun toString(): String = "GeneratedJsonAdapter(Business)"

  /**
   * The position of each name is the index selectName returns and the when branches in fromJson
   * match on. Reordering or inserting names here means renumbering those branches and the mask
   * bits of the optional entries 24 to 31.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address1",
      "ads_v2_dashboard_enabled", "advertiser_status", "alias", "city", "country", "formatted_city",
      "has_business_upgrades", "id", "is_ad_campaign_self_serve", "is_advertiser",
      "is_cta_qualified", "latitude", "longitude", "name", "needs_cta_setup",
      "needs_slideshow_setup", "photos", "rating", "review_count", "state",
      "unread_message_count", "yelp_ads_enabled", "zip", "address2", "address3",
      "currency_code", "is_opportunities_enabled", "is_questions_and_answers_enabled",
      "is_request_a_quote_enabled", "opportunities_count", "timezone")

  /**
   * One String adapter serves every non-null string field; the last argument is the property name
   * Moshi puts in its lookup error messages, here the first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address1")

  /**
   * Requested with the primitive boolean type for the non-null flags; the optional flags use the
   * boxed-type adapter further down.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "adsV2DashboardEnabled")

  private val advertiserStatusEnumAdapter: JsonAdapter<Business.AdvertiserStatusEnum> =
      moshi.adapter(Business.AdvertiserStatusEnum::class.java, emptySet(), "advertiserStatus")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "latitude")

  /**
   * Built from a parameterized List<Photo> type so that Moshi resolves the element adapter for
   * Photo instead of treating the elements as untyped values.
   */
  private val listOfPhotoAdapter: JsonAdapter<List<Photo>> = moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(), "photos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "reviewCount")

  /**
   * Same String type as stringAdapter but held as nullable, for the optional fields whose JSON
   * null is kept as a Kotlin null instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address2")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isOpportunitiesEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "opportunitiesCount")

  @Volatile
  private var constructorRef: Constructor<Business>? = null

  /**
   * Returns a fully built Business or throws; required fields fail on an explicit null while
   * reading, and on absence only after the whole object has been consumed.
   */
  public override fun fromJson(reader: JsonReader): Business {
    var address1: String? = null
    var adsV2DashboardEnabled: Boolean? = null
    var advertiserStatus: Business.AdvertiserStatusEnum? = null
    var alias: String? = null
    var city: String? = null
    var country: String? = null
    var formattedCity: String? = null
    var hasBusinessUpgrades: Boolean? = null
    var id: String? = null
    var isAdCampaignSelfServe: Boolean? = null
    var isAdvertiser: Boolean? = null
    var isCtaQualified: Boolean? = null
    var latitude: Float? = null
    var longitude: Float? = null
    var name: String? = null
    var needsCtaSetup: Boolean? = null
    var needsSlideshowSetup: Boolean? = null
    var photos: List<Photo>? = null
    var rating: Float? = null
    var reviewCount: Int? = null
    var state: String? = null
    var unreadMessageCount: Int? = null
    var yelpAdsEnabled: Boolean? = null
    var zip: String? = null
    var address2: String? = null
    var address3: String? = null
    var currencyCode: String? = null
    var isOpportunitiesEnabled: Boolean? = null
    var isQuestionsAndAnswersEnabled: Boolean? = null
    var isRequestAQuoteEnabled: Boolean? = null
    var opportunitiesCount: Int? = null
    var timezone: String? = null
    // Starts with all 32 bits set. Each optional field present in the JSON clears its own bit, 24
    // for address2 up to 31 for timezone, while bits 0 to 23 never change.
    var mask0 = -1
    // beginObject throws if the next token is not an object, so a JSON null or an array at this
    // position never reaches the loop.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested objects and arrays
          // included, so extra fields from the server don't break parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails at once, naming both the Kotlin and the JSON
        // name; a repeated key simply overwrites the earlier value.
        0 -> address1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address1",
            "address1", reader)
        1 -> adsV2DashboardEnabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adsV2DashboardEnabled", "ads_v2_dashboard_enabled", reader)
        2 -> advertiserStatus = advertiserStatusEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("advertiserStatus", "advertiser_status", reader)
        3 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias",
            "alias", reader)
        4 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        5 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        6 -> formattedCity = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formattedCity", "formatted_city", reader)
        7 -> hasBusinessUpgrades = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasBusinessUpgrades", "has_business_upgrades", reader)
        8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        9 -> isAdCampaignSelfServe = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isAdCampaignSelfServe", "is_ad_campaign_self_serve", reader)
        10 -> isAdvertiser = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isAdvertiser", "is_advertiser", reader)
        11 -> isCtaQualified = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isCtaQualified", "is_cta_qualified", reader)
        12 -> latitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        13 -> longitude = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("longitude", "longitude", reader)
        14 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        15 -> needsCtaSetup = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("needsCtaSetup", "needs_cta_setup", reader)
        16 -> needsSlideshowSetup = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("needsSlideshowSetup", "needs_slideshow_setup", reader)
        // A null photos value is rejected like any other required field, but an empty array is
        // accepted and yields an empty list.
        17 -> photos = listOfPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos", "photos", reader)
        18 -> rating = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rating", "rating", reader)
        19 -> reviewCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reviewCount", "review_count", reader)
        20 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        21 -> unreadMessageCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("unreadMessageCount", "unread_message_count", reader)
        22 -> yelpAdsEnabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("yelpAdsEnabled", "yelp_ads_enabled", reader)
        23 -> zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip",
            reader)
        24 -> {
          address2 = nullableStringAdapter.fromJson(reader)
          // The Long literal is narrowed with toInt because 0xfeffffff exceeds Int.MAX_VALUE; the
          // AND clears only bit 24. The bit is cleared even when the value read is null, so an
          // explicit null counts as present and overrides the default.
          mask0 = mask0 and 0xfeffffffL.toInt()
        }
        25 -> {
          address3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffffL.toInt()
        }
        26 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffffL.toInt()
        }
        27 -> {
          isOpportunitiesEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffffL.toInt()
        }
        28 -> {
          isQuestionsAndAnswersEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffffL.toInt()
        }
        29 -> {
          isRequestAQuoteEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffffL.toInt()
        }
        30 -> {
          opportunitiesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffffL.toInt()
        }
        31 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          // Clears bit 31, the sign bit; once all eight optional fields have been seen, mask0
          // equals 0x00ffffff.
          mask0 = mask0 and 0x7fffffffL.toInt()
        }
        else -> Unit
      }
    }
    // Absence of required fields is checked only after the closing brace, and the constructor
    // arguments are evaluated left to right, so an object missing several fields reports the first
    // one in constructor order.
    reader.endObject()
    // Exactly 0x00ffffff means every optional key appeared, so all arguments are known and the
    // normal constructor runs without reflection. Example: with only address2 and timezone
    // present, -1 & 0xfeffffff & 0x7fffffff = 0x7effffff, which takes the else branch.
    if (mask0 == 0x00ffffff) {
      return Business(address1 ?: throw Util.missingProperty("address1", "address1", reader),
          adsV2DashboardEnabled ?: throw Util.missingProperty("adsV2DashboardEnabled",
          "ads_v2_dashboard_enabled", reader), advertiserStatus ?: throw
          Util.missingProperty("advertiserStatus", "advertiser_status", reader), alias ?:
          throw Util.missingProperty("alias", "alias", reader), city ?: throw
          Util.missingProperty("city", "city", reader), country ?: throw
          Util.missingProperty("country", "country", reader), formattedCity ?: throw
          Util.missingProperty("formattedCity", "formatted_city", reader),
          hasBusinessUpgrades ?: throw Util.missingProperty("hasBusinessUpgrades",
          "has_business_upgrades", reader), id ?: throw Util.missingProperty("id", "id", reader),
          isAdCampaignSelfServe ?: throw Util.missingProperty("isAdCampaignSelfServe",
          "is_ad_campaign_self_serve", reader), isAdvertiser ?: throw
          Util.missingProperty("isAdvertiser", "is_advertiser", reader), isCtaQualified ?:
          throw Util.missingProperty("isCtaQualified", "is_cta_qualified", reader), latitude ?:
          throw Util.missingProperty("latitude", "latitude", reader), longitude ?: throw
          Util.missingProperty("longitude", "longitude", reader), name ?: throw
          Util.missingProperty("name", "name", reader), needsCtaSetup ?: throw
          Util.missingProperty("needsCtaSetup", "needs_cta_setup", reader), needsSlideshowSetup
          ?: throw Util.missingProperty("needsSlideshowSetup", "needs_slideshow_setup", reader),
          photos ?: throw Util.missingProperty("photos", "photos", reader), rating ?: throw
          Util.missingProperty("rating", "rating", reader), reviewCount ?: throw
          Util.missingProperty("reviewCount", "review_count", reader), state ?: throw
          Util.missingProperty("state", "state", reader), unreadMessageCount ?: throw
          Util.missingProperty("unreadMessageCount", "unread_message_count", reader),
          yelpAdsEnabled ?: throw Util.missingProperty("yelpAdsEnabled", "yelp_ads_enabled",
          reader), zip ?: throw Util.missingProperty("zip", "zip", reader), address2, address3,
          currencyCode, isOpportunitiesEnabled, isQuestionsAndAnswersEnabled,
          isRequestAQuoteEnabled, opportunitiesCount, timezone)
    } else {
      // Looks up the Kotlin-generated constructor that takes all 32 parameters plus an Int mask
      // and a DEFAULT_CONSTRUCTOR_MARKER. The parameter types must match the Business constructor
      // exactly, with primitives for non-null numbers and booleans and boxed types for the
      // nullable ones, or getDeclaredConstructor throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Business::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, Business.AdvertiserStatusEnum::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Passing mask0 makes the constructor substitute Business's declared default for each
      // optional parameter whose bit is still set; the trailing null fills the marker slot.
      val result = localConstructor.newInstance(
          address1 ?: throw Util.missingProperty("address1", "address1", reader),
          adsV2DashboardEnabled ?: throw Util.missingProperty("adsV2DashboardEnabled",
          "ads_v2_dashboard_enabled", reader),
          advertiserStatus ?: throw Util.missingProperty("advertiserStatus",
          "advertiser_status", reader), alias ?: throw Util.missingProperty("alias", "alias",
          reader), city ?: throw Util.missingProperty("city", "city", reader),
          country ?: throw Util.missingProperty("country", "country", reader),
          formattedCity ?: throw Util.missingProperty("formattedCity", "formatted_city",
          reader), hasBusinessUpgrades ?: throw Util.missingProperty("hasBusinessUpgrades",
          "has_business_upgrades", reader), id ?: throw Util.missingProperty("id", "id",
          reader), isAdCampaignSelfServe ?: throw Util.missingProperty("isAdCampaignSelfServe",
          "is_ad_campaign_self_serve", reader), isAdvertiser ?: throw
          Util.missingProperty("isAdvertiser", "is_advertiser", reader),
          isCtaQualified ?: throw Util.missingProperty("isCtaQualified", "is_cta_qualified",
          reader), latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          name ?: throw Util.missingProperty("name", "name", reader), needsCtaSetup ?: throw
          Util.missingProperty("needsCtaSetup", "needs_cta_setup", reader),
          needsSlideshowSetup ?: throw Util.missingProperty("needsSlideshowSetup",
          "needs_slideshow_setup", reader), photos ?: throw
          Util.missingProperty("photos", "photos", reader), rating ?: throw
          Util.missingProperty("rating", "rating", reader), reviewCount ?: throw
          Util.missingProperty("reviewCount", "review_count", reader), state ?: throw
          Util.missingProperty("state", "state", reader), unreadMessageCount ?:
          throw Util.missingProperty("unreadMessageCount", "unread_message_count", reader),
          yelpAdsEnabled ?: throw Util.missingProperty("yelpAdsEnabled", "yelp_ads_enabled",
          reader), zip ?: throw Util.missingProperty("zip", "zip", reader), address2, address3,
          currencyCode, isOpportunitiesEnabled, isQuestionsAndAnswersEnabled,
          isRequestAQuoteEnabled, opportunitiesCount, timezone, mask0,
          null)
      return result
    }
  }

  /**
   * Serialises a non-null Business. A null input throws NullPointerException, and wrapping this
   * adapter with nullSafe() is the way to write nulls; keys come out in the order of the options
   * table.
   */
  public override fun toJson(writer: JsonWriter, value_: Business?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address1")
    stringAdapter.toJson(writer, value_.address1)
    writer.name("ads_v2_dashboard_enabled")
    // The key of the following field, advertiser_status, is passed into the helper call, and no
    // writer.name call precedes the enum value written next. The same pattern repeats for the
    // later NullSafeWriter, FloatFieldWriter and IntFieldWriter calls.
    NullSafeWriter.write(value_.adsV2DashboardEnabled, booleanAdapter, writer, "advertiser_status")
    advertiserStatusEnumAdapter.toJson(writer, value_.advertiserStatus)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("formatted_city")
    stringAdapter.toJson(writer, value_.formattedCity)
    writer.name("has_business_upgrades")
    NullSafeWriter.write(value_.hasBusinessUpgrades, booleanAdapter, writer, "id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("is_ad_campaign_self_serve")
    // Three flag calls run back to back, each given the key of the field after it, and the last
    // hands on latitude for the first FloatFieldWriter call.
    NullSafeWriter.write(value_.isAdCampaignSelfServe, booleanAdapter, writer, "is_advertiser")
    NullSafeWriter.write(value_.isAdvertiser, booleanAdapter, writer, "is_cta_qualified")
    NullSafeWriter.write(value_.isCtaQualified, booleanAdapter, writer, "latitude")
    // Both coordinates go through FloatFieldWriter with the shared floatAdapter, handing on
    // longitude and then name as the next keys.
    FloatFieldWriter.write(value_.latitude, floatAdapter, writer, "longitude")
    FloatFieldWriter.write(value_.longitude, floatAdapter, writer, "name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("needs_cta_setup")
    NullSafeWriter.write(value_.needsCtaSetup, booleanAdapter, writer, "needs_slideshow_setup")
    NullSafeWriter.write(value_.needsSlideshowSetup, booleanAdapter, writer, "photos")
    listOfPhotoAdapter.toJson(writer, value_.photos)
    writer.name("rating")
    // rating is written straight through floatAdapter after its own writer.name call, unlike
    // latitude and longitude.
    floatAdapter.toJson(writer, value_.rating)
    writer.name("review_count")
    // review_count and unread_message_count go through IntFieldWriter, which is given the next
    // key, state or yelp_ads_enabled.
    IntFieldWriter.write(value_.reviewCount, intAdapter, writer, "state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("unread_message_count")
    IntFieldWriter.write(value_.unreadMessageCount, intAdapter, writer, "yelp_ads_enabled")
    NullSafeWriter.write(value_.yelpAdsEnabled, booleanAdapter, writer, "zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("address2")
    // The optional fields use the nullable adapters, so a null property is written as a JSON null
    // instead of failing; whether the key then appears depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.address2)
    writer.name("address3")
    nullableStringAdapter.toJson(writer, value_.address3)
    writer.name("currency_code")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("is_opportunities_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isOpportunitiesEnabled)
    writer.name("is_questions_and_answers_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isQuestionsAndAnswersEnabled)
    writer.name("is_request_a_quote_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isRequestAQuoteEnabled)
    writer.name("opportunities_count")
    nullableIntAdapter.toJson(writer, value_.opportunitiesCount)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.endObject()
  }
}
