/*
 * Converts BusinessServiceOfferingResponse to and from JSON by passing the groupings array to a
 * List<Grouping> adapter and the service_offering_id_map object to a Map<String,
 * BusinessServiceOffering> adapter, both obtained from moshi. Neither property has a default, so
 * fromJson calls the constructor directly, with no mask and no reflection. A key that is null or
 * absent throws, and unknown keys are skipped.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BusinessServiceOfferingResponseJsonAdapter(
   moshi: Moshi
) : JsonAdapter<BusinessServiceOfferingResponse>() {
   private val options: JsonReader.Options = JsonReader.Options.of("groupings",
       "service_offering_id_map")

   private val listOfGroupingAdapter: JsonAdapter<List<Grouping>> =
       moshi.adapter(Types.newParameterizedType(List::class.java, Grouping::class.java), emptySet(),
       "groupings")

   /**
    * Each map value is decoded by whatever adapter moshi provides for BusinessServiceOffering, so
    * a bad entry fails the whole response.
    */
   private val mapOfStringBusinessServiceOfferingAdapter: JsonAdapter<Map<String,
       BusinessServiceOffering>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
       String::class.java, BusinessServiceOffering::class.java), emptySet(),
       "serviceOfferingIdMap")

   override fun fromJson(reader: JsonReader): BusinessServiceOfferingResponse {
      var groupings: List<Grouping>? = null
      var serviceOfferingIdMap: Map<String, BusinessServiceOffering>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // If a key repeats, its latest value replaces the earlier list or map.
         when (reader.selectName(options)) {
            0 -> {
               groupings = listOfGroupingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupings",
                   "groupings", reader)
            }
            1 -> {
               serviceOfferingIdMap =
                   mapOfStringBusinessServiceOfferingAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("serviceOfferingIdMap", "service_offering_id_map", reader)
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // The missing-property checks run in argument order, so when both keys are absent the error
      // names groupings.
      return BusinessServiceOfferingResponse(
          groupings = groupings ?: throw Util.missingProperty("groupings", "groupings", reader),
          serviceOfferingIdMap = serviceOfferingIdMap ?: throw
          Util.missingProperty("serviceOfferingIdMap", "service_offering_id_map", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: BusinessServiceOfferingResponse?) {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("groupings")
      listOfGroupingAdapter.toJson(writer, value_.groupings)
      writer.name("service_offering_id_map")
      mapOfStringBusinessServiceOfferingAdapter.toJson(writer, value_.serviceOfferingIdMap)
      writer.endObject()
   }

   /**
    * The capacity 53 is 21 + 31 + 1, the label's exact length.
    */
   override fun toString(): String = buildString(53) {
         append("GeneratedJsonAdapter(").append("BusinessServiceOfferingResponse").append(')') }
}
