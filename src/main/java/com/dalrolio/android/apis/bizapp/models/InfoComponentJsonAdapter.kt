/*
 * Converts InfoComponent to and from a JSON object with the keys text, link, link_action and
 * link_text. Reading collects values into locals and records in a bit mask which optional keys
 * appeared. It then builds the object through the primary constructor, or through a
 * defaults-filling constructor cached in constructorRef when keys are missing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("GeneratedCodeFormatting")
public class InfoComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoComponent>() {
  // Cached synthetic constructor that fills in defaults for absent optional properties
  @Volatile
  private var constructorRef: Constructor<InfoComponent>? = null

  /**
   * selectName returns indices in this order, so the when branches in fromJson must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "link", "link_action",
      "link_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "link")

  private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
      moshi.adapter(BizActionModel::class.java, emptySet(), "linkAction")

  public override fun toString(): String = "GeneratedJsonAdapter(InfoComponent)"

  public override fun fromJson(reader: JsonReader): InfoComponent {
    var text: String? = null
    var link: String? = null
    var linkAction: BizActionModel? = null
    var linkText: String? = null
    // Each cleared bit marks an optional property that was read
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)
        1 -> {
          // An explicit JSON null still clears the bit, so link stays null rather than taking the
          // constructor default.
          link = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          linkAction = nullableBizActionModelAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          linkText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all three optional keys leaves 0xfffffff1. If link_text is absent, bit 3 stays set,
    // the mask is 0xfffffff9 and the else branch runs.
    if (mask == 0xfffffff1.toInt()) {
      // Every optional property was present, so the primary constructor is enough
      return InfoComponent(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        link = link,
        linkAction = linkAction,
        linkText = linkText,
      )
    } else {
      val localConstructor: Constructor<InfoComponent> = this.constructorRef
          ?: InfoComponent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, BizActionModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Set mask bits make Kotlin's defaults constructor use the declared default for those
      // parameters, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        text ?: throw Util.missingProperty("text", "text", reader),
        link,
        linkAction,
        linkText,
        mask,
        null,
      )
    }
  }

  /**
   * Null optional values are passed on to the writer, and whether they appear in the output
   * depends on its serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: InfoComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("link_action")
    nullableBizActionModelAdapter.toJson(writer, value.linkAction)
    writer.name("link_text")
    nullableStringAdapter.toJson(writer, value.linkText)
    writer.endObject()
  }
}
