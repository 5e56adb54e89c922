/*
 * Converts CookbookIconDataV2 to and from JSON objects, handing each property's value to a Moshi
 * adapter fetched once in the constructor. fromJson reads keys in any order into locals. It
 * rejects a null or absent required property. It records which optional keys appeared in a bit
 * mask, and that mask picks the plain constructor or the cached default-filling one. toJson emits
 * the five properties in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CookbookIconDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookIconDataV2>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val sizeEnumAdapter: JsonAdapter<CookbookIconDataV2.SizeEnum>

    /**
     * This is the same String lookup as stringAdapter, since nullability lives only in the Kotlin
     * type, so fromJson checks nulls itself for required properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableCookbookColorDataV2Adapter: JsonAdapter<CookbookColorDataV2?>

    @Volatile
    private var constructorRef: Constructor<CookbookIconDataV2>? = null

    init {
        // Key order fixes the indices selectName returns (0 name, 1 size, 2 url, 3
        // content_description, 4 tint), which the when branches in fromJson depend on.
        this.options = JsonReader.Options.of("name", "size", "url", "content_description", "tint")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        this.sizeEnumAdapter = moshi.adapter(CookbookIconDataV2.SizeEnum::class.java, emptySet(), "size")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "contentDescription")
        this.nullableCookbookColorDataV2Adapter = moshi.adapter(CookbookColorDataV2::class.java, emptySet(), "tint")
    }

    public override fun fromJson(reader: JsonReader): CookbookIconDataV2? {
        reader.beginObject()
        var name: String? = null
        var size: CookbookIconDataV2.SizeEnum? = null
        var url: String? = null
        var contentDescription: String? = null
        var tint: CookbookColorDataV2? = null
        // Each optional property that was read clears its bit in the mask
        var mask: Int = -1
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                when (index.toInt()) {
                    0 -> {
                        val tmp = this.stringAdapter.fromJson(reader)
                        // An explicit JSON null for a required property fails at once, naming the
                        // property and the reader's path.
                        if (tmp == null) {
                            throw Util.unexpectedNull("name", "name", reader)
                        }
                        name = tmp
                    }

                    1 -> {
                        val tmp = this.sizeEnumAdapter.fromJson(reader)
                        if (tmp == null) {
                            throw Util.unexpectedNull("size", "size", reader)
                        }
                        size = tmp
                    }

                    2 -> {
                        val tmp = this.stringAdapter.fromJson(reader)
                        if (tmp == null) {
                            throw Util.unexpectedNull("url", "url", reader)
                        }
                        url = tmp
                    }

                    3 -> {
                        contentDescription = this.nullableStringAdapter.fromJson(reader)
                        // 4294967287L.toInt() is -9, all bits but bit 3 (value 8), matching
                        // contentDescription's place as fourth constructor parameter. An explicit
                        // JSON null still counts as present.
                        mask = mask and 4294967287L.toInt()
                    }

                    4 -> {
                        tint = this.nullableCookbookColorDataV2Adapter.fromJson(reader)
                        // -17 clears bit 4 (value 16) for tint, the fifth parameter.
                        mask = mask and 4294967279L.toInt()
                    }
                }
            } else {
                // Keys not in options come back as -1 and are skipped with their whole value, so
                // extra fields do not stop parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -25 is -1 with bits 3 and 4 cleared, so both optional keys appeared and the ordinary
        // constructor can be used. For example, all five keys give -1 and -9 and -17 = -25.
        if (mask == 4294967271L.toInt()) {
            // Required keys are checked in the order name, size, url, so only the first absent one
            // is reported.
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else if (size == null) {
                throw Util.missingProperty("size", "size", reader)
            } else if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            return CookbookIconDataV2(name, size, url, contentDescription, tint)
        } else {
            // Some optional properties are missing: use the synthetic constructor that applies the defaults
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types are the five properties, then an Int mask and Moshi's marker
                // class, matching Kotlin's default-argument constructor.
                constructorRef = CookbookIconDataV2::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        String::class.java, CookbookIconDataV2.SizeEnum::class.java,
                        String::class.java, String::class.java,
                        CookbookColorDataV2::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                )
                this.constructorRef = constructorRef
            }
            var tmp = name
            if (tmp == null) {
                throw Util.missingProperty("name", "name", reader)
            } else {
                var tmp2 = size
                if (tmp2 == null) {
                    throw Util.missingProperty("size", "size", reader)
                } else {
                    var tmp3 = url
                    if (tmp3 == null) {
                        throw Util.missingProperty("url", "url", reader)
                    } else {
                        // Bits still set in mask make the constructor use the default null for
                        // that optional parameter. For example, with only tint present the mask is
                        // -17, bit 3 stays set, and contentDescription becomes null. The trailing
                        // null fills the marker parameter.
                        return constructorRef.newInstance(
                            tmp,
                            tmp2,
                            tmp3, contentDescription, tint,
                            mask, null
                        )
                    }
                }
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: CookbookIconDataV2?) {
        if (value == null) {
            // A null value throws rather than writing JSON null, and the message points callers to
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("size")
        this.sizeEnumAdapter.toJson(writer, value.size)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("content_description")
        // Whether a null value still produces this key depends on the writer's serializeNulls
        // setting.
        this.nullableStringAdapter.toJson(writer, value.contentDescription)
        writer.name("tint")
        this.nullableCookbookColorDataV2Adapter.toJson(writer, value.tint)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 40 is exactly the length of the text appended below.
        val sb: StringBuilder = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(CookbookIconDataV2)")
        val str = sb.toString()
        return str
    }
}
