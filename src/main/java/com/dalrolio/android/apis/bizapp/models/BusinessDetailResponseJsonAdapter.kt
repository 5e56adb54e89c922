/*
 * Reads and writes BusinessDetailResponse as a JSON object for Moshi, mapping nineteen snake_case
 * keys to the model's properties. fromJson walks the object key by key and uses each key's
 * position in options to pick a per-property adapter. It holds each value in a local and records
 * in a bit mask which of the ten optional sections it met. After the object closes it checks the
 * nine required values. It then calls the primary constructor, or, when any optional key was
 * absent, a cached reflective default-argument constructor that fills the gaps. toJson writes all
 * nineteen keys back in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All child adapters are resolved once in this constructor, so a section type Moshi cannot adapt
 * fails when this adapter is built rather than on the first parse.
 */
internal class BusinessDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessDetailResponse>() {
  /**
   * Each name's position is the index selectName returns, and the when branches in fromJson are
   * keyed by those indices, so reordering or inserting a name here shifts every later branch.
   * Indices 0 to 8 are the required properties and 9 to 18 the optional ones.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("business_address_section",
      "business_location_section", "business_name_section",
      "business_opening_hours_section", "business_phone_section",
      "business_website_section", "has_all_atb_enabled", "has_specialties_enabled",
      "is_edit_allowed", "business_about_history_section",
      "business_attributes_section", "business_bio_section",
      "business_categories_section", "business_closure_section",
      "business_menu_section", "business_photo_section",
      "business_service_area_section", "business_special_hours_section",
      "business_specialties_section")

  /**
   * The six required sections start here. fromJson, not the adapter, rejects a null result from
   * any of them.
   */
  private val businessAddressSectionAdapter: JsonAdapter<BusinessAddressSection> =
      moshi.adapter(BusinessAddressSection::class.java, emptySet(), "businessAddressSection")

  private val businessLocationSectionAdapter: JsonAdapter<BusinessLocationSection> =
      moshi.adapter(BusinessLocationSection::class.java, emptySet(), "businessLocationSection")

  private val businessNameSectionAdapter: JsonAdapter<BusinessNameSection> =
      moshi.adapter(BusinessNameSection::class.java, emptySet(), "businessNameSection")

  private val businessOpeningHoursSectionAdapter: JsonAdapter<BusinessOpeningHoursSection> =
      moshi.adapter(BusinessOpeningHoursSection::class.java, emptySet(), "businessOpeningHoursSection")

  private val businessPhoneSectionAdapter: JsonAdapter<BusinessPhoneSection> =
      moshi.adapter(BusinessPhoneSection::class.java, emptySet(), "businessPhoneSection")

  private val businessWebsiteSectionAdapter: JsonAdapter<BusinessWebsiteSection> =
      moshi.adapter(BusinessWebsiteSection::class.java, emptySet(), "businessWebsiteSection")

  /**
   * One adapter serves all three boolean keys at indices 6 to 8, since they share a type and carry
   * no qualifier annotations.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasAllAtbEnabled")

  /**
   * The adapters for the ten optional sections start here. Their results are stored as read, so an
   * explicit JSON null becomes a null property instead of the default.
   */
  private val nullableBusinessHistorySectionAdapter: JsonAdapter<BusinessHistorySection> =
      moshi.adapter(BusinessHistorySection::class.java, emptySet(), "businessAboutHistorySection")

  private val nullableBusinessAttributeSectionAdapter: JsonAdapter<BusinessAttributeSection> =
      moshi.adapter(BusinessAttributeSection::class.java, emptySet(), "businessAttributesSection")

  private val nullableBusinessBioSectionAdapter: JsonAdapter<BusinessBioSection> =
      moshi.adapter(BusinessBioSection::class.java, emptySet(), "businessBioSection")

  private val nullableBusinessCategoriesSectionAdapter: JsonAdapter<BusinessCategoriesSection> =
      moshi.adapter(BusinessCategoriesSection::class.java, emptySet(), "businessCategoriesSection")

  private val nullableBusinessClosureSectionAdapter: JsonAdapter<BusinessClosureSection> =
      moshi.adapter(BusinessClosureSection::class.java, emptySet(), "businessClosureSection")

  private val nullableBusinessMenuSectionAdapter: JsonAdapter<BusinessMenuSection> =
      moshi.adapter(BusinessMenuSection::class.java, emptySet(), "businessMenuSection")

  private val nullableBusinessPhotoSectionAdapter: JsonAdapter<BusinessPhotoSection> =
      moshi.adapter(BusinessPhotoSection::class.java, emptySet(), "businessPhotoSection")

  private val nullableBusinessServiceAreaSectionAdapter: JsonAdapter<BusinessServiceAreaSection> =
      moshi.adapter(BusinessServiceAreaSection::class.java, emptySet(), "businessServiceAreaSection")

  private val nullableBusinessSpecialHoursSectionAdapter: JsonAdapter<BusinessSpecialHoursSection> =
      moshi.adapter(BusinessSpecialHoursSection::class.java, emptySet(), "businessSpecialHoursSection")

  private val nullableBusinessSpecialtiesSectionAdapter: JsonAdapter<BusinessSpecialtiesSection> =
      moshi.adapter(BusinessSpecialtiesSection::class.java, emptySet(), "businessSpecialtiesSection")

  /**
   * Caches the reflective default-argument constructor after its first lookup. Volatile makes a
   * stored constructor visible to other threads. Two threads that miss at once each look it up,
   * and the later write stays.
   */
  @Volatile
  private var constructorRef: Constructor<BusinessDetailResponse>? = null

  /**
   * The capacity of 44 is the exact length of the result: 21 characters for the prefix, 22 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BusinessDetailResponse").append(')') }

  /**
   * A null value for a required key throws as soon as it is read, but an absent required key is
   * only reported after endObject, when the constructor arguments are built.
   */
  public override fun fromJson(reader: JsonReader): BusinessDetailResponse {
    reader.beginObject()
    // All locals start null, so a required property still null after the loop means its key never
    // appeared.
    var businessAddressSection: BusinessAddressSection? = null
    var businessLocationSection: BusinessLocationSection? = null
    var businessNameSection: BusinessNameSection? = null
    var businessOpeningHoursSection: BusinessOpeningHoursSection? = null
    var businessPhoneSection: BusinessPhoneSection? = null
    var businessWebsiteSection: BusinessWebsiteSection? = null
    // The booleans are boxed so that null can stand for "not read", a state the primitive
    // constructor parameters cannot hold.
    var hasAllAtbEnabled: Boolean? = null
    var hasSpecialtiesEnabled: Boolean? = null
    var isEditAllowed: Boolean? = null
    var businessAboutHistorySection: BusinessHistorySection? = null
    var businessAttributesSection: BusinessAttributeSection? = null
    var businessBioSection: BusinessBioSection? = null
    var businessCategoriesSection: BusinessCategoriesSection? = null
    var businessClosureSection: BusinessClosureSection? = null
    var businessMenuSection: BusinessMenuSection? = null
    var businessPhotoSection: BusinessPhotoSection? = null
    var businessServiceAreaSection: BusinessServiceAreaSection? = null
    var businessSpecialHoursSection: BusinessSpecialHoursSection? = null
    var businessSpecialtiesSection: BusinessSpecialtiesSection? = null
    // A cleared bit marks an optional property that was read from the JSON.
    var mask0 = -1
    // Reads keys until the object ends. A repeated key overwrites the earlier value, and for
    // optional keys its bit stays cleared.
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its value, whatever that value's shape, so
          // extra fields in the JSON do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        // For a required section, a JSON null throws at once with an error that names both the
        // Kotlin property and the JSON key.
        0 -> businessAddressSection = businessAddressSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("businessAddressSection", "business_address_section", reader)
        1 -> businessLocationSection = businessLocationSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("businessLocationSection", "business_location_section", reader)
        2 -> businessNameSection = businessNameSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("businessNameSection", "business_name_section", reader)
        3 -> businessOpeningHoursSection = businessOpeningHoursSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("businessOpeningHoursSection",
            "business_opening_hours_section", reader)
        4 -> businessPhoneSection = businessPhoneSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("businessPhoneSection", "business_phone_section", reader)
        5 -> businessWebsiteSection = businessWebsiteSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("businessWebsiteSection", "business_website_section", reader)
        // The three booleans share booleanAdapter, and a null result throws just as it does for
        // the required sections.
        6 -> hasAllAtbEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasAllAtbEnabled", "has_all_atb_enabled", reader)
        7 -> hasSpecialtiesEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasSpecialtiesEnabled", "has_specialties_enabled", reader)
        8 -> isEditAllowed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isEditAllowed", "is_edit_allowed", reader)
        9 -> {
          // No null check here: a null result is stored because this property is nullable.
          businessAboutHistorySection = nullableBusinessHistorySectionAdapter.fromJson(reader)
          // The bit number equals the option index. 0xfffffdff is every bit except bit 9, and
          // index 16 likewise clears bit 16 with 0xfffeffff. The bit is cleared even when the
          // value read was null, so a key present with a null value passes null to the constructor
          // instead of letting the default apply.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          businessAttributesSection = nullableBusinessAttributeSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          businessBioSection = nullableBusinessBioSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          businessCategoriesSection = nullableBusinessCategoriesSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          businessClosureSection = nullableBusinessClosureSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          businessMenuSection = nullableBusinessMenuSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          businessPhotoSection = nullableBusinessPhotoSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          businessServiceAreaSection = nullableBusinessServiceAreaSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          businessSpecialHoursSection = nullableBusinessSpecialHoursSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          businessSpecialtiesSection = nullableBusinessSpecialtiesSectionAdapter.fromJson(reader)
          // Bit 18 is the last optional bit. With bits 9 to 18 all cleared, mask0 is 0xfff801ff,
          // the value tested after endObject.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
      }
    }
    // Consumes the closing brace before any object is built, leaving the reader positioned after
    // this object for the caller.
    reader.endObject()
    // All optional properties present: the primary constructor can be called directly.
    return if (mask0 == 0xfff801ff.toInt()) {
      // Even when every optional key was seen, any of the nine required values may still be
      // absent, so each is checked with missingProperty before the call.
      BusinessDetailResponse(
          businessAddressSection = businessAddressSection ?:
              throw Util.missingProperty("businessAddressSection",
              "business_address_section", reader),
          businessLocationSection = businessLocationSection ?:
              throw Util.missingProperty("businessLocationSection",
              "business_location_section", reader),
          businessNameSection = businessNameSection ?:
              throw Util.missingProperty("businessNameSection", "business_name_section", reader),
          businessOpeningHoursSection = businessOpeningHoursSection ?:
              throw Util.missingProperty("businessOpeningHoursSection",
              "business_opening_hours_section", reader),
          businessPhoneSection = businessPhoneSection ?:
              throw Util.missingProperty("businessPhoneSection", "business_phone_section", reader),
          businessWebsiteSection = businessWebsiteSection ?:
              throw Util.missingProperty("businessWebsiteSection", "business_website_section", reader),
          hasAllAtbEnabled = hasAllAtbEnabled ?: throw Util.missingProperty("hasAllAtbEnabled",
              "has_all_atb_enabled", reader),
          hasSpecialtiesEnabled = hasSpecialtiesEnabled ?:
              throw Util.missingProperty("hasSpecialtiesEnabled", "has_specialties_enabled", reader),
          isEditAllowed = isEditAllowed ?: throw Util.missingProperty("isEditAllowed",
              "is_edit_allowed", reader),
          businessAboutHistorySection = businessAboutHistorySection,
          businessAttributesSection = businessAttributesSection,
          businessBioSection = businessBioSection,
          businessCategoriesSection = businessCategoriesSection,
          businessClosureSection = businessClosureSection,
          businessMenuSection = businessMenuSection,
          businessPhotoSection = businessPhotoSection,
          businessServiceAreaSection = businessServiceAreaSection,
          businessSpecialHoursSection = businessSpecialHoursSection,
          businessSpecialtiesSection = businessSpecialtiesSection
      )
    } else {
      // Missing optional properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<BusinessDetailResponse>? = this.constructorRef
          ?: BusinessDetailResponse::class.java.getDeclaredConstructor(
                  BusinessAddressSection::class.java,
                  BusinessLocationSection::class.java,
                  BusinessNameSection::class.java,
                  BusinessOpeningHoursSection::class.java,
                  BusinessPhoneSection::class.java,
                  BusinessWebsiteSection::class.java,
                  Boolean::class.javaPrimitiveType,
                  Boolean::class.javaPrimitiveType,
                  Boolean::class.javaPrimitiveType,
                  BusinessHistorySection::class.java,
                  BusinessAttributeSection::class.java,
                  BusinessBioSection::class.java,
                  BusinessCategoriesSection::class.java,
                  BusinessClosureSection::class.java,
                  BusinessMenuSection::class.java,
                  BusinessPhotoSection::class.java,
                  BusinessServiceAreaSection::class.java,
                  BusinessSpecialHoursSection::class.java,
                  BusinessSpecialtiesSection::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments go in declaration order, then mask0, then null for the trailing marker
      // parameter. For example, if only business_bio_section (index 11) was present, mask0 is -1
      // and 0xfffff7ff, which is 0xfffff7ff. Bit 11 is clear, so the read value is used. The set
      // bits 9, 10 and 12 to 18 make the constructor substitute defaults for the other nine
      // optional sections.
      localConstructor!!.newInstance(
          businessAddressSection ?: throw Util.missingProperty("businessAddressSection",
              "business_address_section", reader),
          businessLocationSection ?: throw Util.missingProperty("businessLocationSection",
              "business_location_section", reader),
          businessNameSection ?: throw Util.missingProperty("businessNameSection",
              "business_name_section", reader),
          businessOpeningHoursSection ?: throw Util.missingProperty("businessOpeningHoursSection",
              "business_opening_hours_section", reader),
          businessPhoneSection ?: throw Util.missingProperty("businessPhoneSection",
              "business_phone_section", reader),
          businessWebsiteSection ?: throw Util.missingProperty("businessWebsiteSection",
              "business_website_section", reader),
          hasAllAtbEnabled ?: throw Util.missingProperty("hasAllAtbEnabled",
              "has_all_atb_enabled", reader),
          hasSpecialtiesEnabled ?: throw Util.missingProperty("hasSpecialtiesEnabled",
              "has_specialties_enabled", reader),
          isEditAllowed ?: throw Util.missingProperty("isEditAllowed",
              "is_edit_allowed", reader),
          businessAboutHistorySection,
          businessAttributesSection,
          businessBioSection,
          businessCategoriesSection,
          businessClosureSection,
          businessMenuSection,
          businessPhotoSection,
          businessServiceAreaSection,
          businessSpecialHoursSection,
          businessSpecialtiesSection,
          mask0,
          null)
    }
  }

  /**
   * Every property is written each time, in options order, so the output keys always appear in the
   * same sequence whatever the values.
   */
  public override fun toJson(writer: JsonWriter,
      value_: BusinessDetailResponse?) {
    // A null top-level value is refused. Callers that need null support must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("business_address_section")
    businessAddressSectionAdapter.toJson(writer, value_.businessAddressSection)
    writer.name("business_location_section")
    businessLocationSectionAdapter.toJson(writer, value_.businessLocationSection)
    writer.name("business_name_section")
    businessNameSectionAdapter.toJson(writer, value_.businessNameSection)
    writer.name("business_opening_hours_section")
    businessOpeningHoursSectionAdapter.toJson(writer, value_.businessOpeningHoursSection)
    writer.name("business_phone_section")
    businessPhoneSectionAdapter.toJson(writer, value_.businessPhoneSection)
    writer.name("business_website_section")
    businessWebsiteSectionAdapter.toJson(writer, value_.businessWebsiteSection)
    writer.name("has_all_atb_enabled")
    booleanAdapter.toJson(writer, value_.hasAllAtbEnabled)
    writer.name("has_specialties_enabled")
    booleanAdapter.toJson(writer, value_.hasSpecialtiesEnabled)
    writer.name("is_edit_allowed")
    booleanAdapter.toJson(writer, value_.isEditAllowed)
    // Optional sections are handed to their adapters even when null. Whether the name appears with
    // a JSON null depends on that adapter and the writer's serializeNulls setting.
    writer.name("business_about_history_section")
    nullableBusinessHistorySectionAdapter.toJson(writer, value_.businessAboutHistorySection)
    writer.name("business_attributes_section")
    nullableBusinessAttributeSectionAdapter.toJson(writer, value_.businessAttributesSection)
    writer.name("business_bio_section")
    nullableBusinessBioSectionAdapter.toJson(writer, value_.businessBioSection)
    writer.name("business_categories_section")
    nullableBusinessCategoriesSectionAdapter.toJson(writer, value_.businessCategoriesSection)
    writer.name("business_closure_section")
    nullableBusinessClosureSectionAdapter.toJson(writer, value_.businessClosureSection)
    writer.name("business_menu_section")
    nullableBusinessMenuSectionAdapter.toJson(writer, value_.businessMenuSection)
    writer.name("business_photo_section")
    nullableBusinessPhotoSectionAdapter.toJson(writer, value_.businessPhotoSection)
    writer.name("business_service_area_section")
    nullableBusinessServiceAreaSectionAdapter.toJson(writer, value_.businessServiceAreaSection)
    writer.name("business_special_hours_section")
    nullableBusinessSpecialHoursSectionAdapter.toJson(writer, value_.businessSpecialHoursSection)
    writer.name("business_specialties_section")
    nullableBusinessSpecialtiesSectionAdapter.toJson(writer, value_.businessSpecialtiesSection)
    // Closes the object opened by beginObject. Each name written above must have been followed by
    // one value for this call to succeed.
    writer.endObject()
  }
}
