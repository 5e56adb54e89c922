/*
 * Reads and writes BusinessServiceOfferingChangeset, where service_offering_changes is required
 * and suggestions may be null or absent. fromJson collects values into locals and uses mask0 to
 * record which defaulted parameters were present. Once the object has been read, it calls either
 * the plain constructor or the Kotlin defaults constructor. The defaults constructor is looked up
 * by reflection once and cached in constructorRef. toJson hands both fields to the writer in
 * declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessServiceOfferingChangesetJsonAdapter(
   moshi: Moshi
) : JsonAdapter<BusinessServiceOfferingChangeset>() {
   private val options: JsonReader.Options = JsonReader.Options.of("service_offering_changes",
       "suggestions")

   private val listOfBusinessServiceOfferingUpdateAdapter:
       JsonAdapter<List<BusinessServiceOfferingUpdate>> = moshi.adapter(Types.newParameterizedType(
       List::class.java, BusinessServiceOfferingUpdate::class.java), emptySet(),
       "serviceOfferingChanges")

   private val nullableListOfServiceOfferingSuggestionAdapter:
       JsonAdapter<List<ServiceOfferingSuggestion>?> =
       moshi.adapter(Types.newParameterizedType(List::class.java,
       ServiceOfferingSuggestion::class.java), emptySet(), "suggestions")

   /**
    * Being volatile lets a constructor looked up on one thread be seen by other threads. Two
    * threads that race may each look it up, and both get the same constructor.
    */
   @Volatile
   private var constructorRef: Constructor<BusinessServiceOfferingChangeset>? = null
   override fun fromJson(reader: JsonReader): BusinessServiceOfferingChangeset {
      var serviceOfferingChanges: List<BusinessServiceOfferingUpdate>? = null
      var suggestions: List<ServiceOfferingSuggestion>? = null
      // mask0 starts with every bit set, where a set bit means "use the default". Bit 1 belongs to
      // suggestions, the second parameter, and is cleared when that key is read, even if its value
      // is JSON null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               serviceOfferingChanges =
                   listOfBusinessServiceOfferingUpdateAdapter.fromJson(reader) ?:
                       throw Util.unexpectedNull("serviceOfferingChanges",
                       "service_offering_changes", reader)
            }
            1 -> {
               suggestions = nullableListOfServiceOfferingSuggestionAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffffdL.toInt()
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Example: if suggestions was read, mask0 is -1 and 0xfffffffd, which equals 0xfffffffd, so
      // the direct call runs. If suggestions was absent, mask0 stays -1 and the reflective path
      // runs.
      val result = if (mask0 == 0xfffffffdL.toInt()) {
         // All parameters with defaults are set, invoke the constructor directly
         BusinessServiceOfferingChangeset(
             serviceOfferingChanges = serviceOfferingChanges ?: throw Util.missingProperty("serviceOfferingChanges",
             "service_offering_changes", reader),
             suggestions = suggestions
          )
      } else {
         // Reflectively invoke the synthetic defaults constructor
         @Suppress("UNCHECKED_CAST")
         val localConstructor = this.constructorRef ?: BusinessServiceOfferingChangeset::class.java.getDeclaredConstructor(List::class.java,
             List::class.java, Int::class.javaPrimitiveType,
             Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         // The arguments must match the lookup above: two lists, the int mask that tells the
         // constructor which defaults to apply, and null for the marker. A missing
         // service_offering_changes still throws before the call.
         localConstructor.newInstance(
         serviceOfferingChanges ?: throw Util.missingProperty("serviceOfferingChanges", "service_offering_changes", reader),
             suggestions,
         mask0,
         null
         )
      }
      return result
   }

   override fun toJson(writer: JsonWriter, value_: BusinessServiceOfferingChangeset?) {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("service_offering_changes")
      listOfBusinessServiceOfferingUpdateAdapter.toJson(writer, value_.serviceOfferingChanges)
      writer.name("suggestions")
      nullableListOfServiceOfferingSuggestionAdapter.toJson(writer, value_.suggestions)
      writer.endObject()
   }

   override fun toString(): String = buildString(54) {
         append("GeneratedJsonAdapter(").append("BusinessServiceOfferingChangeset").append(')') }
}
