/*
 * Reads and writes GenericSpinnerDataV1 as a JSON object with keys "size" and "text", passing each
 * value to an adapter fetched from Moshi once at construction. fromJson walks the object's keys in
 * any order and skips unknown ones. It then builds the model through the plain constructor when
 * text was present. When text was absent, it uses Kotlin's default-argument constructor, found by
 * reflection and cached.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.GenericSpinnerDataV1.SizeEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericSpinnerDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericSpinnerDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size", "text")

    private val sizeEnumAdapter: JsonAdapter<SizeEnum> = moshi.adapter(SizeEnum::class.java, emptySet(), "size")

    private val nullableCookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2?> = moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "text")

    /**
     * Cached default-argument constructor; threads racing here can at worst look it up twice, and
     * each lookup yields the same constructor.
     */
    @Volatile private var constructorRef: Constructor<GenericSpinnerDataV1>? = null
    override fun fromJson(reader: JsonReader): GenericSpinnerDataV1? {
        var result: GenericSpinnerDataV1? = null
        reader.beginObject()
        var size: SizeEnum? = null
        var text: CookbookTextDataV2? = null
        // A set bit i means parameter i was not read and should take its default; only bit 1
        // (text) is ever cleared, since size has no default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for size fails here, while an absent size key fails
                    // later through missingProperty.
                    size = (sizeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader))
                }
                1 -> {
                    text = (nullableCookbookTextDataV2Adapter.fromJson(reader))
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // True only when text was read: {"size":"small","text":…} leaves mask at ~2 and avoids
        // reflection, while {"size":"small"} keeps -1 and falls to the else branch.
        if (mask == 2.inv()) {
            result =
                GenericSpinnerDataV1(
                    size = size ?: throw Util.missingProperty("size", "size", reader),
                    text = text,
                )
        } else {
            // The trailing int mask and null marker select Kotlin's synthetic constructor, which
            // substitutes the default null for text because bit 1 is still set.
            val constructor = constructorRef ?: GenericSpinnerDataV1::class.java.getDeclaredConstructor(SizeEnum::class.java, CookbookTextDataV2::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            result =
                constructor.newInstance(
                    size ?: throw Util.missingProperty("size", "size", reader),
                    text,
                    mask,
                    null,
                )
        }
        return (result)
    }

    override fun toJson(writer: JsonWriter, value: GenericSpinnerDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        sizeEnumAdapter.toJson(writer, value.size)
        // The text key is always named here; whether a null text reaches the output depends on the
        // writer's serializeNulls setting.
        writer.name("text")
        nullableCookbookTextDataV2Adapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenericSpinnerDataV1)"
}
