/*
 * Converts BizInfoComponentsResponse to and from JSON with Moshi, using one value adapter per
 * field, each built once in the constructor. fromJson matches each JSON name against the options
 * table and sends the value to the matching adapter. It clears one bit of a mask for each of the
 * sixteen maps it sees. If every map was seen, the primary constructor is called. Otherwise a
 * reflective constructor that takes the mask is looked up once, cached in a volatile field, and
 * used so the missing parameters get their defaults. toJson writes every field in a fixed order,
 * and "components" is the only field that reading requires.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Auto-generated Moshi adapter. */
class BizInfoComponentsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<BizInfoComponentsResponse>() {
  @Volatile
  private var constructorRef: Constructor<BizInfoComponentsResponse>? = null

  /**
   * The position of each name here is the index that selectName returns, so index 0 is
   * "components" and indexes 1 to 16 are the maps, in this order. The when branches in fromJson
   * and their bit positions depend on this order, so adding or reordering a name means changing
   * all three together.
   */
  private val options = JsonReader.Options.of("components", "animation_component_map",
      "biz_info_header_component_map", "business_closure_banner_component_map",
      "business_highlights_component_map", "business_info_component_map", "button_component_map",
      "call_to_action_component_map", "categories_and_services_component_map",
      "covid_response_component_map", "from_this_business_component_map",
      "generic_paid_product_content_component_map", "info_component_map", "known_for_component_map",
      "operation_hours_component_map", "paid_product_component_map", "portfolio_component_map")

  /**
   * The list type has no nullable marker, and fromJson turns a null result from this adapter into
   * an unexpectedNull error. The final argument is the property name Moshi uses when it reports
   * errors.
   */
  private val listOfBizInfoComponentAdapter: JsonAdapter<List<BizInfoComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BizInfoComponent::class.java),
      emptySet(), "components")

  /**
   * The map adapters are typed nullable, so a JSON null for a map is stored as null with no error.
   * Every map has String keys, and no qualifier annotations are passed (emptySet).
   */
  private val nullableMapOfStringAnimationComponentAdapter:
      JsonAdapter<Map<String, AnimationComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, AnimationComponent::class.java), emptySet(),
      "animationComponentMap")

  private val nullableMapOfStringBizInfoHeaderComponentAdapter:
      JsonAdapter<Map<String, BizInfoHeaderComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BizInfoHeaderComponent::class.java), emptySet(),
      "bizInfoHeaderComponentMap")

  private val nullableMapOfStringBusinessClosureSectionAdapter:
      JsonAdapter<Map<String, BusinessClosureSection>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BusinessClosureSection::class.java), emptySet(),
      "businessClosureBannerComponentMap")

  private val nullableMapOfStringBusinessHighlightsComponentAdapter:
      JsonAdapter<Map<String, BusinessHighlightsComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BusinessHighlightsComponent::class.java), emptySet(),
      "businessHighlightsComponentMap")

  private val nullableMapOfStringBusinessInfoMapAdapter:
      JsonAdapter<Map<String, BusinessInfoMap>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BusinessInfoMap::class.java), emptySet(),
      "businessInfoComponentMap")

  private val nullableMapOfStringButtonComponentAdapter:
      JsonAdapter<Map<String, ButtonComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, ButtonComponent::class.java), emptySet(), "buttonComponentMap")

  private val nullableMapOfStringCallToActionComponentAdapter:
      JsonAdapter<Map<String, CallToActionComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, CallToActionComponent::class.java), emptySet(),
      "callToActionComponentMap")

  private val nullableMapOfStringBusinessCategoriesSectionAdapter:
      JsonAdapter<Map<String, BusinessCategoriesSection>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BusinessCategoriesSection::class.java), emptySet(),
      "categoriesAndServicesComponentMap")

  private val nullableMapOfStringBusinessCovidResponseSectionAdapter:
      JsonAdapter<Map<String, BusinessCovidResponseSection>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BusinessCovidResponseSection::class.java), emptySet(),
      "covidResponseComponentMap")

  private val nullableMapOfStringFromThisBusinessComponentAdapter:
      JsonAdapter<Map<String, FromThisBusinessComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, FromThisBusinessComponent::class.java), emptySet(),
      "fromThisBusinessComponentMap")

  private val nullableMapOfStringGenericPaidProductContentComponentAdapter:
      JsonAdapter<Map<String, GenericPaidProductContentComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, GenericPaidProductContentComponent::class.java), emptySet(),
      "genericPaidProductContentComponentMap")

  private val nullableMapOfStringInfoComponentAdapter:
      JsonAdapter<Map<String, InfoComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, InfoComponent::class.java), emptySet(), "infoComponentMap")

  private val nullableMapOfStringBusinessAttributeSectionAdapter:
      JsonAdapter<Map<String, BusinessAttributeSection>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, BusinessAttributeSection::class.java), emptySet(),
      "knownForComponentMap")

  private val nullableMapOfStringOperationHoursComponentAdapter:
      JsonAdapter<Map<String, OperationHoursComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, OperationHoursComponent::class.java), emptySet(),
      "operationHoursComponentMap")

  private val nullableMapOfStringPaidProductComponentAdapter:
      JsonAdapter<Map<String, PaidProductComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, PaidProductComponent::class.java), emptySet(),
      "paidProductComponentMap")

  private val nullableMapOfStringPortfolioComponentAdapter:
      JsonAdapter<Map<String, PortfolioComponent>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, PortfolioComponent::class.java), emptySet(),
      "portfolioComponentMap")

  /**
   * Reads one JSON object in a single pass. Names may come in any order, and if a name repeats,
   * its last value wins. Names not in the options table are skipped. After the object closes, the
   * mask decides which constructor builds the result.
   */
  override fun fromJson(reader: JsonReader): BizInfoComponentsResponse {
    // Every local starts as null. For the maps, null is also what a JSON null gives, which is why
    // presence is tracked in the mask and not by testing these values.
    var components: List<BizInfoComponent>? = null
    var animationComponentMap: Map<String, AnimationComponent>? = null
    var bizInfoHeaderComponentMap: Map<String, BizInfoHeaderComponent>? = null
    var businessClosureBannerComponentMap: Map<String, BusinessClosureSection>? = null
    var businessHighlightsComponentMap: Map<String, BusinessHighlightsComponent>? = null
    var businessInfoComponentMap: Map<String, BusinessInfoMap>? = null
    var buttonComponentMap: Map<String, ButtonComponent>? = null
    var callToActionComponentMap: Map<String, CallToActionComponent>? = null
    var categoriesAndServicesComponentMap: Map<String, BusinessCategoriesSection>? = null
    var covidResponseComponentMap: Map<String, BusinessCovidResponseSection>? = null
    var fromThisBusinessComponentMap: Map<String, FromThisBusinessComponent>? = null
    var genericPaidProductContentComponentMap: Map<String,
        GenericPaidProductContentComponent>? = null
    var infoComponentMap: Map<String, InfoComponent>? = null
    var knownForComponentMap: Map<String, BusinessAttributeSection>? = null
    var operationHoursComponentMap: Map<String, OperationHoursComponent>? = null
    var paidProductComponentMap: Map<String, PaidProductComponent>? = null
    var portfolioComponentMap: Map<String, PortfolioComponent>? = null
    // Each map that is read clears its bit; set bits mark parameters left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1, and any other value would
      // match no branch.
      when (reader.selectName(options)) {
        // An explicit JSON null for components fails here. A missing components key is caught only
        // after the loop, by missingProperty.
        0 -> components = listOfBizInfoComponentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("components", "components", reader)
        1 -> {
          animationComponentMap = nullableMapOfStringAnimationComponentAdapter.fromJson(reader)
          // Branch n clears bit n of the mask. Here 0xfffffffd clears bit 1 (value 2). The bit is
          // cleared even when the value read is null, so an explicit null is passed through as
          // null and not replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bizInfoHeaderComponentMap =
              nullableMapOfStringBizInfoHeaderComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          businessClosureBannerComponentMap =
              nullableMapOfStringBusinessClosureSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          businessHighlightsComponentMap =
              nullableMapOfStringBusinessHighlightsComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          businessInfoComponentMap =
              nullableMapOfStringBusinessInfoMapAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          buttonComponentMap = nullableMapOfStringButtonComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          callToActionComponentMap =
              nullableMapOfStringCallToActionComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          categoriesAndServicesComponentMap =
              nullableMapOfStringBusinessCategoriesSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          covidResponseComponentMap =
              nullableMapOfStringBusinessCovidResponseSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          fromThisBusinessComponentMap =
              nullableMapOfStringFromThisBusinessComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          genericPaidProductContentComponentMap =
              nullableMapOfStringGenericPaidProductContentComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          infoComponentMap = nullableMapOfStringInfoComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          knownForComponentMap =
              nullableMapOfStringBusinessAttributeSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          operationHoursComponentMap =
              nullableMapOfStringOperationHoursComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          paidProductComponentMap =
              nullableMapOfStringPaidProductComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          portfolioComponentMap =
              nullableMapOfStringPortfolioComponentAdapter.fromJson(reader)
          // 0xfffeffff clears bit 16 (value 0x10000), the highest bit any branch clears. Bit 0
          // belongs to components and is never cleared.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject comes before any constructor call, so the reader has consumed the whole object
    // even when building the result then throws missingProperty.
    reader.endObject()
    // With all sixteen maps read, bits 1 to 16 are cleared from -1, which leaves 0xfffe0001. For
    // example, if only portfolio_component_map is absent, bit 16 stays set, the mask is
    // 0xffff0001, and the else branch runs.
    if (mask0 == 0xfffe0001.toInt()) {
      // Every map was read, so the primary constructor is called directly.
      return BizInfoComponentsResponse(
          components = components ?: throw Util.missingProperty("components", "components",
          reader),
          animationComponentMap = animationComponentMap,
          bizInfoHeaderComponentMap = bizInfoHeaderComponentMap,
          businessClosureBannerComponentMap = businessClosureBannerComponentMap,
          businessHighlightsComponentMap = businessHighlightsComponentMap,
          businessInfoComponentMap = businessInfoComponentMap,
          buttonComponentMap = buttonComponentMap,
          callToActionComponentMap = callToActionComponentMap,
          categoriesAndServicesComponentMap = categoriesAndServicesComponentMap,
          covidResponseComponentMap = covidResponseComponentMap,
          fromThisBusinessComponentMap = fromThisBusinessComponentMap,
          genericPaidProductContentComponentMap = genericPaidProductContentComponentMap,
          infoComponentMap = infoComponentMap,
          knownForComponentMap = knownForComponentMap,
          operationHoursComponentMap = operationHoursComponentMap,
          paidProductComponentMap = paidProductComponentMap,
          portfolioComponentMap = portfolioComponentMap
          )
    } else {
      // Some maps were absent; the synthetic constructor fills in their defaults from the mask.
      val localConstructor: Constructor<BizInfoComponentsResponse> = this.constructorRef ?:
          BizInfoComponentsResponse::class.java.getDeclaredConstructor(List::class.java,
          Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
          Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
          Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The first call that reaches here stores the constructor it found, so later reads skip
          // the reflective lookup. Its parameter list (a List, sixteen Maps, an int mask and the
          // marker class) must match the class's constructor parameters exactly, or
          // getDeclaredConstructor throws.
          this.constructorRef = it }
      // The mask goes after the sixteen maps, and null fills the marker parameter. Each bit still
      // set tells the synthetic constructor to use the declared default for that parameter and not
      // the value passed, which is null for every absent map.
      return localConstructor.newInstance(
          components ?: throw Util.missingProperty("components", "components", reader),
          animationComponentMap,
          bizInfoHeaderComponentMap,
          businessClosureBannerComponentMap,
          businessHighlightsComponentMap,
          businessInfoComponentMap,
          buttonComponentMap,
          callToActionComponentMap,
          categoriesAndServicesComponentMap,
          covidResponseComponentMap,
          fromThisBusinessComponentMap,
          genericPaidProductContentComponentMap,
          infoComponentMap,
          knownForComponentMap,
          operationHoursComponentMap,
          paidProductComponentMap,
          portfolioComponentMap,
          mask0,
          null
          )
    }
  }

  /**
   * A null top-level value throws at once, before anything is written. nullSafe() wraps this
   * adapter to write JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: BizInfoComponentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written here are the same strings as in options, so output from toJson can be read
    // back by fromJson.
    writer.beginObject()
    writer.name("components")
    listOfBizInfoComponentAdapter.toJson(writer, value.components)
    writer.name("animation_component_map")
    // A null map is handed to its adapter like any other value. Whether the name and a JSON null
    // are actually emitted depends on the writer's null setting.
    nullableMapOfStringAnimationComponentAdapter.toJson(writer, value.animationComponentMap)
    writer.name("biz_info_header_component_map")
    nullableMapOfStringBizInfoHeaderComponentAdapter.toJson(writer,
        value.bizInfoHeaderComponentMap)
    writer.name("business_closure_banner_component_map")
    nullableMapOfStringBusinessClosureSectionAdapter.toJson(writer,
        value.businessClosureBannerComponentMap)
    writer.name("business_highlights_component_map")
    nullableMapOfStringBusinessHighlightsComponentAdapter.toJson(writer,
        value.businessHighlightsComponentMap)
    writer.name("business_info_component_map")
    nullableMapOfStringBusinessInfoMapAdapter.toJson(writer, value.businessInfoComponentMap)
    writer.name("button_component_map")
    nullableMapOfStringButtonComponentAdapter.toJson(writer, value.buttonComponentMap)
    writer.name("call_to_action_component_map")
    nullableMapOfStringCallToActionComponentAdapter.toJson(writer, value.callToActionComponentMap)
    writer.name("categories_and_services_component_map")
    nullableMapOfStringBusinessCategoriesSectionAdapter.toJson(writer,
        value.categoriesAndServicesComponentMap)
    writer.name("covid_response_component_map")
    nullableMapOfStringBusinessCovidResponseSectionAdapter.toJson(writer,
        value.covidResponseComponentMap)
    writer.name("from_this_business_component_map")
    nullableMapOfStringFromThisBusinessComponentAdapter.toJson(writer,
        value.fromThisBusinessComponentMap)
    writer.name("generic_paid_product_content_component_map")
    nullableMapOfStringGenericPaidProductContentComponentAdapter.toJson(writer,
        value.genericPaidProductContentComponentMap)
    writer.name("info_component_map")
    nullableMapOfStringInfoComponentAdapter.toJson(writer, value.infoComponentMap)
    writer.name("known_for_component_map")
    nullableMapOfStringBusinessAttributeSectionAdapter.toJson(writer, value.knownForComponentMap)
    writer.name("operation_hours_component_map")
    nullableMapOfStringOperationHoursComponentAdapter.toJson(writer,
        value.operationHoursComponentMap)
    writer.name("paid_product_component_map")
    nullableMapOfStringPaidProductComponentAdapter.toJson(writer, value.paidProductComponentMap)
    writer.name("portfolio_component_map")
    nullableMapOfStringPortfolioComponentAdapter.toJson(writer, value.portfolioComponentMap)
    // Every field is written on every call. Values that were absent when read come out as whatever
    // the constructor defaults put in them.
    writer.endObject()
  }

  /**
   * The initial capacity of 47 is exactly the length of the appended text, so the builder never
   * grows.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(BizInfoComponentsResponse)")
      }
}
