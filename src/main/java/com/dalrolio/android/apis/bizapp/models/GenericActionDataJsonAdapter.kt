/*
 * Converts GenericActionData to and from a JSON object with 29 snake_case keys, each holding one
 * nested value that is handled by its own adapter taken from Moshi at construction. Reading walks
 * the object once. Each recognised key's value goes into a local, and that key's bit is cleared in
 * an int mask; unknown keys are skipped. After the object closes, the mask decides how the data
 * class is built: through its normal constructor when all 29 keys appeared, or otherwise through
 * the default-arguments constructor, found by reflection and cached in a volatile field. Writing
 * emits all 29 keys in the same fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only to resolve the nested adapters below and is not kept as a property, so no
 * adapter lookups happen while parsing or writing.
 */
class GenericActionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericActionData>() {
  /**
   * A name's position in this list is both the index selectName returns and the bit number
   * fromJson clears, so position 0 is bit 0 and position 28 is bit 28. Inserting or reordering a
   * name shifts both the when branches and the mask constants, and they must move with it. Names
   * are matched exactly against the JSON keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feature_biz_info_open_section_v1",
      "feature_open_consumer_app_v1", "feature_show_location_switcher_v1",
      "feature_table_management_pitch_get_started_v1",
      "feature_table_management_pitch_request_v1", "feature_yg_status_change_v1",
      "generic_close_screen_v2", "generic_configure_bottom_sticky_container_v1",
      "generic_fire_forget_url_v1", "generic_open_client_side_modal_v1", "generic_open_url_v1",
      "generic_open_url_v2", "generic_reconfigure_screen_v1", "generic_scroll_to_component_v1",
      "generic_send_biz_action_v1", "generic_send_biz_action_v2", "generic_send_bunsen_event_v1",
      "generic_set_property_data_v1", "generic_show_bottom_sheet_v1",
      "generic_show_floating_action_button_v1", "generic_show_floating_action_button_v2",
      "generic_show_half_modal_v1", "generic_show_half_modal_v2", "generic_show_screen_v1",
      "generic_show_screen_v2", "generic_show_screen_v3", "generic_show_screen_v4",
      "generic_show_toast_v1", "generic_update_screen_features_v1")

  /**
   * Each nested adapter is resolved once, in the constructor, so a type Moshi cannot handle makes
   * creating this adapter fail rather than the first parse. The empty annotation set selects the
   * plain adapter for the class. The last argument is the Kotlin property name, which Moshi uses
   * when reporting a failed lookup.
   */
  private val nullableFeatureBizInfoOpenSectionV1Adapter:
      JsonAdapter<FeatureBizInfoOpenSectionV1?> =
      moshi.adapter<FeatureBizInfoOpenSectionV1?>(FeatureBizInfoOpenSectionV1::class.java, emptySet(), "featureBizInfoOpenSectionV1")

  private val nullableFeatureOpenConsumerAppV1Adapter: JsonAdapter<FeatureOpenConsumerAppV1?> =
      moshi.adapter<FeatureOpenConsumerAppV1?>(FeatureOpenConsumerAppV1::class.java, emptySet(), "featureOpenConsumerAppV1")

  private val nullableFeatureShowLocationSwitcherV1Adapter:
      JsonAdapter<FeatureShowLocationSwitcherV1?> =
      moshi.adapter<FeatureShowLocationSwitcherV1?>(FeatureShowLocationSwitcherV1::class.java, emptySet(), "featureShowLocationSwitcherV1")

  /**
   * The key is feature_table_management_pitch_get_started_v1 and the property drops the Data part,
   * but the value type ends in DataV1. Search by property name when tracing this field through
   * fromJson and toJson.
   */
  private val nullableFeatureTableManagementPitchGetStartedDataV1Adapter:
      JsonAdapter<FeatureTableManagementPitchGetStartedDataV1?> =
      moshi.adapter<FeatureTableManagementPitchGetStartedDataV1?>(FeatureTableManagementPitchGetStartedDataV1::class.java, emptySet(), "featureTableManagementPitchGetStartedV1")

  private val nullableFeatureTableManagementPitchRequestDataV1Adapter:
      JsonAdapter<FeatureTableManagementPitchRequestDataV1?> =
      moshi.adapter<FeatureTableManagementPitchRequestDataV1?>(FeatureTableManagementPitchRequestDataV1::class.java, emptySet(), "featureTableManagementPitchRequestV1")

  /**
   * The value type FeatureChangeYGStatusDataV1 is stored under the key feature_yg_status_change_v1
   * and the property featureYgStatusChangeV1. The three spellings are independent, and each must
   * stay as written for reading and writing to line up.
   */
  private val nullableFeatureChangeYGStatusDataV1Adapter:
      JsonAdapter<FeatureChangeYGStatusDataV1?> =
      moshi.adapter<FeatureChangeYGStatusDataV1?>(FeatureChangeYGStatusDataV1::class.java, emptySet(), "featureYgStatusChangeV1")

  private val nullableGenericCloseScreenV2Adapter: JsonAdapter<GenericCloseScreenV2?> =
      moshi.adapter<GenericCloseScreenV2?>(GenericCloseScreenV2::class.java, emptySet(), "genericCloseScreenV2")

  private val nullableGenericConfigureBottomStickyContainerV1Adapter:
      JsonAdapter<GenericConfigureBottomStickyContainerV1?> =
      moshi.adapter<GenericConfigureBottomStickyContainerV1?>(GenericConfigureBottomStickyContainerV1::class.java, emptySet(), "genericConfigureBottomStickyContainerV1")

  private val nullableGenericFireForgetUrlV1Adapter: JsonAdapter<GenericFireForgetUrlV1?> =
      moshi.adapter<GenericFireForgetUrlV1?>(GenericFireForgetUrlV1::class.java, emptySet(), "genericFireForgetUrlV1")

  private val nullableGenericOpenClientSideModalV1Adapter: JsonAdapter<GenericOpenClientSideModalV1?> =
      moshi.adapter<GenericOpenClientSideModalV1?>(GenericOpenClientSideModalV1::class.java, emptySet(), "genericOpenClientSideModalV1")

  private val nullableGenericOpenUrlV1Adapter: JsonAdapter<GenericOpenUrlV1?> =
      moshi.adapter<GenericOpenUrlV1?>(GenericOpenUrlV1::class.java, emptySet(), "genericOpenUrlV1")

  private val nullableGenericOpenUrlV2Adapter: JsonAdapter<GenericOpenUrlV2?> =
      moshi.adapter<GenericOpenUrlV2?>(GenericOpenUrlV2::class.java, emptySet(), "genericOpenUrlV2")

  private val nullableGenericReconfigureScreenV1Adapter:
      JsonAdapter<GenericReconfigureScreenV1?> =
      moshi.adapter<GenericReconfigureScreenV1?>(GenericReconfigureScreenV1::class.java, emptySet(), "genericReconfigureScreenV1")

  private val nullableGenericScrollToComponentV1Adapter:
      JsonAdapter<GenericScrollToComponentV1?> =
      moshi.adapter<GenericScrollToComponentV1?>(GenericScrollToComponentV1::class.java, emptySet(), "genericScrollToComponentV1")

  private val nullableGenericSendBizActionV1Adapter: JsonAdapter<GenericSendBizActionV1?> =
      moshi.adapter<GenericSendBizActionV1?>(GenericSendBizActionV1::class.java, emptySet(), "genericSendBizActionV1")

  private val nullableGenericSendBizActionV2Adapter: JsonAdapter<GenericSendBizActionV2?> =
      moshi.adapter<GenericSendBizActionV2?>(GenericSendBizActionV2::class.java, emptySet(), "genericSendBizActionV2")

  private val nullableGenericSendBunsenEventV1Adapter: JsonAdapter<GenericSendBunsenEventV1?> =
      moshi.adapter<GenericSendBunsenEventV1?>(GenericSendBunsenEventV1::class.java, emptySet(), "genericSendBunsenEventV1")

  private val nullableGenericSetPropertyDataV1Adapter: JsonAdapter<GenericSetPropertyDataV1?> =
      moshi.adapter<GenericSetPropertyDataV1?>(GenericSetPropertyDataV1::class.java, emptySet(), "genericSetPropertyDataV1")

  private val nullableGenericShowBottomSheetV1Adapter: JsonAdapter<GenericShowBottomSheetV1?> =
      moshi.adapter<GenericShowBottomSheetV1?>(GenericShowBottomSheetV1::class.java, emptySet(), "genericShowBottomSheetV1")

  private val nullableGenericShowFloatingActionButtonV1Adapter:
      JsonAdapter<GenericShowFloatingActionButtonV1?> =
      moshi.adapter<GenericShowFloatingActionButtonV1?>(GenericShowFloatingActionButtonV1::class.java, emptySet(), "genericShowFloatingActionButtonV1")

  private val nullableGenericShowFloatingActionButtonV2Adapter:
      JsonAdapter<GenericShowFloatingActionButtonV2?> =
      moshi.adapter<GenericShowFloatingActionButtonV2?>(GenericShowFloatingActionButtonV2::class.java, emptySet(), "genericShowFloatingActionButtonV2")

  private val nullableGenericShowHalfModalV1Adapter: JsonAdapter<GenericShowHalfModalV1?> =
      moshi.adapter<GenericShowHalfModalV1?>(GenericShowHalfModalV1::class.java, emptySet(), "genericShowHalfModalV1")

  private val nullableGenericShowHalfModalV2Adapter: JsonAdapter<GenericShowHalfModalV2?> =
      moshi.adapter<GenericShowHalfModalV2?>(GenericShowHalfModalV2::class.java, emptySet(), "genericShowHalfModalV2")

  private val nullableGenericShowScreenV1Adapter: JsonAdapter<GenericShowScreenV1?> =
      moshi.adapter<GenericShowScreenV1?>(GenericShowScreenV1::class.java, emptySet(), "genericShowScreenV1")

  private val nullableGenericShowScreenV2Adapter: JsonAdapter<GenericShowScreenV2?> =
      moshi.adapter<GenericShowScreenV2?>(GenericShowScreenV2::class.java, emptySet(), "genericShowScreenV2")

  private val nullableGenericShowScreenV3Adapter: JsonAdapter<GenericShowScreenV3?> =
      moshi.adapter<GenericShowScreenV3?>(GenericShowScreenV3::class.java, emptySet(), "genericShowScreenV3")

  private val nullableGenericShowScreenV4Adapter: JsonAdapter<GenericShowScreenV4?> =
      moshi.adapter<GenericShowScreenV4?>(GenericShowScreenV4::class.java, emptySet(), "genericShowScreenV4")

  private val nullableGenericShowToastV1Adapter: JsonAdapter<GenericShowToastV1?> =
      moshi.adapter<GenericShowToastV1?>(GenericShowToastV1::class.java, emptySet(), "genericShowToastV1")

  /**
   * This is the last of the 29 adapters. Its key sits at options index 28, the highest bit the
   * mask uses, which leaves bits 29 to 31 untouched during reads.
   */
  private val nullableGenericUpdateScreenFeaturesV1Adapter:
      JsonAdapter<GenericUpdateScreenFeaturesV1?> =
      moshi.adapter<GenericUpdateScreenFeaturesV1?>(GenericUpdateScreenFeaturesV1::class.java, emptySet(), "genericUpdateScreenFeaturesV1")

  /**
   * Holds the default-arguments constructor after its first reflective lookup, so later reads that
   * miss keys skip getDeclaredConstructor. Volatile makes a reference stored by one thread visible
   * to others. It stays null until an object lacking at least one key has been read.
   */
  @Volatile
  private var constructorRef: Constructor<GenericActionData>? = null

  /**
   * Expects the reader at the start of a JSON object and leaves it just past the closing brace;
   * beginObject throws if the next token is not an object. This method never returns null itself:
   * it always builds a GenericActionData, even for an empty object.
   */
  public override fun fromJson(reader: JsonReader): GenericActionData? {
    // Locals start null and change only when their key is read. For an absent key, the defaults
    // constructor ignores the null passed in its slot, because the matching mask bit stays set.
    var featureBizInfoOpenSectionV1: FeatureBizInfoOpenSectionV1? = null
    var featureOpenConsumerAppV1: FeatureOpenConsumerAppV1? = null
    var featureShowLocationSwitcherV1: FeatureShowLocationSwitcherV1? = null
    var featureTableManagementPitchGetStartedV1:
        FeatureTableManagementPitchGetStartedDataV1? = null
    var featureTableManagementPitchRequestV1:
        FeatureTableManagementPitchRequestDataV1? = null
    var featureYgStatusChangeV1: FeatureChangeYGStatusDataV1? = null
    var genericCloseScreenV2: GenericCloseScreenV2? = null
    var genericConfigureBottomStickyContainerV1: GenericConfigureBottomStickyContainerV1? = null
    var genericFireForgetUrlV1: GenericFireForgetUrlV1? = null
    var genericOpenClientSideModalV1: GenericOpenClientSideModalV1? = null
    var genericOpenUrlV1: GenericOpenUrlV1? = null
    var genericOpenUrlV2: GenericOpenUrlV2? = null
    var genericReconfigureScreenV1: GenericReconfigureScreenV1? = null
    var genericScrollToComponentV1: GenericScrollToComponentV1? = null
    var genericSendBizActionV1: GenericSendBizActionV1? = null
    var genericSendBizActionV2: GenericSendBizActionV2? = null
    var genericSendBunsenEventV1: GenericSendBunsenEventV1? = null
    var genericSetPropertyDataV1: GenericSetPropertyDataV1? = null
    var genericShowBottomSheetV1: GenericShowBottomSheetV1? = null
    var genericShowFloatingActionButtonV1: GenericShowFloatingActionButtonV1? = null
    var genericShowFloatingActionButtonV2: GenericShowFloatingActionButtonV2? = null
    var genericShowHalfModalV1: GenericShowHalfModalV1? = null
    var genericShowHalfModalV2: GenericShowHalfModalV2? = null
    var genericShowScreenV1: GenericShowScreenV1? = null
    var genericShowScreenV2: GenericShowScreenV2? = null
    var genericShowScreenV3: GenericShowScreenV3? = null
    var genericShowScreenV4: GenericShowScreenV4? = null
    var genericShowToastV1: GenericShowToastV1? = null
    var genericUpdateScreenFeaturesV1: GenericUpdateScreenFeaturesV1? = null
    // Each field read clears its bit; set bits mark fields that take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the key and returns its options index. Otherwise it
      // returns -1 and leaves the name unread, which is why the -1 branch calls skipName before
      // skipValue. A key appearing twice is read twice and the later value wins; clearing an
      // already cleared bit changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          featureBizInfoOpenSectionV1 = nullableFeatureBizInfoOpenSectionV1Adapter.fromJson(reader)
          // 0xfffffffe has only bit 0 clear, so the AND clears bit 0 and nothing else. A key
          // present with a null value still clears its bit, so an explicit JSON null replaces the
          // class default with whatever the nested adapter returned.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          featureOpenConsumerAppV1 = nullableFeatureOpenConsumerAppV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          featureShowLocationSwitcherV1 = nullableFeatureShowLocationSwitcherV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          featureTableManagementPitchGetStartedV1 = nullableFeatureTableManagementPitchGetStartedDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          featureTableManagementPitchRequestV1 = nullableFeatureTableManagementPitchRequestDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          featureYgStatusChangeV1 = nullableFeatureChangeYGStatusDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          genericCloseScreenV2 = nullableGenericCloseScreenV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          genericConfigureBottomStickyContainerV1 = nullableGenericConfigureBottomStickyContainerV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          genericFireForgetUrlV1 = nullableGenericFireForgetUrlV1Adapter.fromJson(reader)
          // The constants step one bit per branch: 0xfffffeff clears bit 8, the ninth field,
          // matching options index 8.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          genericOpenClientSideModalV1 = nullableGenericOpenClientSideModalV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          genericOpenUrlV1 = nullableGenericOpenUrlV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          genericOpenUrlV2 = nullableGenericOpenUrlV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          genericReconfigureScreenV1 = nullableGenericReconfigureScreenV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          genericScrollToComponentV1 = nullableGenericScrollToComponentV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          genericSendBizActionV1 = nullableGenericSendBizActionV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          genericSendBizActionV2 = nullableGenericSendBizActionV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          genericSendBunsenEventV1 = nullableGenericSendBunsenEventV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          genericSetPropertyDataV1 = nullableGenericSetPropertyDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          genericShowBottomSheetV1 = nullableGenericShowBottomSheetV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          genericShowFloatingActionButtonV1 = nullableGenericShowFloatingActionButtonV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          genericShowFloatingActionButtonV2 = nullableGenericShowFloatingActionButtonV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          genericShowHalfModalV1 = nullableGenericShowHalfModalV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          genericShowHalfModalV2 = nullableGenericShowHalfModalV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          genericShowScreenV1 = nullableGenericShowScreenV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          genericShowScreenV2 = nullableGenericShowScreenV2Adapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          genericShowScreenV3 = nullableGenericShowScreenV3Adapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          genericShowScreenV4 = nullableGenericShowScreenV4Adapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          genericShowToastV1 = nullableGenericShowToastV1Adapter.fromJson(reader)
          // Example: for a body holding only generic_show_toast_v1, mask0 goes from -1 to
          // 0xf7ffffff. The check after endObject then fails, and the defaults constructor takes
          // every other field from its declared default.
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          genericUpdateScreenFeaturesV1 = nullableGenericUpdateScreenFeaturesV1Adapter.fromJson(reader)
          // This is the highest field bit. With all 29 branches taken, mask0 falls from -1 to
          // 0xe0000000, leaving only the three unused top bits set.
          mask0 = mask0 and 0xefffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so an unknown
          // key of any shape is dropped without touching the mask or any local.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is positioned after this object before any
    // constructor runs.
    reader.endObject()
    // Equality holds only when bits 0 to 28 were all cleared, meaning every key appeared at least
    // once. Bits 29 to 31 are never touched, so the target is 0xe0000000 rather than 0. This
    // branch avoids reflection entirely.
    if (mask0 == 0xe0000000.toInt()) {
      // Every property is passed explicitly here, so no Kotlin default applies, even where the
      // value read was null.
      return GenericActionData(
          featureBizInfoOpenSectionV1 = featureBizInfoOpenSectionV1,
          featureOpenConsumerAppV1 = featureOpenConsumerAppV1,
          featureShowLocationSwitcherV1 = featureShowLocationSwitcherV1,
          featureTableManagementPitchGetStartedV1 = featureTableManagementPitchGetStartedV1,
          featureTableManagementPitchRequestV1 = featureTableManagementPitchRequestV1,
          featureYgStatusChangeV1 = featureYgStatusChangeV1,
          genericCloseScreenV2 = genericCloseScreenV2,
          genericConfigureBottomStickyContainerV1 = genericConfigureBottomStickyContainerV1,
          genericFireForgetUrlV1 = genericFireForgetUrlV1,
          genericOpenClientSideModalV1 = genericOpenClientSideModalV1,
          genericOpenUrlV1 = genericOpenUrlV1,
          genericOpenUrlV2 = genericOpenUrlV2,
          genericReconfigureScreenV1 = genericReconfigureScreenV1,
          genericScrollToComponentV1 = genericScrollToComponentV1,
          genericSendBizActionV1 = genericSendBizActionV1,
          genericSendBizActionV2 = genericSendBizActionV2,
          genericSendBunsenEventV1 = genericSendBunsenEventV1,
          genericSetPropertyDataV1 = genericSetPropertyDataV1,
          genericShowBottomSheetV1 = genericShowBottomSheetV1,
          genericShowFloatingActionButtonV1 = genericShowFloatingActionButtonV1,
          genericShowFloatingActionButtonV2 = genericShowFloatingActionButtonV2,
          genericShowHalfModalV1 = genericShowHalfModalV1,
          genericShowHalfModalV2 = genericShowHalfModalV2,
          genericShowScreenV1 = genericShowScreenV1,
          genericShowScreenV2 = genericShowScreenV2,
          genericShowScreenV3 = genericShowScreenV3,
          genericShowScreenV4 = genericShowScreenV4,
          genericShowToastV1 = genericShowToastV1,
          genericUpdateScreenFeaturesV1 = genericUpdateScreenFeaturesV1
          )
    } else {
      // Some fields were absent: use the synthetic defaults constructor.
      val localConstructor: Constructor<GenericActionData> = this.constructorRef
          ?: GenericActionData::class.java.getDeclaredConstructor(
              FeatureBizInfoOpenSectionV1::class.java, FeatureOpenConsumerAppV1::class.java,
              FeatureShowLocationSwitcherV1::class.java,
              FeatureTableManagementPitchGetStartedDataV1::class.java,
              FeatureTableManagementPitchRequestDataV1::class.java,
              FeatureChangeYGStatusDataV1::class.java, GenericCloseScreenV2::class.java,
              GenericConfigureBottomStickyContainerV1::class.java, GenericFireForgetUrlV1::class.java,
              GenericOpenClientSideModalV1::class.java, GenericOpenUrlV1::class.java,
              GenericOpenUrlV2::class.java, GenericReconfigureScreenV1::class.java,
              GenericScrollToComponentV1::class.java, GenericSendBizActionV1::class.java,
              GenericSendBizActionV2::class.java, GenericSendBunsenEventV1::class.java,
              GenericSetPropertyDataV1::class.java, GenericShowBottomSheetV1::class.java,
              GenericShowFloatingActionButtonV1::class.java,
              GenericShowFloatingActionButtonV2::class.java, GenericShowHalfModalV1::class.java,
              GenericShowHalfModalV2::class.java, GenericShowScreenV1::class.java,
              GenericShowScreenV2::class.java, GenericShowScreenV3::class.java,
              GenericShowScreenV4::class.java, GenericShowToastV1::class.java,
              GenericUpdateScreenFeaturesV1::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the parameter list looked up above: the 29 fields in declaration
      // order, then mask0 marking which parameters take their defaults, then null for the marker
      // slot. If GenericActionData's constructor changes and the type list does not follow,
      // getDeclaredConstructor throws NoSuchMethodException. Exceptions thrown inside the
      // constructor arrive wrapped in InvocationTargetException. For an empty JSON object mask0 is
      // still -1, so every field takes its default.
      return localConstructor.newInstance(
          featureBizInfoOpenSectionV1,
          featureOpenConsumerAppV1,
          featureShowLocationSwitcherV1,
          featureTableManagementPitchGetStartedV1,
          featureTableManagementPitchRequestV1,
          featureYgStatusChangeV1,
          genericCloseScreenV2,
          genericConfigureBottomStickyContainerV1,
          genericFireForgetUrlV1,
          genericOpenClientSideModalV1,
          genericOpenUrlV1,
          genericOpenUrlV2,
          genericReconfigureScreenV1,
          genericScrollToComponentV1,
          genericSendBizActionV1,
          genericSendBizActionV2,
          genericSendBunsenEventV1,
          genericSetPropertyDataV1,
          genericShowBottomSheetV1,
          genericShowFloatingActionButtonV1,
          genericShowFloatingActionButtonV2,
          genericShowHalfModalV1,
          genericShowHalfModalV2,
          genericShowScreenV1,
          genericShowScreenV2,
          genericShowScreenV3,
          genericShowScreenV4,
          genericShowToastV1,
          genericUpdateScreenFeaturesV1,
          mask0,
          /* DefaultConstructorMarker */ null
          )
    }
  }

  /**
   * Writes all 29 keys in options order: a name call, then the nested adapter writing that
   * property's value. What a null property becomes is left to that adapter and the writer's
   * settings. Reading this output back takes the direct constructor path whenever every key
   * survives in the JSON.
   */
  public override fun toJson(writer: JsonWriter, value_: GenericActionData?) {
    // A null GenericActionData is rejected rather than written as JSON null; wrapping this adapter
    // with nullSafe() is how callers accept null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value from the nested adapter before the next
    // name, since JsonWriter rejects a second name with no value in between.
    writer.beginObject()
    writer.name("feature_biz_info_open_section_v1")
    // The order of these pairs mirrors the options list, so the output key order matches the index
    // order fromJson uses. Keeping the two lists aligned keeps maintenance of both methods
    // straightforward.
    nullableFeatureBizInfoOpenSectionV1Adapter.toJson(writer, value_.featureBizInfoOpenSectionV1)
    writer.name("feature_open_consumer_app_v1")
    nullableFeatureOpenConsumerAppV1Adapter.toJson(writer, value_.featureOpenConsumerAppV1)
    writer.name("feature_show_location_switcher_v1")
    nullableFeatureShowLocationSwitcherV1Adapter.toJson(writer, value_.featureShowLocationSwitcherV1)
    writer.name("feature_table_management_pitch_get_started_v1")
    nullableFeatureTableManagementPitchGetStartedDataV1Adapter.toJson(writer, value_.featureTableManagementPitchGetStartedV1)
    writer.name("feature_table_management_pitch_request_v1")
    nullableFeatureTableManagementPitchRequestDataV1Adapter.toJson(writer, value_.featureTableManagementPitchRequestV1)
    writer.name("feature_yg_status_change_v1")
    nullableFeatureChangeYGStatusDataV1Adapter.toJson(writer, value_.featureYgStatusChangeV1)
    writer.name("generic_close_screen_v2")
    nullableGenericCloseScreenV2Adapter.toJson(writer, value_.genericCloseScreenV2)
    writer.name("generic_configure_bottom_sticky_container_v1")
    nullableGenericConfigureBottomStickyContainerV1Adapter.toJson(writer, value_.genericConfigureBottomStickyContainerV1)
    writer.name("generic_fire_forget_url_v1")
    nullableGenericFireForgetUrlV1Adapter.toJson(writer, value_.genericFireForgetUrlV1)
    writer.name("generic_open_client_side_modal_v1")
    nullableGenericOpenClientSideModalV1Adapter.toJson(writer, value_.genericOpenClientSideModalV1)
    writer.name("generic_open_url_v1")
    nullableGenericOpenUrlV1Adapter.toJson(writer, value_.genericOpenUrlV1)
    writer.name("generic_open_url_v2")
    nullableGenericOpenUrlV2Adapter.toJson(writer, value_.genericOpenUrlV2)
    writer.name("generic_reconfigure_screen_v1")
    nullableGenericReconfigureScreenV1Adapter.toJson(writer, value_.genericReconfigureScreenV1)
    writer.name("generic_scroll_to_component_v1")
    nullableGenericScrollToComponentV1Adapter.toJson(writer, value_.genericScrollToComponentV1)
    writer.name("generic_send_biz_action_v1")
    nullableGenericSendBizActionV1Adapter.toJson(writer, value_.genericSendBizActionV1)
    writer.name("generic_send_biz_action_v2")
    nullableGenericSendBizActionV2Adapter.toJson(writer, value_.genericSendBizActionV2)
    writer.name("generic_send_bunsen_event_v1")
    nullableGenericSendBunsenEventV1Adapter.toJson(writer, value_.genericSendBunsenEventV1)
    writer.name("generic_set_property_data_v1")
    nullableGenericSetPropertyDataV1Adapter.toJson(writer, value_.genericSetPropertyDataV1)
    writer.name("generic_show_bottom_sheet_v1")
    nullableGenericShowBottomSheetV1Adapter.toJson(writer, value_.genericShowBottomSheetV1)
    writer.name("generic_show_floating_action_button_v1")
    nullableGenericShowFloatingActionButtonV1Adapter.toJson(writer, value_.genericShowFloatingActionButtonV1)
    writer.name("generic_show_floating_action_button_v2")
    nullableGenericShowFloatingActionButtonV2Adapter.toJson(writer, value_.genericShowFloatingActionButtonV2)
    writer.name("generic_show_half_modal_v1")
    nullableGenericShowHalfModalV1Adapter.toJson(writer, value_.genericShowHalfModalV1)
    writer.name("generic_show_half_modal_v2")
    nullableGenericShowHalfModalV2Adapter.toJson(writer, value_.genericShowHalfModalV2)
    writer.name("generic_show_screen_v1")
    nullableGenericShowScreenV1Adapter.toJson(writer, value_.genericShowScreenV1)
    writer.name("generic_show_screen_v2")
    nullableGenericShowScreenV2Adapter.toJson(writer, value_.genericShowScreenV2)
    writer.name("generic_show_screen_v3")
    nullableGenericShowScreenV3Adapter.toJson(writer, value_.genericShowScreenV3)
    writer.name("generic_show_screen_v4")
    nullableGenericShowScreenV4Adapter.toJson(writer, value_.genericShowScreenV4)
    writer.name("generic_show_toast_v1")
    nullableGenericShowToastV1Adapter.toJson(writer, value_.genericShowToastV1)
    writer.name("generic_update_screen_features_v1")
    nullableGenericUpdateScreenFeaturesV1Adapter.toJson(writer, value_.genericUpdateScreenFeaturesV1)
    // Closes the object opened above; the writer refuses to close while a name is still waiting
    // for its value.
    writer.endObject()
  }

  /**
   * Capacity 39 matches the result exactly: 21 characters for GeneratedJsonAdapter(, 17 for
   * GenericActionData and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GenericActionData").append(')') }
}
