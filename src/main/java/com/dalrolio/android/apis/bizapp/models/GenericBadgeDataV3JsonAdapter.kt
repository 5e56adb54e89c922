package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.l
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c
import java.lang.reflect.Constructor

/**
 * JSON adapter for model [GenericBadgeDataV3]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GenericBadgeDataV3JsonAdapter(
    moshi: n
) : k<GenericBadgeDataV3>() {
  /**
   * Option indices 0..3 follow this name order; adding a field means updating both this list and
   * the mask bits.
   */
  private val options: JsonReader.b = JsonReader.b.a("cookbook",
      "dynamic_text", "margin", "viewed_actions")

  private val cookbookBadgeDataV3Adapter: k<CookbookBadgeDataV3> =
      moshi.c(CookbookBadgeDataV3::class.java, emptySet(), "cookbook")

  private val nullableGenericPropertyAdapter: k<GenericProperty?> =
      moshi.c(GenericProperty::class.java, emptySet(), "dynamicText")

  private val nullableMarginDataV1Adapter: k<MarginDataV1?> =
      moshi.c(MarginDataV1::class.java, emptySet(), "margin")

  private val nullableListOfGenericActionAdapter: k<List<GenericAction>?> =
      moshi.c(o.e(List::class.java, GenericAction::class.java), emptySet(),
      "viewedActions")

  @Volatile
  private var constructorRef: Constructor<GenericBadgeDataV3>? = null

  override fun a(reader: JsonReader): GenericBadgeDataV3 {
    var cookbook: CookbookBadgeDataV3? = null
    var dynamicText: GenericProperty? = null
    var margin: MarginDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // Bits 1, 2 and 3 of mask0 track dynamic_text, margin and viewed_actions; bit 0 belongs to
    // cookbook and is never cleared.
    var mask0 = -1
    reader.c()
    while (reader.hasNext()) {
      when (reader.o(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.r()
          reader.S()
        }
        0 -> {
          cookbook = cookbookBadgeDataV3Adapter.a(reader)
          if (cookbook == null) {
            // A JSON null for cookbook fails at once; a missing key fails only when the
            // constructor is called.
            throw c.m("cookbook", "cookbook", reader)
          }
        }
        1 -> {
          dynamicText = nullableGenericPropertyAdapter.a(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          margin = nullableMarginDataV1Adapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          viewedActions = nullableListOfGenericActionAdapter.a(reader)
          // viewed_actions clears bit 3, the fourth parameter.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.g()
    // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, meaning all three optional fields were
    // present.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GenericBadgeDataV3(
          cookbook = cookbook ?: throw c.g("cookbook", "cookbook", reader),
          dynamicText = dynamicText,
          margin = margin,
          viewedActions = viewedActions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericBadgeDataV3> =
          this.constructorRef ?: GenericBadgeDataV3::class.java.getDeclaredConstructor(CookbookBadgeDataV3::class.java, GenericProperty::class.java, MarginDataV1::class.java, List::class.java, Int::class.javaPrimitiveType, c.c).also {
          this.constructorRef = it
        }
      // Set bits in mask0 tell the defaults constructor which parameters to replace with their
      // default null values.
      return localConstructor.newInstance(
          cookbook ?: throw c.g("cookbook", "cookbook", reader),
          dynamicText,
          margin,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun e(writer: l, value_: GenericBadgeDataV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.j("cookbook")
    cookbookBadgeDataV3Adapter.e(writer, value_.cookbook)
    writer.j("dynamic_text")
    nullableGenericPropertyAdapter.e(writer, value_.dynamicText)
    writer.j("margin")
    nullableMarginDataV1Adapter.e(writer, value_.margin)
    writer.j("viewed_actions")
    nullableListOfGenericActionAdapter.e(writer, value_.viewedActions)
    writer.h()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GenericBadgeDataV3").append(')') }
}
