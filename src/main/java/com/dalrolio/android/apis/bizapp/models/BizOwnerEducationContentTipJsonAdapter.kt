/*
 * Converts BizOwnerEducationContentTip to and from JSON objects through Moshi. The constructor
 * resolves the String and Icon adapters once from the given Moshi instance. fromJson collects
 * text, icon and title and tracks the two optional ones in a bit mask. That mask chooses between
 * the direct constructor and the cached reflective defaults constructor. toJson writes the three
 * fields under their JSON names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BizOwnerEducationContentTipJsonAdapter(moshi: Moshi) : JsonAdapter<BizOwnerEducationContentTip>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val nullableIconAdapter: JsonAdapter<Icon?>

    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Lazily cached defaults constructor, shared across calls; volatile so other threads see it
     * once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<BizOwnerEducationContentTip>? = null

    init{
        // selectName indexes follow this order: 0 text, 1 icon, 2 title.
        val options = JsonReader.Options.of("text", "icon", "title")
        this.options = options
        val adapter:JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "text")
        stringAdapter = adapter
        // Icon is read and written by whatever adapter this Moshi instance supplies for it.
        val adapter2: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")
        nullableIconAdapter = adapter2
        val adapter3: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
        nullableStringAdapter = adapter3
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BizOwnerEducationContentTip {
        var text: String? = null
        var icon: Icon? = null
        var title: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the required text fails at once; a missing text is reported only
                // after the whole object has been read.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> {
                    icon = nullableIconAdapter.fromJson(reader)
                    // Bit 1 is icon's constructor position.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Bit 2 is title's constructor position; as with icon, an explicit JSON null
                    // still clears the bit.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {
                    // Unknown names (selectName returns -1) are skipped with their values so the
                    // reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffff9 has exactly bits 1 and 2 cleared, so both optional names were present.
        // Example: {"text":"a","icon":{...}} leaves mask0 = 0xfffffffd, so the reflective path
        // runs and title takes its default.
        if (mask0 == 0xfffffff9.toInt()) {
            return BizOwnerEducationContentTip(text = text ?: throw Util.missingProperty("text", "text", reader),
                    icon = icon, title = title)
        } else {
            // The signature is the three parameter types, then the int mask and the defaults
            // marker that Kotlin adds to a constructor with default arguments.
            val localConstructor: Constructor<BizOwnerEducationContentTip> = this.constructorRef
                    ?: BizOwnerEducationContentTip::class.java.getDeclaredConstructor(String::class.java,
                            Icon::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing null for the marker argument is what Kotlin itself does when calling this
            // constructor.
            return localConstructor.newInstance(
                    text ?: throw Util.missingProperty("text", "text", reader),
                    icon,
                    title,
                    mask0,
                    null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BizOwnerEducationContentTip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("text")
            stringAdapter.toJson(writer, value_.text)
            writer.name("icon")
            // A null icon or title is forwarded to the child adapter; the writer's serializeNulls
            // setting decides whether it is emitted.
            nullableIconAdapter.toJson(writer, value_.icon)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 49 = 21 for "GeneratedJsonAdapter(" + 27 for the class name + 1 for ")".
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("BizOwnerEducationContentTip").append(")")
        return sb.toString()
    }

}
