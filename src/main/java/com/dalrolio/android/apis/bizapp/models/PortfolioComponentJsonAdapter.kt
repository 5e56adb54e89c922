/*
 * Converts PortfolioComponent to and from a JSON object with eight keys. fromJson reads each key
 * through a shared nested adapter and fails on null or absent values for the three required
 * properties. For the five optional ones it clears a bit in a mask each time one appears. If all
 * five appeared, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, looking it up once and caching it, so absent keys get their
 * declared defaults. toJson always writes every key in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class PortfolioComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioComponent>() {
  /**
   * The indices returned by selectName follow this order, and the when branches in fromJson depend
   * on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("can_add_more",
      "can_see_more", "projects", "add_more_link", "add_more_link_action", "see_more_link",
      "see_more_link_action", "see_more_photo")

  /**
   * Shared by canAddMore and canSeeMore; the primitive type matches the non-null Boolean
   * constructor parameters.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "canAddMore")

  private val listOfPortfolioProjectAdapter: JsonAdapter<List<PortfolioProject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PortfolioProject::class.java), emptySet(), "projects")

  /**
   * Serves both addMoreLink and seeMoreLink, and the BizActionModel adapter below likewise serves
   * both action properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "addMoreLink")

  private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
      moshi.adapter<BizActionModel?>(BizActionModel::class.java, emptySet(), "addMoreLinkAction")

  private val nullablePhotoAdapter: JsonAdapter<Photo?> =
      moshi.adapter<Photo?>(Photo::class.java, emptySet(), "seeMorePhoto")

  @Volatile
  private var constructorRef: Constructor<PortfolioComponent>? = null

  override fun fromJson(reader: JsonReader): PortfolioComponent? {
    var canAddMore: Boolean? = null
    var canSeeMore: Boolean? = null
    var projects: List<PortfolioProject>? = null
    var addMoreLink: String? = null
    var addMoreLinkAction: BizActionModel? = null
    var seeMoreLink: String? = null
    var seeMoreLinkAction: BizActionModel? = null
    var seeMorePhoto: Photo? = null
    // Bits 3 through 7 (0x8 to 0x80) match the five optional parameters in declaration order; the
    // three required ones have no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a required property throws immediately. An absent key is caught
            // later, when the object is built.
            canAddMore =
                    booleanAdapter.fromJson(reader) ?:
                    throw unexpectedNull("canAddMore", "can_add_more", reader)
        }
        1 -> {
            canSeeMore =
                    booleanAdapter.fromJson(reader) ?:
                    throw unexpectedNull("canSeeMore", "can_see_more", reader)
        }
        2 -> {
            projects =
                    listOfPortfolioProjectAdapter.fromJson(reader) ?:
                    throw unexpectedNull("projects", "projects", reader)
        }
        3 -> {
          addMoreLink = nullableStringAdapter.fromJson(reader)
          // Clearing bit 3 records that add_more_link was present, even when its value is null, so
          // that null replaces the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          addMoreLinkAction = nullableBizActionModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          seeMoreLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          seeMoreLinkAction = nullableBizActionModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          seeMorePhoto = nullablePhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 means all five optional bits are cleared. Example: JSON with the three required
    // keys plus add_more_link leaves mask0 at 0xfffffff7, so the reflective path fills the other
    // four from their defaults.
    if (mask0 == 0xffffff07.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PortfolioComponent(
          canAddMore = canAddMore ?: throw missingProperty("canAddMore", "can_add_more", reader),
          canSeeMore = canSeeMore ?: throw missingProperty("canSeeMore", "can_see_more", reader),
          projects = projects ?: throw missingProperty("projects", "projects", reader),
          addMoreLink = addMoreLink,
          addMoreLinkAction = addMoreLinkAction,
          seeMoreLink = seeMoreLink,
          seeMoreLinkAction = seeMoreLinkAction,
          seeMorePhoto = seeMorePhoto
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which takes the
      // arguments, a mask and a DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PortfolioComponent> =
          this.constructorRef ?: PortfolioComponent::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          String::class.java, BizActionModel::class.java, String::class.java,
          BizActionModel::class.java, Photo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the looked-up parameter order exactly: the eight properties, then
      // mask0, then null for the DefaultConstructorMarker slot. Required values that are still
      // null throw missingProperty before the call.
      return localConstructor.newInstance(
          canAddMore ?: throw missingProperty("canAddMore", "can_add_more", reader),
          canSeeMore ?: throw missingProperty("canSeeMore", "can_see_more", reader),
          projects ?: throw missingProperty("projects", "projects", reader),
          addMoreLink,
          addMoreLinkAction,
          seeMoreLink,
          seeMoreLinkAction,
          seeMorePhoto,
          mask0,
          null as Any?
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PortfolioComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("can_add_more")
    // Writes all eight keys in a fixed order, whatever was present when the object was read.
    booleanAdapter.toJson(writer, value_.canAddMore)
    writer.name("can_see_more")
    booleanAdapter.toJson(writer, value_.canSeeMore)
    writer.name("projects")
    listOfPortfolioProjectAdapter.toJson(writer, value_.projects)
    writer.name("add_more_link")
    nullableStringAdapter.toJson(writer, value_.addMoreLink)
    writer.name("add_more_link_action")
    nullableBizActionModelAdapter.toJson(writer, value_.addMoreLinkAction)
    writer.name("see_more_link")
    nullableStringAdapter.toJson(writer, value_.seeMoreLink)
    writer.name("see_more_link_action")
    nullableBizActionModelAdapter.toJson(writer, value_.seeMoreLinkAction)
    writer.name("see_more_photo")
    nullablePhotoAdapter.toJson(writer, value_.seeMorePhoto)
    writer.endObject()
  }

  /**
   * Capacity 40 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PortfolioComponent").append(')') }
}
