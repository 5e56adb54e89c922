/*
 * Converts FeatureHomeHeaderDataV2 to and from a JSON object. Four nested objects are required;
 * the logo URL, logo status, padding and three action lists are optional and default to null.
 * fromJson reads the keys into locals and clears one bit of mask0 for each optional key it sees.
 * It then builds the object directly if all six optional keys were present. Otherwise it goes
 * through a cached reflective constructor that takes the mask and applies the defaults. toJson
 * emits all ten keys in a fixed order, including null ones.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureHomeHeaderDataV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureHomeHeaderDataV2>() {
  /**
   * The position of each name is the branch number selectName returns in fromJson, so reordering
   * these names means renumbering the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description_text",
      "description_trailing_icon", "rating", "section_header", "logo_photo_url", "logo_status",
      "logo_tapped_actions", "padding", "tapped_actions", "viewed_actions")
  /**
   * The four adapters for required nested objects come from the Moshi instance, so their behavior
   * depends on whatever factories that instance has registered.
   */
  private val genericTextDataV4Adapter: JsonAdapter<GenericTextDataV4> =
      moshi.adapter(GenericTextDataV4::class.java, emptySet(), "descriptionText")
  private val genericIconDataV2Adapter: JsonAdapter<GenericIconDataV2> =
      moshi.adapter(GenericIconDataV2::class.java, emptySet(), "descriptionTrailingIcon")
  private val genericRatingDataV1Adapter: JsonAdapter<GenericRatingDataV1> =
      moshi.adapter(GenericRatingDataV1::class.java, emptySet(), "rating")
  private val genericComponentAdapter: JsonAdapter<GenericComponent> =
      moshi.adapter(GenericComponent::class.java, emptySet(), "sectionHeader")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoPhotoUrl")
  private val nullableLogoStatusEnumAdapter: JsonAdapter<FeatureHomeHeaderDataV2.LogoStatusEnum?> =
      moshi.adapter(FeatureHomeHeaderDataV2.LogoStatusEnum::class.java, emptySet(), "logoStatus")
  /**
   * Reused for logo_tapped_actions, tapped_actions and viewed_actions, which share the same list
   * type.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<@JvmSuppressWildcards
      GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "logoTappedActions")
  private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
      moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

  /**
   * Filled on the first read that omits an optional key. A race on that first read at worst
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FeatureHomeHeaderDataV2>? = null

  /**
   * Required keys that are missing or null throw. Optional keys accept null.
   */
  override fun fromJson(reader: JsonReader): FeatureHomeHeaderDataV2 {
    var descriptionText: GenericTextDataV4? = null
    var descriptionTrailingIcon: GenericIconDataV2? = null
    var rating: GenericRatingDataV1? = null
    var sectionHeader: GenericComponent? = null
    var logoPhotoUrl: String? = null
    var logoStatus: FeatureHomeHeaderDataV2.LogoStatusEnum? = null
    var logoTappedActions: List<GenericAction>? = null
    var padding: PaddingDataV1? = null
    var tappedActions: List<GenericAction>? = null
    var viewedActions: List<GenericAction>? = null
    // One bit per defaulted parameter; a bit is cleared once its property has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for names not in options. A duplicated key is parsed again, and the last
      // occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys are ignored, so new fields in the payload do not break parsing.
          reader.skipValue()
        }
        // Explicit null fails immediately. Omission fails only after endObject, through
        // missingProperty.
        0 -> {
          descriptionText = genericTextDataV4Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("descriptionText", "description_text", reader)
        }
        1 -> {
          descriptionTrailingIcon = genericIconDataV2Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("descriptionTrailingIcon", "description_trailing_icon", reader)
        }
        2 -> {
          rating = genericRatingDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
              "rating", reader)
        }
        3 -> {
          sectionHeader = genericComponentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sectionHeader", "section_header", reader)
        }
        4 -> {
          logoPhotoUrl = nullableStringAdapter.fromJson(reader)
          // -17 clears bit 4 (value 16), which is the bit for logoPhotoUrl, the fifth parameter.
          // Reading a null still clears it.
          mask0 = mask0 and 4294967279L.toInt()
        }
        5 -> {
          logoStatus = nullableLogoStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 4294967263L.toInt()
        }
        6 -> {
          logoTappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 4294967231L.toInt()
        }
        7 -> {
          padding = nullablePaddingDataV1Adapter.fromJson(reader)
          // -129 clears bit 7 (value 128), the bit for padding.
          mask0 = mask0 and 4294967167L.toInt()
        }
        8 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // -257 clears bit 8 (value 256), the bit for tappedActions.
          mask0 = mask0 and 4294967039L.toInt()
        }
        9 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // -513 clears bit 9 (value 512), the bit for viewedActions.
          mask0 = mask0 and 4294966783L.toInt()
        }
      }
    }
    reader.endObject()
    // -1009 is ~1008, where 1008 is 16+32+64+128+256+512, the bits for all six optional
    // parameters. Example: if only padding is absent, mask0 is -881, so the reflective path runs
    // and padding gets its default of null.
    return if (mask0 == 4294966287L.toInt()) {
      @Suppress("UNCHECKED_CAST")
      FeatureHomeHeaderDataV2(descriptionText ?: throw Util.missingProperty("descriptionText",
          "description_text", reader), descriptionTrailingIcon ?: throw
          Util.missingProperty("descriptionTrailingIcon", "description_trailing_icon", reader),
          rating ?: throw Util.missingProperty("rating", "rating", reader), sectionHeader ?: throw
          Util.missingProperty("sectionHeader", "section_header", reader), logoPhotoUrl,
          logoStatus, logoTappedActions, padding, tappedActions, viewedActions)
    } else {
      // The parameter list must match the declared properties in order, followed by the int mask
      // and the marker type. Adding or reordering a property requires changing this list, the mask
      // constants and the branch numbers together.
      val localConstructor: Constructor<FeatureHomeHeaderDataV2> =
          this.constructorRef ?: FeatureHomeHeaderDataV2::class.java.getDeclaredConstructor(
          GenericTextDataV4::class.java, GenericIconDataV2::class.java, GenericRatingDataV1::class.java,
          GenericComponent::class.java, String::class.java,
          FeatureHomeHeaderDataV2.LogoStatusEnum::class.java, List::class.java,
          PaddingDataV1::class.java, List::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker slot. Required values are checked in argument order, so
      // descriptionText is reported first when several are missing.
      localConstructor.newInstance(descriptionText ?: throw
          Util.missingProperty("descriptionText", "description_text", reader),
          descriptionTrailingIcon ?: throw Util.missingProperty("descriptionTrailingIcon",
          "description_trailing_icon", reader), rating ?: throw
          Util.missingProperty("rating", "rating", reader), sectionHeader ?: throw
          Util.missingProperty("sectionHeader", "section_header", reader), logoPhotoUrl,
          logoStatus, logoTappedActions, padding, tappedActions, viewedActions, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeatureHomeHeaderDataV2?) {
    // Top-level null is rejected so that nullable handling stays in an explicit nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description_text")
    genericTextDataV4Adapter.toJson(writer, value_.descriptionText)
    writer.name("description_trailing_icon")
    genericIconDataV2Adapter.toJson(writer, value_.descriptionTrailingIcon)
    writer.name("rating")
    genericRatingDataV1Adapter.toJson(writer, value_.rating)
    writer.name("section_header")
    genericComponentAdapter.toJson(writer, value_.sectionHeader)
    // The six optional properties go through nullable adapters, so a null is written as JSON null,
    // or dropped with its key if the writer does not serialize nulls.
    writer.name("logo_photo_url")
    nullableStringAdapter.toJson(writer, value_.logoPhotoUrl)
    writer.name("logo_status")
    nullableLogoStatusEnumAdapter.toJson(writer, value_.logoStatus)
    writer.name("logo_tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.logoTappedActions)
    writer.name("padding")
    nullablePaddingDataV1Adapter.toJson(writer, value_.padding)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  /**
   * 45 only sizes the builder's initial buffer.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FeatureHomeHeaderDataV2").append(')') }
}
