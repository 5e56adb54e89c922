/*
 * Converts MinimalBusinessPassport to and from a JSON object with the keys formatted_address, id,
 * name and photo. It uses one shared String adapter and a Photo adapter, both taken from the Moshi
 * instance when the adapter is built. fromJson collects the values into locals and records in a
 * bit mask whether photo was seen. It then calls either the plain constructor or a reflected
 * constructor that fills in defaults, cached in constructorRef. toJson writes all four keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MinimalBusinessPassportJsonAdapter(moshi: Moshi) :
    JsonAdapter<MinimalBusinessPassport>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "formatted_address",
            "id",
            "name",
            "photo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "formattedAddress")

    private val nullablePhotoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java,
            emptySet(), "photo")

    @Volatile
    private var constructorRef: Constructor<MinimalBusinessPassport>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MinimalBusinessPassport)"

    override fun fromJson(reader: JsonReader): MinimalBusinessPassport {
        var formattedAddress: String? = null
        var id: String? = null
        var name: String? = null
        var photo: Photo? = null
        // Starts with all bits set. An optional parameter's bit is cleared when its key is read,
        // and only photo's bit 3 (value 8) is ever touched here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null for a string key
            // throws at once, while an absent key throws only after endObject.
            when (reader.selectName(options)) {
                0 -> {
                    formattedAddress = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    photo = nullablePhotoAdapter.fromJson(reader)
                    // Clears bit 3 even when photo is JSON null, so an explicit null is kept
                    // rather than replaced by a default; -1 and 0xfffffff7 gives 0xfffffff7, which
                    // is -9.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects and arrays whole, so an unknown key of any
                    // shape leaves the reader ready for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when the photo key was read, since no other bit is ever cleared.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MinimalBusinessPassport(
                    formattedAddress = formattedAddress ?: throw
                            Util.missingProperty("formattedAddress", "formatted_address", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    photo = photo)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
            MinimalBusinessPassport::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Photo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing mask tells the constructor which arguments to replace with their
            // declared defaults. With mask -1, bit 3 is set, so the photo passed here (null) is
            // ignored in favour of photo's default. The final null fills the marker parameter.
            return constructor.newInstance(formattedAddress ?: throw
                    Util.missingProperty("formattedAddress", "formatted_address", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    photo,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MinimalBusinessPassport?) {
        // Throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        // photo may be null here and is handed to nullablePhotoAdapter as is.
        writer.name("photo")
        nullablePhotoAdapter.toJson(writer, value.photo)
        writer.endObject()
    }
}
