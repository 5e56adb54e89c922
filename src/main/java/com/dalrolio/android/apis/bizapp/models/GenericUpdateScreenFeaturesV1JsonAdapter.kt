/*
 * Reads and writes GenericUpdateScreenFeaturesV1 as a JSON object with two optional boolean keys,
 * sharing one nullable Boolean adapter for both directions. fromJson records which keys appeared
 * in a bitmask. When both appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, so that absent properties take their declared
 * defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericUpdateScreenFeaturesV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericUpdateScreenFeaturesV1>() {
  /**
   * The order of names here fixes the indices that selectName returns: 0 for
   * enable_pull_to_refresh and 1 for hide_bottom_nav.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("enable_pull_to_refresh", "hide_bottom_nav")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enablePullToRefresh")

  @Volatile
  private var constructorRef: Constructor<GenericUpdateScreenFeaturesV1>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GenericUpdateScreenFeaturesV1").append(')')
  }

  override fun fromJson(reader: JsonReader): GenericUpdateScreenFeaturesV1 {
      var enablePullToRefresh: Boolean? = null
      var hideBottomNav: Boolean? = null
      // All bits start set. Bit 0 is cleared when enable_pull_to_refresh is read and bit 1 when
      // hide_bottom_nav is read, even if the value is JSON null. A repeated key overwrites its
      // earlier value.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  enablePullToRefresh = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  hideBottomNav = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              -1 -> {
                  // Unknown keys are skipped along with their values, so they do not cause a
                  // failure.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Both bits cleared means every property was given. If only hide_bottom_nav arrives, mask0
      // is 0xfffffffd and bit 0 stays set, so the reflective call gives enablePullToRefresh its
      // default.
      return if (mask0 == 0xfffffffc.toInt()) {
          GenericUpdateScreenFeaturesV1(
              enablePullToRefresh = enablePullToRefresh,
              hideBottomNav = hideBottomNav,
          )
      } else {
          // The constructor lookup is done once and cached. @Volatile makes the stored reference
          // visible to other threads.
          val localConstructor = this.constructorRef ?: 
              GenericUpdateScreenFeaturesV1::class.java.getDeclaredConstructor(
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
          localConstructor.newInstance(
              enablePullToRefresh,
              hideBottomNav,
              mask0,
              null,
          )
      }
  }

  /**
   * Both names are always written. Whether a null value appears in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GenericUpdateScreenFeaturesV1?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("enable_pull_to_refresh")
      nullableBooleanAdapter.toJson(writer, value_.enablePullToRefresh)
      writer.name("hide_bottom_nav")
      nullableBooleanAdapter.toJson(writer, value_.hideBottomNav)
      writer.endObject()
  }
}
