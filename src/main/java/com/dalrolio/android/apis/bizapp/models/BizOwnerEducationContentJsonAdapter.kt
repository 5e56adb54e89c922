/*
 * Converts BizOwnerEducationContent to and from JSON objects with Moshi. The init block builds the
 * name table and the child adapters once. fromJson then reads each known name into a local and
 * skips unknown ones. It builds the object through the plain constructor or Kotlin's reflective
 * defaults constructor, chosen by a bit mask of which optional names appeared. toJson writes every
 * field back under the same names in a fixed order. The only mutable state is the cached
 * constructor, shared by every fromJson call on this adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BizOwnerEducationContentJsonAdapter(moshi: Moshi) : JsonAdapter<BizOwnerEducationContent>() {
    private val options: JsonReader.Options

    private val listOfBizOwnerEducationContentTipAdapter: JsonAdapter<List<BizOwnerEducationContentTip>>

    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Filled on the first trip through the defaults path and reused after that; volatile so a
     * constructor stored by one thread is visible to others, and a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BizOwnerEducationContent>? = null

    init {
        // The order here fixes what selectName returns: 0 tips, 1 title, 2 link_text, 3
        // link_url_string, 4 text.
        val options = JsonReader.Options.of("tips", "title", "link_text", "link_url_string", "text")
        this.options = options
        val type = Types.newParameterizedType(List::class.java, BizOwnerEducationContentTip::class.java)
        val adapter: JsonAdapter<List<BizOwnerEducationContentTip>> = moshi.adapter(type, emptySet(), "tips")
        listOfBizOwnerEducationContentTipAdapter = adapter
        val adapter2: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
        stringAdapter = adapter2
        // This single nullable String adapter reads and writes link_text, link_url_string and text
        // alike.
        val adapter3: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "linkText")
        nullableStringAdapter = adapter3
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BizOwnerEducationContent {
        var tips: List<BizOwnerEducationContentTip>? = null
        var title: String? = null
        var linkText: String? = null
        var linkUrlString: String? = null
        var text: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails here with unexpectedNull; a
                    // property that is absent altogether is caught after the loop by
                    // missingProperty.
                    tips = listOfBizOwnerEducationContentTipAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips", "tips", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    linkText = nullableStringAdapter.fromJson(reader)
                    // Bit 2 matches linkText's constructor position; it is cleared even when the
                    // JSON value is null, so an explicit null is passed instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    linkUrlString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                else -> {
                    // selectName returns -1 for a name not in options and leaves it unread, so
                    // both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 2, 3 and 4 are ever cleared, so 0xffffffe3 means all three optional names
        // appeared. Example: JSON with only tips, title and text leaves mask0 = 0xffffffef, so the
        // else branch runs and the defaults fill linkText and linkUrlString.
        if (mask0 == 0xffffffe3.toInt()) {
            return BizOwnerEducationContent(tips = tips ?: throw Util.missingProperty("tips", "tips", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader), linkText = linkText,
                    linkUrlString = linkUrlString, text = text)
        } else {
            // The synthetic defaults constructor takes the five values, the int mask and a marker
            // argument. A set bit tells it to use the declared default in place of the null
            // passed.
            val localConstructor: Constructor<BizOwnerEducationContent> = this.constructorRef
                    ?: BizOwnerEducationContent::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    tips ?: throw Util.missingProperty("tips", "tips", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    linkText,
                    linkUrlString,
                    text,
                    mask0,
                    null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BizOwnerEducationContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tips")
        listOfBizOwnerEducationContentTipAdapter.toJson(writer, value_.tips)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("link_text")
        // Null optional fields are handed on as-is; whether they appear in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.linkText)
        writer.name("link_url_string")
        nullableStringAdapter.toJson(writer, value_.linkUrlString)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is the exact result length: 21 for "GeneratedJsonAdapter(", 24 for the class
        // name and 1 for ")".
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("BizOwnerEducationContent").append(")")
        return sb.toString()
    }
}
