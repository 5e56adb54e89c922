package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.l
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c
import java.lang.reflect.Constructor

/**
 * JSON adapter for model [GenericBadgeDataV1]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GenericBadgeDataV1JsonAdapter(
    moshi: n
) : k<GenericBadgeDataV1>() {
  /**
   * Option indices 0..2 follow this name order and must match the when branches below.
   */
  private val options: JsonReader.b = JsonReader.b.a("cookbook",
      "dynamic_text", "viewed_actions")

  private val cookbookBadgeDataV1Adapter: k<CookbookBadgeDataV1> =
      moshi.c(CookbookBadgeDataV1::class.java, emptySet(), "cookbook")

  private val nullableGenericPropertyAdapter: k<GenericProperty?> =
      moshi.c(GenericProperty::class.java, emptySet(), "dynamicText")

  private val nullableListOfGenericActionAdapter: k<List<GenericAction>?> =
      moshi.c(o.e(List::class.java, GenericAction::class.java), emptySet(),
      "viewedActions")

  @Volatile
  private var constructorRef: Constructor<GenericBadgeDataV1>? = null

  override fun a(reader: JsonReader): GenericBadgeDataV1 {
    var cookbook: CookbookBadgeDataV1? = null
    var dynamicText: GenericProperty? = null
    var viewedActions: List<GenericAction>? = null
    // Each bit cleared in mask0 marks a defaulted parameter that was read; bit 0 stays set because
    // cookbook has no default.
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
          cookbook = cookbookBadgeDataV1Adapter.a(reader)
          if (cookbook == null) {
            // An explicit JSON null for cookbook is rejected here, while an absent key is only
            // caught after the object ends.
            throw c.m("cookbook", "cookbook", reader)
          }
        }
        1 -> {
          dynamicText = nullableGenericPropertyAdapter.a(reader)
          // Clearing bit 1 means dynamic_text was present, even as null, so its default is not
          // applied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          viewedActions = nullableListOfGenericActionAdapter.a(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {
        }
      }
    }
    reader.g()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional fields were present and the
    // plain constructor suffices.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GenericBadgeDataV1(
          cookbook = cookbook ?: throw c.g("cookbook", "cookbook", reader),
          dynamicText = dynamicText,
          viewedActions = viewedActions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericBadgeDataV1> =
          this.constructorRef ?: GenericBadgeDataV1::class.java.getDeclaredConstructor(CookbookBadgeDataV1::class.java, GenericProperty::class.java, List::class.java, Int::class.javaPrimitiveType, c.c).also {
          // Caching the looked-up constructor avoids repeating the reflection on every parse; a
          // race only repeats the lookup.
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          cookbook ?: throw c.g("cookbook", "cookbook", reader),
          dynamicText,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun e(writer: l, value_: GenericBadgeDataV1?) {
    if (value_ == null) {
      // Null values are not written; a null-safe wrapper must handle them instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Every property is written, so optional fields that are null appear as explicit JSON nulls.
    writer.j("cookbook")
    cookbookBadgeDataV1Adapter.e(writer, value_.cookbook)
    writer.j("dynamic_text")
    nullableGenericPropertyAdapter.e(writer, value_.dynamicText)
    writer.j("viewed_actions")
    nullableListOfGenericActionAdapter.e(writer, value_.viewedActions)
    writer.h()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GenericBadgeDataV1").append(')') }
}
