/*
 * Converts CookbookIllustrationDataV1 to and from JSON using adapters for its three properties,
 * resolved once in the constructor. fromJson reads keys in any order and rejects a null or absent
 * dimensions or name. A one-bit mask for url chooses between the plain constructor and the cached
 * default-filling one. toJson emits dimensions, name and url in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CookbookIllustrationDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookIllustrationDataV1>() {
    private val options: JsonReader.Options

    private val dimensionsV1Adapter: JsonAdapter<DimensionsV1>

    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<CookbookIllustrationDataV1>? = null

    init {
        // Indices are 0 dimensions, 1 name, 2 url, matching the when branches in fromJson.
        this.options = JsonReader.Options.of("dimensions", "name", "url")
        this.dimensionsV1Adapter = moshi.adapter(DimensionsV1::class.java, emptySet(), "dimensions")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        // Only url uses the nullable adapter.
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "url")
    }

    public override fun fromJson(reader: JsonReader): CookbookIllustrationDataV1? {
        reader.beginObject()
        var dimensions: DimensionsV1? = null
        var name: String? = null
        var url: String? = null
        // Each optional property that was read clears its bit in the mask
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options).toInt()) {
                0 -> {
                    val tmp = this.dimensionsV1Adapter.fromJson(reader)
                    // An explicit JSON null for dimensions fails at once.
                    if (tmp == null) {
                        throw Util.unexpectedNull("dimensions", "dimensions", reader)
                    }
                    dimensions = tmp
                }

                1 -> {
                    val tmp = this.stringAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    name = tmp
                }

                2 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    // -5 clears bit 2 (value 4), url's place as third constructor parameter, even
                    // when the value read is JSON null.
                    mask = mask and 4294967291L.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // url is the only optional property, so the mask equals -5 exactly when the url key was
        // read.
        if (mask == 4294967291L.toInt()) {
            // dimensions is checked before name, so only the first absent one is reported.
            if (dimensions == null) {
                throw Util.missingProperty("dimensions", "dimensions", reader)
            } else if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            return CookbookIllustrationDataV1(dimensions, name, url)
        } else {
            // The optional url is missing: use the synthetic constructor that applies the default
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The three property types come first, then the Int mask and Moshi's marker class,
                // matching Kotlin's default-argument constructor.
                constructorRef = CookbookIllustrationDataV1::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        DimensionsV1::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                )
                this.constructorRef = constructorRef
            }
            var tmp = dimensions
            if (tmp == null) {
                throw Util.missingProperty("dimensions", "dimensions", reader)
            } else {
                var tmp2 = name
                if (tmp2 == null) {
                    throw Util.missingProperty("name", "name", reader)
                } else {
                    // Here mask is still -1 with bit 2 set, so url takes its default null. The
                    // trailing null fills the marker parameter.
                    return constructorRef.newInstance(tmp, tmp2, url, mask, null)
                }
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: CookbookIllustrationDataV1?) {
        if (value == null) {
            // A null value throws rather than writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dimensions")
        this.dimensionsV1Adapter.toJson(writer, value.dimensions)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("url")
        // Whether a null url still produces this key depends on the writer's serializeNulls
        // setting.
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    public override fun toString(): String {
        // 48 equals the length of the appended text.
        val sb: StringBuilder = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(CookbookIllustrationDataV1)")
        val str = sb.toString()
        return str
    }
}
