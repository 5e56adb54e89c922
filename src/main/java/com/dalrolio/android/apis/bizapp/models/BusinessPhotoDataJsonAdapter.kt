/*
 * Reads and writes BusinessPhotoData as a JSON object with one optional "photo" key. fromJson
 * records in a bit mask whether the key appeared. If it did, the constructor is called directly.
 * If it did not, a constructor that takes the mask is looked up by reflection, cached and called,
 * so the Kotlin default applies. toJson always writes the "photo" key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR CLASS [BusinessPhotoData]: Helps to deserialize objects of type BusinessPhotoData from a json object to an instance of it.
 */
public class BusinessPhotoDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPhotoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo")

  private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter(Photo::class.java, emptySet(),
      "photo")

  @Volatile
  private var constructorRef: Constructor<BusinessPhotoData>? = null

  override fun fromJson(reader: JsonReader): BusinessPhotoData {
    var photoArg: Photo? = null
    // Every bit starts set. Bit 0 stands for photo, and clearing it means the value was supplied
    // and its default must not be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          photoArg = nullablePhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"photo": null}, mask0 becomes 0xfffffffe, so photo = null is passed directly. With {},
    // it stays -1 and the reflective path applies the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      BusinessPhotoData(
        photo = photoArg
      )
    }
    else {
      val localConstructor: Constructor<BusinessPhotoData> = this.constructorRef ?:
          BusinessPhotoData::class.java.getDeclaredConstructor(Photo::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments are the photo, the mask saying which parameters take defaults, and null for the
      // marker parameter.
      localConstructor.newInstance(
          photoArg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessPhotoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo")
    nullablePhotoAdapter.toJson(writer, value_.photo)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BusinessPhotoData").append(')')
    }
}
