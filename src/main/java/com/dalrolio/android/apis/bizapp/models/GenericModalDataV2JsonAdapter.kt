/*
 * Converts GenericModalDataV2 to and from a JSON object with the keys id, show_actions and
 * display_policy, handing each value to an adapter that the Moshi instance supplies at
 * construction. fromJson collects the values into locals and uses a bit mask to record which
 * defaulted property was present. It then builds the object through the primary constructor or
 * through a default-argument constructor that takes the mask, found once by reflection and kept in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericModalDataV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericModalDataV2>() {
  /**
   * The order of these names fixes the index selectName returns, so the branches in fromJson must
   * stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "show_actions",
      "display_policy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericAction::class.java), emptySet(), "showActions")

  private val nullableSimpleDisplayPolicyDataV1Adapter: JsonAdapter<SimpleDisplayPolicyDataV1?> =
      moshi.adapter(SimpleDisplayPolicyDataV1::class.java, emptySet(), "displayPolicy")

  /**
   * fromJson fills this on first use; it is volatile so other threads see a stored constructor,
   * and two racing threads may each look it up before one result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<GenericModalDataV2>? = null

  public override fun fromJson(reader: JsonReader): GenericModalDataV2 {
    var id: String? = null
    var showActions: List<GenericAction>? = null
    var displayPolicy: SimpleDisplayPolicyDataV1? = null
    // All bits start set, and a cleared bit marks a defaulted parameter whose key appeared; bit 2
    // belongs to displayPolicy, the third parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, while an absent key fails later with
        // missingProperty; if a key is repeated, the last value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> showActions = listOfGenericActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "showActions", "show_actions", reader)
        2 -> {
          displayPolicy = nullableSimpleDisplayPolicyDataV1Adapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so the object then gets null
          // instead of the declared default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // A key that options does not list is dropped along with its value, and parsing
          // continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with display_policy present the mask is 0xfffffffb and the primary constructor
    // runs; without it the mask stays -1 and the reflective path below runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // Every defaulted property was read, so the primary constructor is enough.
      return GenericModalDataV2(
          id ?: throw Util.missingProperty("id", "id", reader),
          showActions ?: throw Util.missingProperty("showActions", "show_actions", reader),
          displayPolicy)
    }
    val localConstructor: Constructor<GenericModalDataV2>? = constructorRef
    return if (localConstructor == null) {
      // This is the first time; we need to init the Constructor so that later invocations can be
      // more efficient.
      val localConstructor2 = GenericModalDataV2::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, SimpleDisplayPolicyDataV1::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor2
      localConstructor2
    } else {
      localConstructor
    }.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        showActions ?: throw Util.missingProperty("showActions", "show_actions", reader),
        displayPolicy,
        mask0,
      null)
  }

  public override fun toJson(writer: JsonWriter, value_: GenericModalDataV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the three keys is always written, in the same order as options, even when
    // displayPolicy is null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("show_actions")
    listOfGenericActionAdapter.toJson(writer, value_.showActions)
    writer.name("display_policy")
    nullableSimpleDisplayPolicyDataV1Adapter.toJson(writer, value_.displayPolicy)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GenericModalDataV2").append(')') }
}
