/*
 * Converts between a JSON object with the keys "id" and "name" and a BusinessService, using one
 * shared String adapter for both fields. Both fields are required, so an explicit JSON null or an
 * absent key makes fromJson throw, and keys it does not know are skipped.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessServiceJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessService>() {
   private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
       "id")

   override fun fromJson(reader: JsonReader): BusinessService {
      var id: String? = null
      var name: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName returns the key's index in options, or -1 for any other key. A repeated key
         // overwrites the earlier value.
         when (reader.selectName(options)) {
            0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Missing keys are checked only after endObject, so the whole object has been read before
      // the error is raised.
      if (id == null) throw Util.missingProperty("id", "id", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      return BusinessService(id, name)
   }

   override fun toJson(writer: JsonWriter, value_: BusinessService?) {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.endObject()
   }

   /**
    * The capacity 37 is exactly the label's length: 21 for the prefix, 15 for the type name and 1
    * for the parenthesis.
    */
   override fun toString(): String = buildString(37) {
         append("GeneratedJsonAdapter(").append("BusinessService").append(')') }
}
