/*
 * Converts CookbookIllustratedIconDataV1 to and from JSON with per-property Moshi adapters
 * resolved in the constructor. fromJson collects values by key index and fails only when name is
 * null or absent. A mask records which of the three optional keys appeared and picks the plain
 * constructor or the cached default-filling one. toJson emits the four properties in declaration
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CookbookIllustratedIconDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookIllustratedIconDataV1>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableSizeEnumAdapter: JsonAdapter<CookbookIllustratedIconDataV1.SizeEnum?>

    /**
     * Looked up reflectively the first time an optional key is missing, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<CookbookIllustratedIconDataV1>? = null

    init {
        // Indices are 0 name, 1 content_description, 2 size, 3 url, and the when branches in
        // fromJson rely on this order.
        this.options = JsonReader.Options.of("name", "content_description", "size", "url")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        // Serves both content_description and url.
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "contentDescription")
        this.nullableSizeEnumAdapter = moshi.adapter(CookbookIllustratedIconDataV1.SizeEnum::class.java, emptySet(), "size")
    }

    public override fun fromJson(reader: JsonReader): CookbookIllustratedIconDataV1? {
        reader.beginObject()
        var name: String? = null
        var contentDescription: String? = null
        var size: CookbookIllustratedIconDataV1.SizeEnum? = null
        var url: String? = null
        // Each optional property that was read clears its bit in the mask
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options).toInt()) {
                0 -> {
                    val tmp = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for name fails at once.
                    if (tmp == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    name = tmp
                }

                1 -> {
                    contentDescription = this.nullableStringAdapter.fromJson(reader)
                    // -3 clears bit 1 (value 2), contentDescription's place as second constructor
                    // parameter. An explicit null still counts as present.
                    mask = mask and 4294967293L.toInt()
                }

                2 -> {
                    size = this.nullableSizeEnumAdapter.fromJson(reader)
                    // -5 clears bit 2 (value 4) for size, the third parameter.
                    mask = mask and 4294967291L.toInt()
                }

                3 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    // -9 clears bit 3 (value 8) for url, the fourth parameter.
                    mask = mask and 4294967287L.toInt()
                }

                -1 -> {
                    // An unknown key is skipped with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 and -3 and -5 and -9, meaning all three optional keys were read, so every
        // value goes straight to the ordinary constructor.
        if (mask == 4294967281L.toInt()) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else {
                return CookbookIllustratedIconDataV1(name, contentDescription, size, url)
            }
        } else {
            // Some optional properties are missing: use the synthetic constructor that applies the defaults
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = CookbookIllustratedIconDataV1::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        String::class.java, String::class.java,
                        CookbookIllustratedIconDataV1.SizeEnum::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                )
                this.constructorRef = constructorRef
            }
            var tmp = name
            if (tmp == null) {
                throw Util.missingProperty("name", "name", reader)
            } else {
                // For example, JSON with only name leaves mask at -1, and with bits 1 to 3 set all
                // three optionals take their default null. The trailing null fills the marker
                // parameter.
                return constructorRef.newInstance(tmp, contentDescription, size, url, mask, null)
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: CookbookIllustratedIconDataV1?) {
        if (value == null) {
            // A null value throws; callers needing JSON null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("content_description")
        this.nullableStringAdapter.toJson(writer, value.contentDescription)
        writer.name("size")
        this.nullableSizeEnumAdapter.toJson(writer, value.size)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    public override fun toString(): String {
        // 51 equals the length of the appended text.
        val sb: StringBuilder = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(CookbookIllustratedIconDataV1)")
        val str = sb.toString()
        return str
    }
}
