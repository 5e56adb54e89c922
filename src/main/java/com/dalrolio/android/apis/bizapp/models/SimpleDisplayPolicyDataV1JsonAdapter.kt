/*
 * Converts SimpleDisplayPolicyDataV1 to and from a JSON object for Moshi. fromJson maps each key
 * to an index through options, decodes the value with the shared Int? adapter, and clears that
 * key's bit in a mask. If all five keys were seen, it calls the primary constructor. Otherwise it
 * calls the defaults constructor by reflection and caches it in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SimpleDisplayPolicyDataV1JsonAdapter(moshi: Moshi) :
  JsonAdapter<SimpleDisplayPolicyDataV1>() {
  /**
   * selectName returns the index in this list, 0 to 4. The when branches and mask bits in fromJson
   * rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("end_timestamp", "max_dismissals",
      "max_views", "max_views_per_session", "start_timestamp")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "endTimestamp")

  /**
   * Looked up only on the first read that lacks a key. It is volatile so other threads see the
   * cached value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SimpleDisplayPolicyDataV1>? = null

  override fun fromJson(reader: JsonReader): SimpleDisplayPolicyDataV1 {
    var endTimestamp: Int? = null
    var maxDismissals: Int? = null
    var maxViews: Int? = null
    var maxViewsPerSession: Int? = null
    var startTimestamp: Int? = null
    // All bits start set. Bit i is cleared once key i is read, and a bit still set tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          endTimestamp = nullableIntAdapter.fromJson(reader)
          // A JSON null also clears the bit and yields the same null as the default. Example: if
          // only max_views and start_timestamp appear, mask0 ends as 0xffffffeb, so the reflective
          // path runs.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          maxDismissals = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxViews = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxViewsPerSession = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          startTimestamp = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has its low five bits cleared, which means every key was read at least once. A
    // repeated key just overwrites the earlier value.
    return if (mask0 == 0xffffffe0.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      SimpleDisplayPolicyDataV1(
          endTimestamp = endTimestamp,
          maxDismissals = maxDismissals,
          maxViews = maxViews,
          maxViewsPerSession = maxViewsPerSession,
          startTimestamp = startTimestamp
      )
    } else {
      // Some properties were absent: call the defaults constructor reflectively with the mask.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SimpleDisplayPolicyDataV1> =
          this.constructorRef ?: SimpleDisplayPolicyDataV1::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }

      // The arguments follow the declared parameter order. After them come the mask and a null
      // marker argument, which pick the synthetic defaults constructor.
      localConstructor.newInstance(
        /* end_timestamp = */ endTimestamp,
        /* max_dismissals = */ maxDismissals,
        /* max_views = */ maxViews,
        /* max_views_per_session = */ maxViewsPerSession,
        /* start_timestamp = */ startTimestamp,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws, so callers that must write null wrap this adapter with nullSafe(). Keys
   * are written in a fixed order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: SimpleDisplayPolicyDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("end_timestamp")
    nullableIntAdapter.toJson(writer, value_.endTimestamp)
    writer.name("max_dismissals")
    nullableIntAdapter.toJson(writer, value_.maxDismissals)
    writer.name("max_views")
    nullableIntAdapter.toJson(writer, value_.maxViews)
    writer.name("max_views_per_session")
    nullableIntAdapter.toJson(writer, value_.maxViewsPerSession)
    writer.name("start_timestamp")
    nullableIntAdapter.toJson(writer, value_.startTimestamp)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length of the result: 21 + 25 + 1 characters.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SimpleDisplayPolicyDataV1").append(')') }
}
