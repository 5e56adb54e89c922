/*
 * Converts CookbookBusinessPassportLargeDataV1 to and from a JSON object with snake_case keys.
 * fromJson reads keys in any order into nullable locals and records in a bit mask which of the two
 * trailing optional properties appeared. It then builds the object through either the primary
 * constructor or a reflected defaults constructor. Seven properties are required and non-null,
 * while photo_url and price_category may be absent or null. toJson writes all nine keys in
 * declaration order through the same shared delegate adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CookbookBusinessPassportLargeDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookBusinessPassportLargeDataV1>() {
    /**
     * selectName returns a key's position in this list, so this order must match the indices in
     * fromJson's when branches; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "business_name", "categories",
      "rating", "rating_decimal", "review_count_text", "should_show_license_badge", "photo_url", "price_category")

    /**
     * One delegate serves every String property (address, business_name, categories,
     * review_count_text); the trailing name is that of the first property using it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "address")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
        emptySet(), "rating")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "shouldShowLicenseBadge")

    /**
     * No null check follows its reads, so photo_url and price_category accept a JSON null without
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "photoUrl")

    @Volatile
    private var constructorRef: Constructor<CookbookBusinessPassportLargeDataV1>? = null

    public override fun fromJson(reader: JsonReader): CookbookBusinessPassportLargeDataV1 {
      var address: String? = null
      var businessName: String? = null
      var categories: String? = null
      var rating: Float? = null
      var ratingDecimal: Float? = null
      var reviewCountText: String? = null
      var shouldShowLicenseBadge: Boolean? = null
      var photoUrl: String? = null
      var priceCategory: String? = null
      // A cleared bit marks an optional property that was present in the JSON.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A required key present with a JSON null fails here at once via unexpectedNull, while a
          // required key that never appears is reported only after the object ends, via
          // missingProperty. A repeated key overwrites the earlier value.
          0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
          1 -> businessName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessName",
              "business_name", reader)
          2 -> categories = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
          3 -> rating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
              reader)
          4 -> ratingDecimal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingDecimal",
              "rating_decimal", reader)
          5 -> reviewCountText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewCountText",
              "review_count_text", reader)
          6 -> shouldShowLicenseBadge = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shouldShowLicenseBadge", "should_show_license_badge", reader)
          7 -> {
            photoUrl = nullableStringAdapter.fromJson(reader)
            // Clears bit 7 (0x80), the position of photoUrl among the constructor parameters; the
            // bit is cleared even when the value read is null, so an explicit null replaces the
            // default.
            mask0 = mask0 and 0xffffff7f.toInt()
          }
          8 -> {
            priceCategory = nullableStringAdapter.fromJson(reader)
            // Clears bit 8 (0x100) for priceCategory, the ninth parameter.
            mask0 = mask0 and 0xfffffeff.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffe7f is -1 with bits 7 and 8 cleared, meaning both optional keys were seen. For
      // example, JSON with photo_url but no price_category leaves mask0 at 0xffffff7f, which
      // differs, so the defaults path runs.
      if (mask0 == 0xfffffe7f.toInt()) {
        // Every optional property was present, so the primary constructor is enough.
        return CookbookBusinessPassportLargeDataV1(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            businessName = businessName ?: throw Util.missingProperty("businessName", "business_name", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            ratingDecimal = ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal",
                reader),
            reviewCountText = reviewCountText ?: throw Util.missingProperty("reviewCountText",
                "review_count_text", reader),
            shouldShowLicenseBadge = shouldShowLicenseBadge ?:
                throw Util.missingProperty("shouldShowLicenseBadge", "should_show_license_badge", reader),
            photoUrl = photoUrl,
            priceCategory = priceCategory,
        )
      } else {
        // Missing optional properties take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<CookbookBusinessPassportLargeDataV1> = this.constructorRef ?:
            CookbookBusinessPassportLargeDataV1::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask, whose set bits tell the
        // constructor which parameters take their declared defaults, then a null marker. Required
        // values are checked in the same order as the primary path, so the first missing property
        // in declaration order is the one reported.
        return localConstructor.newInstance(
            address ?: throw Util.missingProperty("address", "address", reader),
            businessName ?: throw Util.missingProperty("businessName", "business_name", reader),
            categories ?: throw Util.missingProperty("categories", "categories", reader),
            rating ?: throw Util.missingProperty("rating", "rating", reader),
            ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
            reviewCountText ?: throw Util.missingProperty("reviewCountText", "review_count_text", reader),
            shouldShowLicenseBadge ?: throw Util.missingProperty("shouldShowLicenseBadge",
                "should_show_license_badge", reader),
            photoUrl,
            priceCategory,
            mask0,
            /* DefaultConstructorMarker */ null
        )
      }
    }

    /**
     * Keys are written in declaration order regardless of the order they were read; whether a null
     * optional value emits its name depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: CookbookBusinessPassportLargeDataV1?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("address")
      stringAdapter.toJson(writer, value_.address)
      writer.name("business_name")
      stringAdapter.toJson(writer, value_.businessName)
      writer.name("categories")
      stringAdapter.toJson(writer, value_.categories)
      writer.name("rating")
      floatAdapter.toJson(writer, value_.rating)
      writer.name("rating_decimal")
      floatAdapter.toJson(writer, value_.ratingDecimal)
      writer.name("review_count_text")
      stringAdapter.toJson(writer, value_.reviewCountText)
      writer.name("should_show_license_badge")
      booleanAdapter.toJson(writer, value_.shouldShowLicenseBadge)
      writer.name("photo_url")
      nullableStringAdapter.toJson(writer, value_.photoUrl)
      writer.name("price_category")
      nullableStringAdapter.toJson(writer, value_.priceCategory)
      writer.endObject()
    }

    /**
     * 57 is the exact length of the result: 21 for the prefix, 35 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(")
        append("CookbookBusinessPassportLargeDataV1")
        append(')')
      }
  }
