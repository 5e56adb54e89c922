/*
 * Converts GenericVisualizationDataV2 to and from JSON with Moshi, using one shared adapter for
 * the two required arguments and one for both action lists. fromJson clears a mask bit for each
 * action list it reads. When a list is absent, it builds through a reflected default-argument
 * constructor cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericVisualizationDataV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericVisualizationDataV2>() {
  /**
   * Index n from selectName maps to bit n of mask0. Bits 0 and 1 belong to the required keys and
   * are never cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataset", "format_string",
      "tapped_actions", "viewed_actions")

  private val genericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument> =
      moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "dataset")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  @Volatile
  private var constructorRef: Constructor<GenericVisualizationDataV2>? = null

  override fun fromJson(reader: JsonReader): GenericVisualizationDataV2 {
    // A cleared bit in mask0 marks an optional property read from JSON; set bits take the default.
    var mask0 = -1
    reader.beginObject()
    var dataset: GenericPropertyArgument? = null
    var formatString: GenericPropertyArgument? = null
    var tappedActions: List<GenericAction>? = null
    var viewedActions: List<GenericAction>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both required keys reject an explicit JSON null immediately with unexpectedNull. A key
        // that is simply absent fails later with missingProperty.
        0 -> dataset = genericPropertyArgumentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dataset", "dataset", reader)
        1 -> formatString = genericPropertyArgumentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formatString", "format_string", reader)
        2 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // Clearing bit 2 records that tapped_actions was present, even if its value was null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 are both cleared, so both lists were given. With only
    // viewed_actions, mask0 is 0xfffffff7 and the reflective path lets tappedActions take its null
    // default.
    if (mask0 == 0xfffffff3.toInt()) {
      return GenericVisualizationDataV2(
          dataset = dataset ?: throw Util.missingProperty("dataset", "dataset", reader),
          formatString = formatString ?: throw Util.missingProperty("formatString",
              "format_string", reader),
          tappedActions = tappedActions,
          viewedActions = viewedActions
      )
    } else {
      // Parameter types follow the data class order, then the Int mask and the default-constructor
      // marker, for which null is passed below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GenericVisualizationDataV2::class.java.getDeclaredConstructor(
              GenericPropertyArgument::class.java, GenericPropertyArgument::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          dataset ?: throw Util.missingProperty("dataset", "dataset", reader),
          formatString ?: throw Util.missingProperty("formatString", "format_string", reader),
          tappedActions,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericVisualizationDataV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dataset")
    genericPropertyArgumentAdapter.toJson(writer, value_.dataset)

    writer.name("format_string")
    genericPropertyArgumentAdapter.toJson(writer, value_.formatString)

    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)

    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)

    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GenericVisualizationDataV2").append(')')
  }
}
