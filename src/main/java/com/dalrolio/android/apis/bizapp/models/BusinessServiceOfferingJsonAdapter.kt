/*
 * Reads and writes BusinessServiceOffering, whose id and localized_display_name are required and
 * whose two Boolean flags may be null or absent. One String adapter serves both strings. One
 * Boolean adapter, built with the XNullable qualifier read back from its own field, serves both
 * flags. fromJson records in mask0 which flags appeared and then chooses between the direct
 * constructor and the reflectively found defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessServiceOfferingJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessServiceOffering>() {
   private val options: JsonReader.Options = JsonReader.Options.of("id",
       "localized_display_name", "is_offered", "is_verified")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
       "id")

   // The qualifier annotations are read back from this field by name.
   @field:XNullable
   private val nullableBooleanAtXNullableAdapter: JsonAdapter<Boolean?> =
       moshi.adapter(Boolean::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(
       BusinessServiceOfferingJsonAdapter::class.java, "nullableBooleanAtXNullableAdapter"),
       "isOffered")

   /**
    * This caches the defaults constructor once it is found. The volatile field makes it visible
    * across threads, and a race at worst repeats the same lookup.
    */
   @Volatile
   private var constructorRef: Constructor<BusinessServiceOffering>? = null
   override fun fromJson(reader: JsonReader): BusinessServiceOffering {
      var id: String? = null
      var localizedDisplayName: String? = null
      var isOffered: Boolean? = null
      var isVerified: Boolean? = null
      // Bits 2 and 3 stand for isOffered and isVerified, the third and fourth parameters. A bit
      // that is still set tells the defaults constructor to use that parameter's default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
            1 -> {
               localizedDisplayName =
                   stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("localizedDisplayName", "localized_display_name", reader)
            }
            2 -> {
               // An explicit JSON null is accepted here and still clears the bit, so null is
               // passed as a supplied value rather than as a default.
               isOffered = nullableBooleanAtXNullableAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffffbL.toInt()
            }
            3 -> {
               isVerified = nullableBooleanAtXNullableAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffff7L.toInt()
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Example: if both flags were read, -1 and 0xfffffffb and 0xfffffff7 gives 0xfffffff3, so
      // the direct call runs. If only is_offered came, mask0 is 0xfffffffb, bit 3 stays set, and
      // the defaults constructor supplies isVerified.
      val result = if (mask0 == 0xfffffff3L.toInt()) {
         // All parameters with defaults are set, invoke the constructor directly
         BusinessServiceOffering(
             id = id ?: throw Util.missingProperty("id", "id", reader),
             localizedDisplayName = localizedDisplayName ?: throw
                 Util.missingProperty("localizedDisplayName", "localized_display_name", reader),
             isOffered = isOffered,
             isVerified = isVerified
          )
      } else {
         // Reflectively invoke the synthetic defaults constructor
         @Suppress("UNCHECKED_CAST")
         val localConstructor = this.constructorRef ?: BusinessServiceOffering::class.java.getDeclaredConstructor(String::class.java,
             String::class.java, Boolean::class.javaObjectType,
             Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
             Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         // The arguments must follow the getDeclaredConstructor signature: two Strings, two boxed
         // Booleans, the mask and null for the marker. A missing required string throws before the
         // call.
         localConstructor.newInstance(
         id ?: throw Util.missingProperty("id", "id", reader),
         localizedDisplayName ?: throw Util.missingProperty("localizedDisplayName", "localized_display_name", reader),
         isOffered,
         isVerified,
         mask0,
         null
         )
      }
      return result
   }

   /**
    * Every property is passed to the writer in declaration order. Whether a null flag shows up in
    * the output depends on the writer's serializeNulls setting.
    */
   override fun toJson(writer: JsonWriter, value_: BusinessServiceOffering?) {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("localized_display_name")
      stringAdapter.toJson(writer, value_.localizedDisplayName)
      writer.name("is_offered")
      nullableBooleanAtXNullableAdapter.toJson(writer, value_.isOffered)
      writer.name("is_verified")
      nullableBooleanAtXNullableAdapter.toJson(writer, value_.isVerified)
      writer.endObject()
   }

   /**
    * The capacity 45 equals 21 + 23 + 1, the length of the label.
    */
   override fun toString(): String = buildString(45) {
         append("GeneratedJsonAdapter(").append("BusinessServiceOffering").append(')') }
}
