/*
 * Reads and writes BusinessV2 as a JSON object of seven optional keys, each delegated to an
 * adapter built once from Moshi when this adapter is created. fromJson collects values into locals
 * and records in the bitmask mask0 which keys appeared. If all seven appeared, it calls the
 * primary constructor directly. Otherwise it reflectively calls the synthetic constructor that
 * applies defaults, and caches that constructor in constructorRef for later calls. toJson writes
 * every key in a fixed order, passing null properties on to the nested adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BusinessV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessV2>() {
  /**
   * The position of each name is both its case number in fromJson and its bit number in mask0, so
   * all three must stay in the same order as the constructor parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads_navigation_config",
      "app_launch_info_modals", "business_experiments", "business_features", "business_info",
      "experiments", "features")

  private val nullableMapOfStringNavigationRulesAdapter: JsonAdapter<Map<String, NavigationRules>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, NavigationRules::class.java),
      emptySet(), "adsNavigationConfig")

  private val nullableListOfUserInterfaceInfoModalAdapter: JsonAdapter<List<UserInterfaceInfoModal>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserInterfaceInfoModal::class.java), emptySet(),
      "appLaunchInfoModals")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "businessExperiments")

  private val nullableBusinessFeaturesAdapter: JsonAdapter<BusinessFeatures?> =
      moshi.adapter(BusinessFeatures::class.java, emptySet(), "businessFeatures")

  private val nullableBusinessInfoAdapter: JsonAdapter<BusinessInfo?> =
      moshi.adapter(BusinessInfo::class.java, emptySet(), "businessInfo")

  private val nullableListOfExperimentAdapter: JsonAdapter<List<Experiment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Experiment::class.java), emptySet(), "experiments")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "features")

  @Volatile
  private var constructorRef: Constructor<BusinessV2>? = null

  public override fun toString(): String = buildString(
      capacity = 32
  ) {
    append("GeneratedJsonAdapter(BusinessV2)")
  }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BusinessV2 {
    var adsNavigationConfig: Map<String, NavigationRules>? = null
    var appLaunchInfoModals: List<UserInterfaceInfoModal>? = null
    var businessExperiments: Map<String, String>? = null
    var businessFeatures: BusinessFeatures? = null
    var businessInfo: BusinessInfo? = null
    var experiments: List<Experiment>? = null
    var features: List<String>? = null
    // Each property read from JSON clears its bit; set bits tell the default constructor what to fill in.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          adsNavigationConfig = nullableMapOfStringNavigationRulesAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0; the later cases clear bits 1 through 6 in the same way. An
          // explicit JSON null still clears the bit, so null is passed as a value rather than as a
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          appLaunchInfoModals = nullableListOfUserInterfaceInfoModalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          businessExperiments = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          businessFeatures = nullableBusinessFeaturesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          businessInfo = nullableBusinessInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          experiments = nullableListOfExperimentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          features = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was read and no default
    // is needed. If, for example, only "features" (bit 6) was absent, mask0 is 0xffffffc0 and the
    // else branch runs.
    return if (mask0 == 0xffffff80.toInt()) {
      BusinessV2(
          adsNavigationConfig = adsNavigationConfig,
          appLaunchInfoModals = appLaunchInfoModals,
          businessExperiments = businessExperiments,
          businessFeatures = businessFeatures,
          businessInfo = businessInfo,
          experiments = experiments,
          features = features
      )
    } else {
      // The synthetic constructor takes the seven properties, then the Int mask, then a
      // DefaultConstructorMarker; the parameter types listed must match the property order
      // exactly, or getDeclaredConstructor fails.
      val localConstructor: Constructor<BusinessV2> = this.constructorRef
          ?: BusinessV2::class.java.getDeclaredConstructor(Map::class.java,
          List::class.java, Map::class.java, BusinessFeatures::class.java, BusinessInfo::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // For each bit still set, the constructor ignores the passed value and uses the property's
      // default. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          adsNavigationConfig,
          appLaunchInfoModals,
          businessExperiments,
          businessFeatures,
          businessInfo,
          experiments,
          features,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: BusinessV2?) {
    // Null is refused here; wrapping this adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads_navigation_config")
    nullableMapOfStringNavigationRulesAdapter.toJson(writer, value_.adsNavigationConfig)
    writer.name("app_launch_info_modals")
    nullableListOfUserInterfaceInfoModalAdapter.toJson(writer, value_.appLaunchInfoModals)
    writer.name("business_experiments")
    nullableMapOfStringStringAdapter.toJson(writer, value_.businessExperiments)
    writer.name("business_features")
    nullableBusinessFeaturesAdapter.toJson(writer, value_.businessFeatures)
    writer.name("business_info")
    nullableBusinessInfoAdapter.toJson(writer, value_.businessInfo)
    writer.name("experiments")
    nullableListOfExperimentAdapter.toJson(writer, value_.experiments)
    writer.name("features")
    nullableListOfStringAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
